/*
 * Hosts a single fragment screen under a toolbar with a back button. For a logged-in user it first
 * marks one fixed chat conversation as read and refreshes the unread count. goToMain decides
 * whether back goes through finishToMain or a plain finish, and it is also handed to the toolbar
 * setup. It comes from the "isGoToMain" extra, but for VIEW intents it is replaced by whether this
 * activity is the root of its task.
 */
package com.pelmevex.app251437.activity.Forum;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.easemob.EaseManager;
import com.pelmevex.app251437.fragment.chat.HomeHotFragment;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.UserManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

public class HomeHotActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * When true, back goes through finishToMain instead of finish; set once in initAfterCreate.
     */
    private boolean goToMain = false;
    @Override
    protected void initWindow() {
        // Status bar styling is skipped on API 21 and 22
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only below API 21 or from API 23 up, matching the existing condition comment.
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }
    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my);
        setSlidrCanBack();
        try{
            if(UserManager.getInstance().isLoggedIn()){
                // The final true asks the chat SDK to create the conversation if it does not exist
                // yet, so the next line gets an object even for a user who has never received it.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation("qianfan_daily_topic", EMConversation.EMConversationType.Chat, true);
                conversation.markAllMessagesAsRead();
                // Refreshed after marking read so the badge count drops to match the conversation
                // just cleared.
                EaseManager.getInstance().getNotifier().refreshUnreadCount();
            }
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            if (getIntent() != null) {
                if (("android.intent.action.VIEW").equals(getIntent().getAction())) {
                    // Opened from a link: if nothing sits beneath it in the task, back must open
                    // the main screen; otherwise back returns to the screen below.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbarWithBack(toolbar, ScreenUtil.getString(R.string.today_hot_name), goToMain);
        loadRootFragment(R.id.fl_container, HomeHotFragment.newInstance());
    }
    @Override
    public void onBackPressed() {
        // Toolbar back and the system back key follow the same choice made in initAfterCreate.
        if (goToMain) {
            finishToMain();
        } else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
