/*
 * Formats a millisecond duration as minutes:seconds and drops leftover milliseconds: 125500 gives
 * 125 seconds, which prints as "02:05". Minutes are not capped, so an hour prints as "60:00".
 */
package comic.korean.five.data;

import java.util.Locale;

public class TimeFormatUtil {

    public static String formatDuration(long ms) {
        ms = ms / 1000;
        long minutes = ms / 60;
        long seconds = ms % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
