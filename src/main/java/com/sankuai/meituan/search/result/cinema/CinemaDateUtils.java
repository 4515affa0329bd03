/*
 * Turns a yyyyMMdd show-date string into a display label: a relative-day word for today and the
 * next two days, or a weekday label for later days, followed by the month and day. formatShowDate
 * is the entry point. It calls relativeDayLabel for the prefix, then parseDate and monthDayFormat
 * for the rest. The formatters and label array are static and set once in the static initializer,
 * so every call shares them. A string that fails to parse yields an empty prefix and, through
 * parseDate, the current date's month and day.
 */
package com.sankuai.meituan.search.result.cinema;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class CinemaDateUtils {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Used both to parse incoming show dates and, through parseDate, as the source of every Date
     * formatted here.
     */
    public static DateTimeUtils.DateFormatter dateFormat;
    private static DateTimeUtils.DateFormatter monthDayFormat;
    /**
     * Indexed directly by the day offset from today, so entries 0, 1 and 2 cover today and the two
     * following days.
     */
    public static String[] relativeDayNames;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "6318d6bfd5dbe516e61802948be0e342", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "6318d6bfd5dbe516e61802948be0e342", new Class[0], Void.TYPE);
        } else {
            dateFormat = new DateTimeUtils.DateFormatter("yyyyMMdd");
            monthDayFormat = new DateTimeUtils.DateFormatter("M月d日");
            relativeDayNames = new String[]{"今天", "明天", "后天"};
        }
    }

    public CinemaDateUtils() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5b29be12a5540763cc36b869f73fd7c7", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5b29be12a5540763cc36b869f73fd7c7", new Class[0], Void.TYPE);
        }
    }

    public static String formatShowDate(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "efe74c99762d4ae7bb08d48d60426994", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "efe74c99762d4ae7bb08d48d60426994", new Class[]{String.class}, String.class);
        }
        // Computed first; it is an empty string for past dates and unparseable input.
        String relativeDayLabel = relativeDayLabel(str);
        // The month-day part has its own patch point; otherwise parseDate supplies the Date,
        // falling back to the current time on bad input, and monthDayFormat renders it.
        StringBuffer stringBuffer = new StringBuffer(PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "812612709e0cc8b3d6444c8316accb89", 4611686018427387904L, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "812612709e0cc8b3d6444c8316accb89", new Class[]{String.class}, String.class) : monthDayFormat.format(parseDate(str)));
        // Prefix and date are joined with no separator, and an empty prefix leaves only the
        // month-day text.
        return !TextUtils.isEmpty(relativeDayLabel) ? relativeDayLabel + stringBuffer.toString() : stringBuffer.toString();
    }

    private static String relativeDayLabel(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "5169f09565e5a39fb7aa6822e6ebfb02", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "5169f09565e5a39fb7aa6822e6ebfb02", new Class[]{String.class}, String.class);
        }
        try {
            long time = dateFormat.parse(str).getTime();
            Calendar today;
            if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "5637dc50c18cf4d5fc12aa7bedbbd55d", 4611686018427387904L, new Class[0], Calendar.class)) {
                today = (Calendar) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "5637dc50c18cf4d5fc12aa7bedbbd55d", new Class[0], Calendar.class);
            } else {
                Date now = new Date();
                if (PatchProxy.isSupport(new Object[]{now}, null, quickRedirect, true, "ef9774011b27a53dfbc579c4727cd52a", 4611686018427387904L, new Class[]{Date.class}, Calendar.class)) {
                    today = (Calendar) PatchProxy.accessDispatch(new Object[]{now}, null, quickRedirect, true, "ef9774011b27a53dfbc579c4727cd52a", new Class[]{Date.class}, Calendar.class);
                } else {
                    // start of the current day
                    today = Calendar.getInstance();
                    today.setTime(now);
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; clearing the
                    // calendar and setting only these drops the time of day, so the offset below
                    // counts whole days from local midnight.
                    int year = today.get(1);
                    int month = today.get(2);
                    int day = today.get(5);
                    today.clear();
                    today.set(year, month, day);
                }
            }
            // 86400000 is the number of milliseconds in a day, and long division truncates toward
            // zero. Example: a show date two days ahead differs by 172800000 ms and gives 2.
            // Yesterday gives -1, which matches neither branch and ends in the empty result.
            long dayOffset = (time - today.getTimeInMillis()) / 86400000;
            if (dayOffset >= 0 && dayOffset <= 2) {
                return relativeDayNames[(int) dayOffset];
            }
            // Offsets of 3 or more get "周" followed by a weekday character rather than a relative
            // word.
            if (dayOffset > 2) {
                StringBuilder weekdayLabel = new StringBuilder("周");
                String weekday;
                if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "9d91734fee34e46b13e6d392e08192c1", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                    weekday = (String) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "9d91734fee34e46b13e6d392e08192c1", new Class[]{String.class}, String.class);
                } else if (TextUtils.isEmpty(str)) {
                    weekday = "";
                } else {
                    Date parseDate = parseDate(str);
                    String[] strArr = {"日", "一", "二", "三", "四", "五", "六"};
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(parseDate);
                    // DAY_OF_WEEK (field 7) runs from 1 for Sunday to 7 for Saturday, and strArr
                    // starts at Sunday, so subtracting 1 gives the index. A Wednesday gives 4 - 1
                    // = 3, and the clamp keeps the index from going below 0.
                    int i = instance.get(7) - 1;
                    weekday = strArr[i < 0 ? 0 : i];
                }
                return weekdayLabel.append(weekday).toString();
            }
        } catch (ParseException e) {
        }
        // Reached for negative offsets and for strings whose parse threw a ParseException, which
        // is swallowed above.
        return "";
    }

    /**
     * Unlike relativeDayLabel, this substitutes the current time on a ParseException instead of
     * signalling failure, so a bad string still formats as today's month and day.
     */
    private static Date parseDate(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "5ca2386afb643611dd4856c8577d136c", 4611686018427387904L, new Class[]{String.class}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "5ca2386afb643611dd4856c8577d136c", new Class[]{String.class}, Date.class);
        }
        try {
            return dateFormat.parse(str);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
