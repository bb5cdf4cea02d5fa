package si.quasara.importexport.excel;

import java.util.Calendar;
import java.util.Date;

/**
 * Common service methods
 */
public class CommonUtils {
    /**
     * Shared instance. The synchronized methods serialize access to it.
     */
    private static Calendar calInstance = Calendar.getInstance();

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Pads on the left up to length and never truncates, e.g. leftPad('0', "42", 5) gives "00042".
     * string must be non-null.
     */
    public static String leftPad(char ch, String string, int length) {
        if (string.length() < length) {
            StringBuilder sb = new StringBuilder(length);
            for (int i = 0; i < length - string.length(); i++) {
                sb.append(ch);
            }
            sb.append(string);
            return sb.toString();
        } else {
            return string;
        }
    }

    /**
     * Returns the first non-null argument, or null if every argument is null or none is given.
     */
    public static <T> T coalesce(T... objects) {
        for (T object : objects) {
            if (object != null)
                return object;
        }
        return null;
    }

    /**
     * Removes all non-digit characters.
     */
    public static String extractDigits(String str) {
        return str.replaceAll("[^\\d]", "");
    }

    /**
     * Clears all time fields of the calendar.
     */
    public static void truncToDate(Calendar cal) {
        // Clears HOUR_OF_DAY as well as HOUR and AM_PM, so the computed time is midnight whichever
        // hour field was set last.
        cal.clear(Calendar.HOUR_OF_DAY);
        cal.clear(Calendar.HOUR);
        cal.clear(Calendar.AM_PM);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
    }

    /**
     * Returns a calendar having a timestamp with time zeroed.
     * This method should be considered internal.
     *
     * @param timestamp a non-null timestamp.
     * @return a calendar with the time mask applied.
     */
    private static Calendar getInternalCalendarTruncatedToDate(Date timestamp) {
        Calendar calendar = getInternalCalendar(timestamp);
        truncToDate(calendar);
        return calendar;
    }

    /**
     * Returns the shared calendar set to the given timestamp.
     * This method should be considered internal.
     *
     * @return a calendar without the time mask applied.
     */
    private static synchronized Calendar getInternalCalendar(Date timestamp) {
        calInstance.setTime(timestamp);
        return calInstance;
    }

    /**
     * Imitator of java.sql.Date, i.e. Date with time zeroed.
     *
     * @param timestamp a timestamp, may be null.
     * @return a truncated date, or null for a null timestamp
     */
    public static synchronized Date truncToDate(Date timestamp) {
        if (timestamp == null) {
            return null;
        }
        Calendar cal = getInternalCalendarTruncatedToDate(timestamp);
        return cal.getTime();
    }

    /**
     * Removes all whitespaces (i.e. tabs, spaces, newlines)
     */
    public static String removeSpaces(String str) {
        return str.replaceAll("\\s", "");
    }
}
