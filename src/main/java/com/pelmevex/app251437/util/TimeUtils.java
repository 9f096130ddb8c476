package com.pelmevex.app251437.util;

public class TimeUtils {
	public static double  parseTimeToSeconds(String time) { 
		double  minutesSeconds = Double.parseDouble(time.substring(6,11));
		double  minutes = Double.parseDouble(time.substring(3,5));
		double  hours = Double.parseDouble(time.substring(0,2) );
		double totalSeconds =  minutesSeconds + (minutes * 60) + (hours * 3600);
		DebugLog.logDebugMessage(totalSeconds+"");
		return totalSeconds;
	}
}
