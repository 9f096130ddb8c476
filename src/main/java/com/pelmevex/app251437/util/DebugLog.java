/*
 * Wraps the Logger library with tagged and untagged methods for the verbose, debug, info, warning
 * and error levels. Each one writes only when the boolean resource R.string.debug, read through
 * ScreenUtil, is true.
 */
package com.pelmevex.app251437.util;

import android.text.TextUtils;

import com.pelmevex.app251437.R;
import com.orhanobut.logger.Logger;

/**
 * 日志工具,基于Logger
 *
 */
public class DebugLog {
    private static boolean debugEnabled = ScreenUtil.getBoolean(R.string.debug);

    /**
     * The flag is looked up again on every call rather than taken from a stored value, so each log
     * call pays for a resource read.
     */
    public static void logDebug(String tag, String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.t(tag).d(message);
    }

    public static void logInfo(String tag, String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.t(tag).i(message);
    }

    /** 无标签的 verbose 日志。 */
    public static void logVerbose(String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.v(message);
    }

    public static void logVerbose(String tag, String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.t(tag).v(message);
    }

    public static void logDebugMessage(String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.d(message);
    }

    public static void logWarning(String tag, String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.t(tag).w(message);
    }

    public static void logInfoMessage(String message) {
        if (ScreenUtil.getBoolean(R.string.debug))
            Logger.i(message);
    }

    /**
     * A null or empty message is dropped even when debug logging is on.
     */
    public static void logErrorIfNotEmpty(String tag, String msg) {
        if (ScreenUtil.getBoolean(R.string.debug) && !TextUtils.isEmpty(msg))
            Logger.t(tag).e(msg);
    }

    /**
     * Routes through logErrorIfNotEmpty with an empty tag, so the same empty-message rule applies.
     */
    public static void logError(String message) { logErrorIfNotEmpty("", message); }
}
