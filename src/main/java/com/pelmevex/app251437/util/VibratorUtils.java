/*
 * Vibrates the device once for the given number of milliseconds through the activity's vibrator
 * system service.
 */
package com.pelmevex.app251437.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

	/**
	 * 按指定时长震动一次
	 * @param activity
	 */
	public static void vibrate2(Activity activity,long milliseconds) {
		Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}
}
