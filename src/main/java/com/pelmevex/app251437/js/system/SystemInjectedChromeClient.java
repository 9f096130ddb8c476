/*
 * Bridges JavaScript to Java through prompt() dialogs. Each prompt message goes to
 * SystemJsCallJava, and its returned string becomes the prompt's result. onProgressChanged loads
 * the preload interface script once per page load, while alerts are confirmed without showing
 * anything.
 */
package com.pelmevex.app251437.js.system;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelmevex.app251437.util.DebugLog;

/**
 * 描述:自定义ChromeClient，注入JavaScript通信接口对象，当JavaScript通过Prompt对象调用注入对象的方法，Client会接收到回调，然后对Prompt请求进行处理。
 */
public class SystemInjectedChromeClient extends WebChromeClient {

    private final String TAG = "SystemInjectedChromeClient";
    /**
     * 该对象中的方法可被JavaScript调用
     */
    private SystemJsCallJava mJsCallJava;

    /**
     * 是否已注入JS
     */
    private boolean mIsInjectedJS;

    public SystemInjectedChromeClient(String injectedName, Class injectedCls) {
        mJsCallJava = new SystemJsCallJava(injectedName, injectedCls);
    }

    /**
     * 通过该方法处理JavaScript的调用逻辑
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Returning true with a confirmed result suppresses the default prompt dialog and hands
        // the call's output back to the page's prompt() call.
        String call3 = mJsCallJava.call(view,message);
        result.confirm(call3);
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are confirmed without any dialog, so the page never blocks on them.
        result.confirm();
        return true;
    }

    /**
     * 将JavaScript的INTERFACE插入
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress at or below 25 marks a new load and resets the flag, and the first callback
        // above 25 injects the script. For example, 10 resets, 30 injects, and 100 is skipped.
        if (newProgress <= 25) {
            mIsInjectedJS = false;
        } else if (!mIsInjectedJS) {
            DebugLog.logWarning("InjectedJS",""+mJsCallJava.getPreloadInterfaceJS());
            view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
            mIsInjectedJS = true;
            DebugLog.logVerbose(TAG, " inject js interface completely on progress " + newProgress + "  injectjsname:" + mJsCallJava.getPreloadInterfaceJS());
        }
        super.onProgressChanged(view, newProgress);
    }
    
    
}
