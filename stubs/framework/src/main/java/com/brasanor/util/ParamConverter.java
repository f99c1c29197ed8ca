/* Stand-in for the maker's parameter converter (com.brasanor.util.ParamConverter), written from the project's callers. */
package com.brasanor.util;

public final class ParamConverter {

    private ParamConverter() {
    }

    /**
     * The value's text form; null stays null.
     */
    public static String convertToString(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
