package fenrania.mynameringtone.Utils;

import java.util.Locale;

public class Neev_TimeUtils {

	/**
	 * Formats a duration in milliseconds as minutes:seconds, e.g. 65000 gives "1:05".
	 */
	public static String toFormattedTime(int time) {
		int seconds = time / 1000;
		return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
	}
}
