package com.vellelia.android.util;

public class Validations {

    /**
     * True for null or a string with no characters.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
