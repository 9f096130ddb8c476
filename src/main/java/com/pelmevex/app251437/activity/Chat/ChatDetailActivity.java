/*
 * Shows the settings for one chat partner: avatar, a link to their profile, a report entry, a
 * blacklist toggle and a clear-history action. The partner's uid and avatar URL arrive as intent
 * extras, and the uid drives every action. Blacklist state is held in two places: the server,
 * changed through reportUser, and the Hyphenate client's local blacklist, which is read on open
 * and updated only after the server returns ret 0. Which of imv_open and imv_close is visible also
 * serves as the current state, and the toggle reads it to choose between add and remove. Each
 * successful change is passed back to the caller through setResult with a blackaction extra.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.chat.Chat_BadManEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.squareup.okhttp.Request;

import java.util.List;

public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created at the end of initAfterCreate; the add and remove paths also create it if it is
     * still null.
     */
    private ApiRequest<Chat_BadManEntity> blackListRequest;
    /**
     * One spinner is shared by both blacklist calls, and each call's onBefore sets its own
     * message.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_chatdetail_title)
    TextView tv_chatdetail_title;
    @BindView(R.id.civ_headimg)
    SimpleDraweeView civ_headimg;
    @BindView(R.id.rel_home)
    RelativeLayout rel_home;
    @BindView(R.id.rel_jubao)
    RelativeLayout rel_jubao;
    @BindView(R.id.rel_black)
    RelativeLayout rel_black;
    @BindView(R.id.rel_clear)
    RelativeLayout rel_clear;
    @BindView(R.id.imv_open)
    ImageView imv_open;
    @BindView(R.id.imv_close)
    ImageView imv_close;
    @BindView(R.id.ll_chatdetail)
    View ll_chatdetail;
    private String headImageUrl = "";
    private String userId = "";
    /**
     * Receives message 1 from clearCurrentActivity and switches the icons to the blacklisted
     * state; going through the handler applies the change on a later pass of the main loop.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The user is already on the blacklist
                case 1:
                    imv_open.setVisibility(View.VISIBLE);
                    imv_close.setVisibility(View.INVISIBLE);
                default:
                    break;
            }

        }
    };

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chatdetail);
        ButterKnife.bind(this);
        setSlidrCanBack();
        headImageUrl = getIntent().getStringExtra("headimg");
        userId = getIntent().getStringExtra("uid");
        // For the admin uid taken from resources, the clear and blacklist rows are hidden, so
        // neither action can be triggered for that account.
        if (userId.equals(getResources().getString(R.string.hxadmin_uid))) {
            rel_clear.setVisibility(View.GONE);
            rel_black.setVisibility(View.GONE);
        } else {
            rel_clear.setVisibility(View.VISIBLE);
            rel_black.setVisibility(View.VISIBLE);
        }
        // The initial message here is replaced in onBefore before each show.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String stringLoading = "正在关注...";
        progressDialog.setMessage(stringLoading);
        // These calls come after the extras are read because they use headImageUrl and userId.
        loadGlobalAd();
        setClickListeners();
        clearCurrentActivity();
        blackListRequest = new ApiRequest<>();
    }

    /**
     * Scans the Hyphenate client's local blacklist for userId; a match posts message 1, and
     * otherwise the icons are left as they are.
     */
    private void clearCurrentActivity() {
        List<String> blackListUsernames = EMClient.getInstance().contactManager().getBlackListUsernames();
        for (int i = 0; i < blackListUsernames.size(); i++) {
            if (userId.equals(blackListUsernames.get(i))) {
                uiHandler.sendEmptyMessage(1);
                break;
            }
        }
    }

    private void loadGlobalAd() {
        tv_chatdetail_title.setText("聊天详情");
        // Appending "" turns a null URL into the string "null" rather than passing null.
        ImageUtils2.loadImage(context, civ_headimg, headImageUrl + "");

    }

    private void setClickListeners() {
        rl_finish.setOnClickListener(this);
        rel_home.setOnClickListener(this);
        rel_jubao.setOnClickListener(this);
        rel_black.setOnClickListener(this);
        rel_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rel_home:
                // Opening the profile and reporting both require a login; without one, the login
                // screen opens instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(this, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + userId);
                    startActivity(intent);
                    setResult(RESULT_OK);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.rel_jubao:
                try {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intentReport = new Intent(this, ReportActivity.class);
                        // The report screen needs a numeric id; a non-numeric uid makes
                        // Integer.valueOf throw, the catch absorbs it, and nothing opens.
                        intentReport.putExtra("user_id", Integer.valueOf(userId));
                        intentReport.putExtra("belong_type", 3);
                        startActivity(intentReport);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rel_black:
                // A visible imv_open means the user is blacklisted, so the tap removes them;
                // otherwise it adds them.
                if (imv_open.getVisibility() == View.VISIBLE) {
                    removeFromBlacklist(userId);
                } else {
                    addToBlacklist(userId);
                }
                break;
            case R.id.rel_clear:
                confirmClearHistory();
                break;
        }
    }

    /**
     * Changes the server first and, on ret 0, the local Hyphenate list, then the icons, and
     * finally sets the result extra blackaction 2.
     */
    private void addToBlacklist(final String uid) {
        String successStr = getResources().getString(R.string.Move_into_blacklist_success);
        final String failedStr = getResources().getString(R.string.Move_into_blacklist_failure);
        if (blackListRequest == null)
            blackListRequest = new ApiRequest<>();
        // "0" adds the user to the blacklist
        blackListRequest.reportUser("0", uid, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onSuccess(Chat_BadManEntity result) {
                handleBlacklistResult(result);
            }

            @Override
            public void onBefore(Request call) {
                super.onBefore(call);
                try {
                    progressDialog.setMessage("正在加入黑名单...");
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Dismisses the spinner on failure; the icons and the result stay unchanged.
            @Override
            public void onError(Request call, Exception e, int errorCode) {
                try {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            public void handleBlacklistResult(final Chat_BadManEntity result) {
                super.onSuccess(result);
                // The spinner is dismissed in both branches; on a nonzero ret nothing else changes
                // and no message is shown.
                if (result.getRet() == 0) {
                    try {
                        try {
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // If this local add throws, the server has already accepted the change;
                        // the icons are set back to not blacklisted and a failure toast is shown.
                        EMClient.getInstance().contactManager().addUserToBlackList(uid, false);
                        imv_open.setVisibility(View.VISIBLE);
                        imv_close.setVisibility(View.INVISIBLE);
                        Toast.makeText(ChatDetailActivity.this, successStr, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK, getIntent().putExtra("blackaction", 2));
                    } catch (HyphenateException e) {
                        imv_open.setVisibility(View.INVISIBLE);
                        imv_close.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        Toast.makeText(ChatDetailActivity.this, failedStr, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Same flow as addToBlacklist but with code "1"; success switches the icons to not blacklisted
     * and returns blackaction 1.
     */
    private void removeFromBlacklist(final String uid) {
        if (blackListRequest == null)
            blackListRequest = new ApiRequest<>();
        // "1" removes the user from the blacklist
        blackListRequest.reportUser("1", uid, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onSuccess(Chat_BadManEntity result) {
                handleBlacklistResult(result);
            }

            @Override
            public void onBefore(Request call) {
                super.onBefore(call);
                try {
                    progressDialog.setMessage("正在移出黑名单...");
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request call, Exception e, int errorCode) {
                try {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            public void handleBlacklistResult(final Chat_BadManEntity result) {
                super.onSuccess(result);
                // Unlike the add path, the spinner is dismissed once, with a null check, before
                // ret is examined.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (result.getRet() == 0) {
                    try {
                        EMClient.getInstance().contactManager().removeUserFromBlackList(uid);
                        imv_open.setVisibility(View.INVISIBLE);
                        imv_close.setVisibility(View.VISIBLE);
                        Toast.makeText(ChatDetailActivity.this, "移出黑名单成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK, getIntent().putExtra("blackaction", 1));
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        // Puts the blacklisted icons back and shows the failure message, posted
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                imv_open.setVisibility(View.VISIBLE);
                                imv_close.setVisibility(View.INVISIBLE);
                                Toast.makeText(ChatDetailActivity.this, "移出黑名单失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation first: only the confirm button removes the Hyphenate conversation
     * keyed by userId, while cancel or a tap outside just closes the dialog.
     */
    private void confirmClearHistory() {
        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context, R.style.DialogTheme);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.showInfo("是否确定清空记录?", context.getString(R.string.sure), context.getString(R.string.cancel));
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMClient.getInstance().chatManager().deleteConversation(userId, true);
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
     * Back always finishes, and no result is set here; any earlier setResult call still applies.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
