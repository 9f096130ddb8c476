/*
 * Decides where a web page request goes. It takes a url from a deep link or from intent extras and
 * opens app-scheme urls with an ACTION_VIEW intent. Every other url waits for ConfigManager's base
 * settings, then goes with its extras to X5WebviewActivity or SystemWebviewActivity. The
 * forwarding happens in clearCurrentActivity, which is reached only through
 * onBaseSettingSucceed(true); this activity finishes after it.
 */
package com.pelmevex.app251437.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.webviewlibrary.SystemWebviewActivity;
import com.pelmevex.app251437.webviewlibrary.X5WebviewActivity;

public class WebviewActivity extends BaseActivity implements ConfigManager.BaseSettingListener{

    /**
     * Passed on as isGoToMain; for a deep link it is true when this activity is the root of its
     * task.
     */
    private boolean goToMain = false;
    private boolean fromMianzeNotice= false;
    private String url=null;
    private boolean typeFindPassword =false;
    private String title;
    private String fromType;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        // Deep links arrive as ACTION_VIEW, and their url is whatever follows
        // "<app_name_pinyin>://webview/?url=". For example, "…?url=PAGE" yields "PAGE", and a link
        // without that prefix leaves url null.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null){
                    if(uri.toString().contains(getResources().getString(R.string.app_name_pinyin)+"://webview/?url=")) {
                        url = ""+ uri.toString().replace(getResources().getString(R.string.app_name_pinyin)+"://webview/?url=", "");
                    }else{
                        url = null;
                    }
                    if(isTaskRoot()){
                        goToMain = true;
                    }else{
                        goToMain = false;
                    }
                }else{
                    // Prefixing "" turns a missing extra into the text "null" rather than a null
                    // reference.
                    url = ""+getIntent().getStringExtra("url");
                    title = ""+getIntent().getStringExtra("title");
                }
            }catch (Exception e){
                // Any failure while reading the link leaves an empty url, which skips the listener
                // registration below.
                url = "";
                e.printStackTrace();
            }
        }else{
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            url =""+getIntent().getStringExtra("url");
            title = ""+getIntent().getStringExtra("title");
        }
        // A url starting with the app's own scheme goes to whatever activity resolves it, and this
        // screen finishes only if one does. All other urls take the web view path.
        if(StringUtils.isEmpty(url) || !url.startsWith(getString(R.string.app_name_pinyin))){
            typeFindPassword = getIntent().getBooleanExtra("type_find_password",false);
            fromMianzeNotice = getIntent().getBooleanExtra("webview_from_mianze_notice",false);
            fromType = getIntent().getStringExtra("FROM_TYPE");
            if(!StringUtils.isEmpty(url)){
                // The hand-off waits for the base settings callback, and the listener is
                // registered only when a url is present.
                ConfigManager.getInstance().setListener(this);
            }
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
            }
        }
    }

    private void clearCurrentActivity()
    {
    		Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putBoolean("isGoToMain",goToMain);
            bundle.putBoolean("type_find_password",typeFindPassword);
            bundle.putBoolean("webview_from_mianze_notice",fromMianzeNotice);
            bundle.putString("FROM_TYPE",fromType);
            Intent intent;
            // A getUseX5Core() value of 1 selects the X5 web view; any other value selects the
            // system web view.
            if(ConfigManager.getInstance().getUseX5Core() == 1){
                intent = new Intent(context, X5WebviewActivity.class);
            }else{
                intent = new Intent(context, SystemWebviewActivity.class);
            }
            intent.putExtras(bundle);
            // The web view starts with FLAG_ACTIVITY_NEW_TASK, and this activity finishes right
            // after, so it does not stay in the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            finish();
    }

    @Override
    public void onBaseSettingSucceed(boolean succeed) {
        // A false result is ignored and the listener stays registered, so a later successful
        // callback can still forward. On success the listener is removed first, so forwarding
        // happens once.
        if(succeed){
            ConfigManager.getInstance().setListener(null);
            clearCurrentActivity();
        }
    }
}
