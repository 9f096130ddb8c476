/*
 * Converts between clock strings and seconds: one method reads fixed character positions, the
 * other formats a second count as text.
 */
package com.pelmevex.app251437.util;

public class TimeUtils {
	public static double  parseTimeToSeconds(String time) { 
		// Expects an HH:MM:SS.ss layout, e.g. "01:02:03.50" gives 3.50 + 2*60 + 1*3600 = 3723.5;
		// strings shorter than 11 characters throw StringIndexOutOfBoundsException.
		double  minutesSeconds = Double.parseDouble(time.substring(6,11));
		double  minutes = Double.parseDouble(time.substring(3,5));
		double  hours = Double.parseDouble(time.substring(0,2) );
		double totalSeconds =  minutesSeconds + (minutes * 60) + (hours * 3600);
		DebugLog.logDebugMessage(totalSeconds+"");
		return totalSeconds;
	}

	/** 秒数输出为 mm:ss（一小时以上为 H:mm:ss），如 75 为 "01:15" */
	public static String formatDuration(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// For 3725: h = 1, m = 2, s = 5, giving "1:02:05".
		int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
		return h > 0 ? String.format(java.util.Locale.CHINA, "%d:%02d:%02d", h, m, s)
				: String.format(java.util.Locale.CHINA, "%02d:%02d", m, s);
	}
}
