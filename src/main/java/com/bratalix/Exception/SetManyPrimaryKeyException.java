/*
 * Unchecked exception holding only a message, so callers need not declare it.
 */
package com.bratalix.Exception;

public class SetManyPrimaryKeyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SetManyPrimaryKeyException(String msg)
    {
        super(msg);
    }
}
