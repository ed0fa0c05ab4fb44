/*
 * Static string check; trim removes every character up to the space character, so tabs and
 * newlines alone also count as empty.
 */
package com.melretec.utils;

public class MelretecSdkUtils {
    /**
     * Null, "" and blank text are all empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
