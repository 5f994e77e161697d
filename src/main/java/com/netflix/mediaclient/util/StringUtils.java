/*
 * Provides null-tolerant string helpers for blank checks, whitespace replacement, US-locale
 * formatting, UTF-8 decoding and HTML parsing into a Spanned; each method stands alone and they
 * share only the UTF-8 charset field.
 */
package com.netflix.mediaclient.util;

import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Extended helpers for string manipulation.
 *
 */
public final class StringUtils {
    private static Charset CHARSET = Charset.forName("UTF-8");
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static String decodeUtf8(byte[] b) {
        return new String(b, CHARSET);
    }

    /**
     * @param str a string
     * @return true if string is null or empty, false otherwise.
     */
    public static boolean isBlank(String str) {
        // Trimming first makes whitespace-only text such as "  " count as blank too.
        return str == null || "".equals(str.trim());
    }

    /**
     * Replace whitespaces with a given @replacement string.
     *
     * @param input       any string.
     * @param replacement string put in place of each whitespace character.
     * @param isCollapse  not used.
     * @return the string with whitespaces replaced, or an empty string for null input.
     */
    public static String replaceWhitespace(String input, String replacement, boolean isCollapse) {
        // Each whitespace character is replaced on its own, with no collapsing: "a  b" with "_"
        // becomes "a__b"; the isCollapse flag is never read.
        return input == null ? "" : input.replaceAll("\\s", replacement);
    }

    /**
     * Format string by passing a collection of values.
     *
     * @param format for the string, e.g. "hello %s!"
     * @param args   a collection of given arguments.
     * @return a new formatted string.
     */
    public static String format(String format, Object... args) {
        // With no arguments the format string is returned untouched, so a lone "%" is not parsed;
        // with arguments Locale.US fixes the decimal separator, so "%.1f" of 2.5 gives "2.5".
        return args != null && args.length > 0 ? String.format(Locale.US, format, args) : format;
    }

    public static boolean equalsNullSafe(String lhs, String rhs) {
        return lhs == null ? rhs == null : lhs.equals(rhs);
    }

    /**
     * Trim and replace white spaces with given string. Safe for null string.
     *
     * @param input   string to format
     * @param replace new string replacement for white spaces.
     * @return the trimmed string with whitespaces replaced, or an empty string for null input.
     */
    public static String trimAndReplaceWhitespace(String input, String replace) {
        // Trimming comes first, so " a b " with "_" gives "a_b" and not "_a_b_".
        return input == null ? "" : input.trim().replaceAll("\\s", replace);
    }

    /**
     * @param str a string
     * @return true if string is not null and not empty, false otherwise.
     */
    public static boolean isNotBlank(String str) {
        return isBlank(str) == false;
    }

    /**
     * Convert string to Android Spanned
     *
     * @param input HTML text
     * @return the parsed text, or null for null input
     */
    public static Spanned toSpanned(String input) {
        if (input == null) {
            return null;
        }

        // Flag 0 selects the legacy HTML mode; this two-argument overload needs API level 24 or
        // later.
        return Html.fromHtml(input, 0);
    }

    // The names the SDK's callers use for the helpers above.
    public static final String JSONException = LINE_SEPARATOR;
    public static boolean AuthFailureError(String str) { return isBlank(str); }
    public static boolean NoConnectionError(String str) { return isNotBlank(str); }
    public static String JSONException(String format, Object... args) { return format(format, args); }
    public static boolean JSONException(String lhs, String rhs) { return equalsNullSafe(lhs, rhs); }
    public static Spanned ParseError(String input) { return toSpanned(input); }
}
