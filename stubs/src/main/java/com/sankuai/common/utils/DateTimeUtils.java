// Stand-in for the app's date helper (common utils): a date pattern usable from any thread.
package com.sankuai.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    public static final class DateFormatter {
        private final ThreadLocal<SimpleDateFormat> format;

        public DateFormatter(final String pattern) {
            format = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat(pattern, Locale.CHINA);
                }
            };
        }

        public String format(Date date) {
            return format.get().format(date);
        }

        public Date parse(String text) throws ParseException {
            return format.get().parse(text);
        }
    }
}
