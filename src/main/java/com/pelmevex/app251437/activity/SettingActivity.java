/*
 * Settings screen that binds its rows, shows or hides some of them from config and login state,
 * and sends each row's click to another screen, a dialog or a background task. initAfterCreate
 * binds the views and then calls clearCurrentActivity, which sets up the toolbar and login label
 * and then calls loadGlobalAd to attach the listeners, so these calls must stay in this order.
 * Cache clearing runs on a worker thread and reports back through the main-thread handler. The
 * update check shows a progress dialog that its callbacks dismiss. Rows that need an account send
 * logged-out users to LoginActivity.
 */
package com.pelmevex.app251437.activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.activity.Forum.ForumPublishActivity;
import com.pelmevex.app251437.activity.My.SetPrivateInfoActivity;
import com.pelmevex.app251437.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app251437.activity.Setting.SettingAccountActivity;
import com.pelmevex.app251437.activity.Setting.SettingAppFontSizeActivity;
import com.pelmevex.app251437.activity.Setting.SettingEMChatActivity;
import com.pelmevex.app251437.activity.Setting.SettingNotificationActivity;
import com.pelmevex.app251437.activity.Setting.SettingRewardActivity;
import com.pelmevex.app251437.activity.Setting.SettingVideoActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.CheckVersionEntity;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This field is filled by ButterKnife.bind in initAfterCreate, so any use before that call
     * sees null.
     */
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Left empty, so no window changes are made before the layout is set.
     */
    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Binding must come before clearCurrentActivity, which reads toolbar and the row fields
        // straight away.
        ButterKnife.bind(this);
        setSlidrCanBack();
        //判断是否加入了相亲大会
        joinMeetFlag = getIntent().getIntExtra("IS_JOIN_MEET", 0);
        clearCurrentActivity();
        logSetData();
        //清楚缓存的ProgressDialog
        clearProgressDialog = new ProgressDialog(this);
        clearProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        clearProgressDialog.setMessage("正在删除...");
        checkUpdateDialog = new ProgressDialog(this);
        checkUpdateDialog.setMessage(getString(R.string.check_update));

        // Only a config value of exactly 1 shows the reward row; 0 or any other value hides it.
        if (ConfigManager.getInstance().getOpenReward() == 1) {
            rl_setting_reward.setVisibility(View.VISIBLE);
        } else {
            rl_setting_reward.setVisibility(View.GONE);
        }
        // Visibility is set once at creation and not refreshed on resume. Because of this, the
        // onClick case for this row has no login check of its own.
        if (UserManager.getInstance().isLoggedIn()) {
            rl_manager_account.setVisibility(View.VISIBLE);
        } else {
            rl_manager_account.setVisibility(View.GONE);
        }
    }

    /**
     * 界面初始化
     */
    private void clearCurrentActivity() {
        // Sets up the screen in this order: the login row's listener, the toolbar as action bar
        // with zero content insets and no title, the hidden cache-size label, and the login label
        // chosen by login state. The row listeners are attached last.
        rl_setting_login_or_logout.setOnClickListener(this);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Handler message 0 writes text into this label but does not change its visibility.
        setting_cache_num.setVisibility(View.GONE);
        if (UserManager.getInstance().isLoggedIn()) {
            tv_setting_login_or_logout.setText("退出当前帐号");
        } else {
            tv_setting_login_or_logout.setText("登录");
        }
        // Called last, so every bound field it uses has already been set.
        loadGlobalAd();
    }


    /**
     * 页面点击初始
     */
    private void loadGlobalAd() {
        // Closes the screen with no result; onBackPressed does the same.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setting_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingAppFontSizeActivity.class);
                startActivity(intent);
            }
        });
        // Passes true so that a newer version reported by the server is offered in a dialog.
        setting_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion(true);
            }
        });

        setting_clear_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users go through goToLogin, which also finishes this screen. Most of
                // the login redirects in onClick leave it open instead.
                if (UserManager.getInstance().isLoggedIn()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                    builder.setMessage("将清空所有聊天记录");

                    builder.setPositiveButton("清空", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Loops over every conversation the chat client holds and deletes each
                            // by its id, passing true. This runs on the UI thread when the button
                            // is pressed.
                            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                            }
                            arg0.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    // The dialog is not cancelable, so only its two buttons close it; the cancel
                    // button has no listener of its own and just dismisses.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    goToLogin();
                }
            }
        });
        // These rows share the onClick below, which picks an action by view id. The listeners set
        // above are separate anonymous ones.
        setting_app_info.setOnClickListener(this);
        setting_clear_cache.setOnClickListener(this);
        setting_feed_back.setOnClickListener(this);
        setting_read_history.setOnClickListener(this);
        setting_notification.setOnClickListener(this);
        setting_message.setOnClickListener(this);
        rl_setting_reward.setOnClickListener(this);
        rl_setting_video.setOnClickListener(this);
        rl_setting_private.setOnClickListener(this);
        rl_setting_account.setOnClickListener(this);
        rl_manager_account.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Writes one fixed debug line and carries no data.
     */
    private void logSetData() {
        DebugLog.logDebug("setData", "setData了了了了了了");
    }

    /**
     * Reassigned on every confirmed clear, so it refers only to the most recent worker thread.
     */
    Thread cacheThread;
    /**
     * Created as a field while the activity is built on the main thread, so it uses the main
     * looper. Its handleMessage therefore runs where dialogs and labels may be updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Reads the size text from the "size" key of the message bundle; a missing key
                    // gives null text.
                    String s = msg.getData().getString("size");
                    setting_cache_num.setText(s);
                    break;
                case 1:
                    // The cache thread sends message 1 after its work. The isShowing check means a
                    // message arriving after the dialog has closed does nothing.
                    if (clearProgressDialog.isShowing()) {
                        clearProgressDialog.dismiss();
                    }
            }

        }
    };
    private ProgressDialog clearProgressDialog;
    @BindView(R.id.rl_manage_account)
    RelativeLayout rl_manager_account;
    @BindView(R.id.rl_setting_account)
    RelativeLayout rl_setting_account;
    @BindView(R.id.tv_setting_login_or_logout)
    TextView tv_setting_login_or_logout;
    @BindView(R.id.rl_setting_login_or_logout)
    RelativeLayout rl_setting_login_or_logout;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.setting_message)
    RelativeLayout setting_message;
    @BindView(R.id.setting_notification)
    RelativeLayout setting_notification;
    @BindView(R.id.setting_read_history)
    RelativeLayout setting_read_history;
    @BindView(R.id.setting_clear_cache)
    RelativeLayout setting_clear_cache;
    @BindView(R.id.setting_app_info)
    RelativeLayout setting_app_info;
    @BindView(R.id.setting_feed_back)
    RelativeLayout setting_feed_back;
    @BindView(R.id.setting_cache_num)
    TextView setting_cache_num;
    @BindView(R.id.rl_setting_reward)
    RelativeLayout rl_setting_reward;
    @BindView(R.id.rl_setting_video)
    RelativeLayout rl_setting_video;
    @BindView(R.id.setting_font)
    RelativeLayout setting_font;

    @BindView(R.id.setting_update)
    RelativeLayout setting_update;

    @BindView(R.id.setting_clear_chat)
    RelativeLayout setting_clear_chat;

    @BindView(R.id.rl_setting_private)
    RelativeLayout rl_setting_private;

    /**
     * Holds the IS_JOIN_MEET extra, or 0 when it is absent.
     */
    private int joinMeetFlag;

    @Override
    public void onClick(View v) {
        // Each case starts a screen or opens a dialog. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.setting_app_info:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_notification:
                startActivity(new Intent(this, SettingNotificationActivity.class));
                break;
            case R.id.setting_message:
                // Unlike goToLogin, this start of LoginActivity and the similar ones below keep
                // this screen on the back stack.
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, SettingEMChatActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.setting_read_history:
                startActivity(new Intent(this, ViewHistoryActivity.class));
                break;
            case R.id.setting_clear_cache:
                showClearCacheDialog();
                break;
            // When logged in, only the confirm dialog's OK button calls logout, and logout's
            // success callback finishes this screen. When logged out, goToLogin is used instead.
            case R.id.rl_setting_login_or_logout:

                if (UserManager.getInstance().isLoggedIn()) {
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(
                            this);
                    confirmDialog.showInfo("确定要退出登录吗？", "确定", "取消");// 是,否
                    confirmDialog.getOkButton().setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logout();
                                    confirmDialog.dismiss();
                                }
                            });
                    confirmDialog.getCancelButton().setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                } else {
                    goToLogin();

                }

                break;
            case R.id.rl_setting_reward:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, SettingRewardActivity.class));

                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_setting_video:
                startActivity(new Intent(context, SettingVideoActivity.class));
                break;
            case R.id.rl_setting_private:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, SetPrivateInfoActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_setting_account:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, SettingAccountActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // No login check is needed here because initAfterCreate hides this row for logged-out
            // users.
            case R.id.rl_manage_account:
                startActivity(new Intent(context, ManagerAccountActivity.class));
                break;
            case R.id.setting_feed_back:
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Feedback needs the base settings object plus a non-empty feedback forum id
                    // and name; if any is missing, a failure toast is shown. The id is turned into
                    // text with + "" before the check, and that same text is sent as the "fid"
                    // extra.
                    if (ConfigManager.getInstance().getBaseSettingData() == null || StringUtils.isEmpty(ConfigManager.getInstance().getDefaultFeedbackFid() + "") || StringUtils.isEmpty(ConfigManager.getInstance().getDefaultFeedbackFname())) {
                        Toast.makeText(this, "意见反馈失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // If building or starting the publish screen throws, the exception is
                        // printed and the user stays here.
                        try {
                            Intent intent = new Intent(context, ForumPublishActivity.class);
                            intent.putExtra("fid", ConfigManager.getInstance().getDefaultFeedbackFid() + "");
                            intent.putExtra("fname", ConfigManager.getInstance().getDefaultFeedbackFname() + "");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }


    /**
     * On OK it shows the spinner, starts cacheThread and closes the confirm dialog at once,
     * without waiting for the thread. The spinner is closed later through the handler.
     */
    private void showClearCacheDialog() {
        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(this);
        confirmDialog.showInfo("确定要清除缓存？", "确定", "取消");// 是,否
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearProgressDialog.show();
                cacheThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears Fresco's memory and disk caches. clearCaches then repeats both in
                        // one call.
                        com.facebook.imagepipeline.core.ImagePipeline prefetcher = Fresco.getImagePipeline();
                        prefetcher.clearMemoryCaches();
                        prefetcher.clearDiskCaches();
                        prefetcher.clearCaches();
                        // The folder path is the external storage root joined with the package
                        // name, with imagepipeline_cache inside it.
                        File file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName(), "imagepipeline_cache");
                        deleteFolder(file);
                        FileUtils.clearAppCache(context);
                        FileUtils.deleteFile(new File(AppConfig.CACHE_PATH));
                        // The dismiss message is delayed by 1000 ms, so the spinner stays up at
                        // least one second after every deletion step has returned.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                });
                cacheThread.start();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Walks the tree depth first and deletes only files, logging each result; directories,
     * including the top one, are left in place. A null from listFiles, for a missing path or a
     * plain file, ends that branch.
     */
    private void deleteFolder(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteFolder(files[i]);
                } else {
                    DebugLog.logVerbose("isSuccess", "isSuccess:" + files[i].delete());
                }
            }
        }
    }

    /**
     * Starts LoginActivity and finishes this screen, so pressing Back from login does not return
     * here.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void logout() {
        // Success closes this screen, failure shows a toast and keeps it open, and onStart does
        // nothing.
        AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess3() {
                finish();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(context, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shared by initAfterCreate and the update callbacks, and each callback checks isShowing
     * before dismissing it.
     */
    private ProgressDialog checkUpdateDialog;
    private SystemApi<CheckVersionEntity> checkVersionRequest;
    /**
     * Rebuilt for every update result, so it holds only the most recent dialog's setup.
     */
    private AlertDialog.Builder updateDialogBuilder;

    private void checkVersion(final boolean showUpdateDialog) {
        // The API object is created on the first check and reused for later ones.
        if (checkVersionRequest == null) {
            checkVersionRequest = new SystemApi<>();
        }
        // Sends the fixed "310" value, the versionName string resource and the result of
        // getVersionName. The reply arrives through the callbacks below.
        checkVersionRequest.checkVersion("310", ScreenUtil.getString(R.string.versionName), getVersionName(), new ApiCallback<CheckVersionEntity>() {
            @Override
            public void onSuccess(CheckVersionEntity response) {
                handleCheckVersion((CheckVersionEntity) response);
            }

            // Not an override: onSuccess forwards here, and super.onSuccess first runs the
            // callback's base handling.
            public void handleCheckVersion(final CheckVersionEntity entity) {
                super.onSuccess(entity);
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
                // A ret of 0 offers the update only when showUpdateDialog is true, and 10001 shows
                // the server's text as a toast. Any other ret only dismisses the progress dialog.
                if (entity.getRet() == 0) {
                    if (showUpdateDialog) {
                        updateDialogBuilder = new AlertDialog.Builder(SettingActivity.this);
                        updateDialogBuilder.setTitle("发现新版本");
                        updateDialogBuilder.setMessage("" + entity.getData().getContent());
                        updateDialogBuilder.setPositiveButton("去更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Prefixing "" turns the URL into a String before parsing. The
                                    // view intent is started only if some activity can handle it,
                                    // and any other exception is printed.
                                    Uri uri = Uri.parse("" + entity.getData().getUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", null);
                        updateDialogBuilder.setCancelable(false);
                        AlertDialog dialog = updateDialogBuilder.create();
                        dialog.show();
                    }
                } else if (entity.getRet() == 10001) {
                    Toast.makeText(context, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                }
            }

            // Shows progress before the request is sent. The dialog is recreated if it is null,
            // and a failure to show it is printed and swallowed.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    if (checkUpdateDialog == null) {
                        checkUpdateDialog = new ProgressDialog(SettingActivity.this);
                        checkUpdateDialog.setMessage(context.getString(R.string.check_update));
                    }
                    checkUpdateDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Another dismiss at the end; the isShowing check makes it do nothing if an
                // earlier callback already closed the dialog.
                if (checkUpdateDialog != null && checkUpdateDialog.isShowing()) {
                    checkUpdateDialog.dismiss();
                }
            }

        });
    }


    @Override
    public void onBackPressed() {
        // Back only finishes this screen and does not call the superclass handling.
        finish();
    }

    private String getVersionName() {
        // Returns the installed versionCode as text, so 42 becomes "42". If the package lookup
        // fails, it uses the versionCode string resource instead.
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = ScreenUtil.getString(R.string.versionCode) + "";
        }
        return versionName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the application's event bus after the base destroy has run.
        MyApplication.getBus().unregister(this);
    }
}
