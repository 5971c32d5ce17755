/*
 * Unchecked exception holding only a message, so callers need not declare it.
 */
package com.bratalix.Exception;

public class NotCollectionOrArrayException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public NotCollectionOrArrayException(String msg)
    {
        super(msg);
    }
}
