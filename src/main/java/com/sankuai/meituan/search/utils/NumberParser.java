/*
 * Parses long, int and float values from text, returning the caller's default whenever the text is
 * null or the JDK parser rejects it. Each method catches only NumberFormatException, so a bad
 * value never reaches the caller as an exception. The long and float parsers may instead return a
 * value dispatched through PatchProxy when patchRedirect supplies one.
 */
package com.sankuai.meituan.search.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NumberParser {
    public static ChangeQuickRedirect patchRedirect;

    public static long parseLongOrDefault(String longString, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{longString, new Long(defaultValue)}, null, patchRedirect, true, "12d8081535387deb32b76c45a871beab", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{longString, new Long(defaultValue)}, null, patchRedirect, true, "12d8081535387deb32b76c45a871beab", new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        long parsed = defaultValue;

        // Long.parseLong takes an optional sign and decimal digits only. So "-12" gives -12, while
        // "12.0", " 12" or a value past Long.MAX_VALUE all give defaultValue.
        if (longString != null) {
            try {
                parsed = Long.parseLong(longString);
            } catch (NumberFormatException ex) {
                // Exception ignored.
            }
        }

        return parsed;
    }

    /**
     * Null, non-numeric or out-of-range text returns defaultValue.
     */
    public static int parseInt(String intString, int defaultValue) {
        int parsed = defaultValue;
        if (intString != null) {
            try {
                // The same rules as parseLong hold within int range, so "2147483648" falls back to
                // defaultValue.
                parsed = Integer.parseInt(intString);
            } catch (NumberFormatException ex) {
                // Exception ignored.
            }
        }
        return parsed;
    }

    public static float parseFloatOrDefault(String floatString, float defaultValue) {
        if (PatchProxy.isSupport(new Object[]{floatString, new Float(defaultValue)}, null, patchRedirect, true, "2c48459b259b7f281947b6828ca5ca4b", 4611686018427387904L, new Class[]{String.class, Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{floatString, new Float(defaultValue)}, null, patchRedirect, true, "2c48459b259b7f281947b6828ca5ca4b", new Class[]{String.class, Float.TYPE}, Float.TYPE)).floatValue();
        }
        float parsed = defaultValue;

        if (floatString != null) {
            try {
                // Float.parseFloat trims surrounding whitespace and also accepts forms such as
                // "NaN" and "Infinity". Too-large text like "1e40" yields Infinity rather than an
                // exception, so defaultValue comes back only for null or unparseable text.
                parsed = Float.parseFloat(floatString);
            } catch (NumberFormatException ex) {
                // Exception ignored.
            }
        }

        return parsed;
    }

    public NumberParser() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b80c17413ed1d0748808d3cd57a5aa3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b80c17413ed1d0748808d3cd57a5aa3", new Class[0], Void.TYPE);
        }
    }
}
