/*
 * Callback given a SQL string builder and an argument list to change in place.
 */
package com.bratalix.core;

import java.util.List;

public interface ICustomAction {
    void execute(StringBuilder sql, List<Object> args);
}
