/*
 * Takes a post id and related options from either a VIEW link or intent extras. It then waits for
 * the base settings from ConfigManager and forwards everything to one of two post screens, chosen
 * by getUseX5Core, before closing itself. The listener is set only when StringUtils.isEmpty
 * rejects tid; a successful callback clears it and calls clearCurrentActivity. Otherwise this code
 * never forwards.
 */
package com.pelmevex.app251437.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;

public class PostActivity extends BaseActivity implements ConfigManager.BaseSettingListener {
    private boolean goToMain = false;
    private boolean toComment = false;
    private String tid = null;
    /**
     * Defaults used when nothing is supplied: reply id "0", target page 1, point 0.
     */
    private String replyId = "0";
    private int targetPage = 1;
    private int point = 0;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post);
        if (("android.intent.action.VIEW").equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // Opened from a link as the task root, leaving should return to the main
                    // screen; otherwise to the screen below.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                    // String concatenation turns a missing query parameter into the text "null",
                    // not an empty string.
                    tid = "" + uri.getQueryParameter("tid");
                    replyId = "" + uri.getQueryParameter("replyid");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while reading the link clears tid, so no listener is set and
                    // nothing is forwarded.
                    tid = "";
                }
            }
        } else {
            try {
                // If the intent has no extras, getExtras() returns null and this call throws; the
                // exception is logged and every field keeps its default.
                tid = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                targetPage = getIntent().getExtras().getInt("target_page", 1);
                point = getIntent().getExtras().getInt("point", 0);
                toComment = getIntent().getExtras().getBoolean("toComment", false);
                DebugLog.logWarning("reply_id", "reply_id==>" + replyId);
                goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!StringUtils.isEmpty(tid)) {
            ConfigManager.getInstance().setListener(this);
        }
    }

    private void clearCurrentActivity() {
        Bundle ext = new Bundle();
        ext.putString("tid", tid);
        ext.putString("reply_id", replyId);
        ext.putBoolean("isGoToMain", goToMain);
        ext.putInt("target_page", targetPage);
        ext.putBoolean("toComment", toComment);
        ext.putInt("point", point);
        Intent intent;
        // A setting of 1 selects X5PostActivity; any other value selects SystemPostActivity.
        if (ConfigManager.getInstance().getUseX5Core() == 1) {
            intent = new Intent(context, X5PostActivity.class);
        } else {
            intent = new Intent(context, SystemPostActivity.class);
        }
        // The bundle uses the same keys the non-link branch reads, so the target gets tid,
        // reply_id, target_page, point, toComment and isGoToMain.
        intent.putExtras(ext);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // This activity finishes right after starting the target, so it does not stay beneath it.
        finish();
    }

    @Override
    public void onBaseSettingSucceed(boolean is_succeed) {
        // On a failed callback the listener stays set, so a later successful one can still
        // forward.
        if (is_succeed) {
            // The listener is cleared first so a further settings callback cannot start the post
            // screen a second time.
            ConfigManager.getInstance().setListener(null);
            clearCurrentActivity();
        }
    }
}
