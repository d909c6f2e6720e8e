/*
 * Formats a Date with a caller-given pattern in the Chinese locale; a new formatter per call
 * shares no state between threads.
 */
package app.util.time.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
