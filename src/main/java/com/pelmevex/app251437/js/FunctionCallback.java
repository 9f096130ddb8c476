/*
 * Runs JavaScript in either the platform WebView or the SDK WebView, with a matching overload for
 * each. On API 19 and above it uses evaluateJavascript with no result callback, and below that it
 * loads a javascript: URL.
 */
package com.pelmevex.app251437.js;

import android.os.Build;
import android.webkit.WebView;

import com.pelmevex.app251437.util.DebugLog;

public class FunctionCallback {

    private static final String TAG = FunctionCallback.class.getSimpleName();

    /**
     * Builds a call of the form functionName(status,msg) with msg inserted raw, so the caller must
     * pass a JavaScript literal: status 1, msg 'ok' and name done give javascript:done(1,'ok');. A
     * null WebView makes this a no-op.
     */
    public static void callBack(WebView webView,  int status, String msg, String functionName) {
        if (webView == null)
            return;
        //javascript:call of javascript's function(
        String js_call_location = "javascript:" + functionName + "(" + status + "," + msg + ");";
        DebugLog.logDebug(TAG, js_call_location + "");
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(js_call_location, null);
        } else {
            webView.loadUrl(js_call_location);
        }
    }

    /**
     * Same as the overload above but for the SDK WebView; the version check still reads the device
     * API level.
     */
    public static void callBack(com.tencent.smtt.sdk.WebView webView,  int status, String msg, String functionName) {
        if (webView == null)
            return;
        //javascript:call of javascript's function(
        String js_call_location = "javascript:" + functionName + "(" + status + "," + msg + ");";
        DebugLog.logDebug(TAG, js_call_location + "");
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(js_call_location, null);
        } else {
            webView.loadUrl(js_call_location);
        }
    }

    /**
     * 调用js方法
     */
    public static void loadJavaScript(WebView webView, String functionName) {
        // functionName must already include its parentheses and arguments; unlike callBack, there
        // is no null check on the WebView.
        DebugLog.logDebug(TAG, functionName + "");
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:" + functionName, null);
        } else {
            webView.loadUrl("javascript:" + functionName);
        }
    }

    public static void loadJavaScript(com.tencent.smtt.sdk.WebView webView, String functionName) {
        DebugLog.logDebug(TAG, functionName + "");
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:" + functionName, null);
        } else {
            webView.loadUrl("javascript:" + functionName);
        }
    }

}
