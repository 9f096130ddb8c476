/*
 * Chrome client for the SDK WebView that injects a JavaScript bridge script into each page and
 * answers prompt() calls through JsWapCallJava.
 */
package com.pelmevex.app251437.js;

import android.util.Log;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class InjectedWapChromeClient extends WebChromeClient {

    private final String TAG = "InjectedChromeClient";

    private JsWapCallJava mJsWapCallJava;
    /**
     * Tracks whether the bridge script was injected for the current load.
     */
    private boolean mIsInjectedJS ;

    public InjectedWapChromeClient(String injectedName, Class injectedCls) {
        super();
        mJsWapCallJava = new JsWapCallJava(injectedName, injectedCls);
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Alerts are confirmed at once and reported as handled, so no dialog appears.
        result.confirm();
        return true;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress at or below 25 marks a new load and clears the flag, so the script is injected
        // once per load as soon as progress passes 25.
        if(progress <= 25){
            mIsInjectedJS = false;
        }else if(!mIsInjectedJS){
            view.loadUrl(mJsWapCallJava.getPreloadInterfaceJS());
            mIsInjectedJS = true;
            Log.d(TAG," inject js interface completely on progress " + progress + "  injectjsname:" + mJsWapCallJava.getPreloadInterfaceJS());
        }
        super.onProgressChanged(view, progress);
    }
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // The prompt message goes to JsWapCallJava.call, and its return value becomes the result
        // of prompt() in the page.
        result.confirm(mJsWapCallJava.call(webView, message));
        return true;
    }

}
