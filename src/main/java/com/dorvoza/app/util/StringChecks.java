/*
 * Decides whether a string should count as blank, treating a null reference and the literal text
 * "null" alike.
 */
package com.dorvoza.app.util;

public class StringChecks {
    /**
     * Because || short-circuits, the null test runs first, and length() or equals is never called
     * on a null reference. The result is true for null, for "" and for exactly the four lowercase
     * letters "null". The check is case-sensitive, so "NULL" returns false, and whitespace is not
     * treated as empty: " " returns false.
     */
    public static boolean isNullOrEmpty(String str) {
        boolean result = false;
        if (str == null || str.length() == 0 || str.equals("null")) {
            result = true;
        }
        return result;
    }
}
