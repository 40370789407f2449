/*
 * isEmpty delegates to TextUtils and is true for null or zero length; a string of spaces is not
 * empty.
 */
package com.easy.component.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The value as text, "" for null.
     */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
