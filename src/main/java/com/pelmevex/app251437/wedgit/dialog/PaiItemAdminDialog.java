/*
 * Shows a bottom-anchored action sheet for one item in an info-flow list and carries out the
 * chosen action itself. The constructor stores the item and author ids, takes the shared cell list
 * from the InfoFlowAdapter2 callback, and hides rows by ownership and admin status before any
 * click. onClick opens the admin web page, copies text, starts login or report screens, or wires
 * confirmation dialogs whose confirm buttons call blacklistUser or deleteReply. On a successful
 * response those methods remove matching cells from the shared list in place and call refresh on
 * the callback. A single ProgressDialog is shared by both requests.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.activity.infoflow.PaiAdapter;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter2;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.chat.Chat_BadManEntity;
import com.pelmevex.app251437.easemob.utils.ChatUtils;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.ConfirmDialog3;
import com.squareup.okhttp.Request;

import java.util.List;

public class PaiItemAdminDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LinearLayout rootView;
    private LinearLayout managerItem, copyItem, blacklistItem, deleteItem, reportItem, cancelItem;

    /**
     * Id of the item this sheet acts on. It is appended to the admin URL, sent in the delete
     * request and passed to the report screen as belong_id.
     */
    private int replyId;
    /**
     * Id of the item's author. It is compared with the current user's uid to hide rows, sent in
     * the blacklist request and matched against each cell's author when cells are removed.
     */
    private int userId;
    /**
     * Text shown in the blacklist confirmation dialog.
     */
    private String title;
    private PostApi replyApi;
    /**
     * Spinner shared by the blacklist and delete requests, so each flow sets its own message
     * before showing it.
     */
    private ProgressDialog progressDialog;
    /**
     * Created on the first blacklist request and reused after that.
     */
    private ApiRequest badManApi;
    private RecyclerView.Adapter adapter;
    /**
     * The callback's own cell list, not a copy made here. Handlers remove entries from it
     * directly, and refresh() then redraws from the changed list.
     */
    private List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> items;
    private InfoFlowAdapter2 refreshCallback;
    private int belongType;

    /**
     * Text placed on the clipboard by the copy row.
     */
    private String copyText;

    /**
     * callback must be non-null, because getCells() is called on it before anything else uses it.
     */
    public PaiItemAdminDialog(Context context, int replyId, int userId, String title, String copyText,int belongType, InfoFlowAdapter2 callback, RecyclerView.Adapter adapter) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.replyId = replyId;
        this.userId = userId;
        this.title = title;
        this.copyText = copyText;
        this.adapter = adapter;
        this.items = callback.getCells();
        this.refreshCallback = callback;
        this.belongType = belongType;
        replyApi = new PostApi();
        // Inflated with no parent, so the window size is set explicitly below.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pai_item, null);
        setContentView(rootView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // The sheet fills the screen width, and its height wraps the visible rows.
        window.setLayout(ScreenUtil.getScreenWidth(this.context), LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        // The item counts as the current user's own when its author id equals getUid2().
        boolean isSelf = userId == UserManager.getInstance().getUid2();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加入黑名单...");

        managerItem = (LinearLayout) rootView.findViewById(R.id.pai_item_manager);
        copyItem = (LinearLayout) rootView.findViewById(R.id.pai_item_copy);
        blacklistItem = (LinearLayout) rootView.findViewById(R.id.pai_item_blacklist);
        deleteItem = (LinearLayout) rootView.findViewById(R.id.pai_item_delete);
        reportItem = (LinearLayout) rootView.findViewById(R.id.pai_item_report);
        cancelItem = (LinearLayout) rootView.findViewById(R.id.pai_item_cancel);

        managerItem.setOnClickListener(this);
        copyItem.setOnClickListener(this);
        blacklistItem.setOnClickListener(this);
        deleteItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);

        // The author sees delete but not blacklist or report; anyone else sees blacklist and
        // report but not delete.
        if (isSelf) {
            blacklistItem.setVisibility(View.GONE);
            reportItem.setVisibility(View.GONE);
        } else {
            deleteItem.setVisibility(View.GONE);
        }

        // The admin row is shown only when the application-wide admin flag is set.
        if (! MyApplication.getInstance().getIsAdmin()) {
            managerItem.setVisibility(View.GONE);
        } else {
            managerItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pai_item_manager:
                // Builds the URL as shareBaseUrl followed by the decimal id, for example the base
                // plus "42" for replyId 42.
                String url = ApiUrls.shareBaseUrl + "" + replyId;
                IntentHelper.openWebUrl(context, url, null);
                dismiss();
                break;
            case R.id.pai_item_copy:
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("onItemLongClick", copyText));
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.pai_item_blacklist:
                // A user who is not logged in is sent to LoginActivity, and nothing is requested.
                if (! UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    dismiss();
                    return;
                }
                // Blocks blacklisting yourself, even though this row is hidden for the author.
                if (userId == UserManager.getInstance().getUid2()) {
                    Toast.makeText(context, "不能把自己加入黑名单哦", Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }
                final ConfirmDialog3 confirmDialog = new ConfirmDialog3(context);
                // The confirmation shows title as its first text.
                confirmDialog.showInfo(title, "", "");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        blacklistUser(String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                // This sheet closes before the confirmation opens, so only one dialog is on
                // screen. The listeners still use this instance's fields after it closes.
                dismiss();
                confirmDialog.show();
                break;
            case R.id.pai_item_delete:
                final ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(context);
                confirmDialog2.showInfo("", "", "");
                // Confirming sends the delete for replyId and closes the confirmation; cancelling
                // only closes it.
                confirmDialog2.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteReply(replyId);
                        confirmDialog2.dismiss();
                    }
                });
                confirmDialog2.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog2.dismiss();
                    }
                });
                dismiss();
                break;
            case R.id.pai_item_report:
                // The sheet closes first, so each of the three exits below leaves it closed.
                dismiss();
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (userId == UserManager.getInstance().getUid2()) {
                    Toast.makeText(context, "不能举报自己哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens the report screen for the item itself: the item's id as belong_id, the
                // author as user_id, belong_type 2 and type 1.
                Intent intent = new Intent(context,ReportActivity.class);
                intent.putExtra("user_id",userId);
                intent.putExtra("belong_type",2);
                intent.putExtra("type",1);
                intent.putExtra("belong_id",replyId);
                context.startActivity(intent);
                break;
            case R.id.pai_item_cancel:
                dismiss();
                break;
        }
    }



    // 加入黑名单
    private void blacklistUser(final String id) {
        if (badManApi == null) {
            badManApi = new ApiRequest();
        }
        // Sends "0" together with the user id. The callback's onBefore shows the spinner and
        // onAfter hides it, with a result or error handled in between.
        badManApi.reportUser("0", id, new ApiCallback<Chat_BadManEntity>() {
            @Override
            public void onSuccess(Chat_BadManEntity rsp) {
                handleBlacklistResult((Chat_BadManEntity) rsp);
            }
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // An exception from showing the spinner is printed, not thrown, so the callback
                // keeps going.
                try {
                   progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Request request, Exception e, int status) {
                try {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // The local list, chat blacklist and cells change only when ret is 0. Any other ret
            // changes nothing and shows no toast.
            public void handleBlacklistResult(Chat_BadManEntity response) {
                super.onSuccess(response);
                try {
                    if (response.getRet() == 0) {
                        // The user is also added to the local chat blacklist under the same id
                        // string.
                        ChatUtils.addToBlacklist(id);

                        // 刷新
                        for (int i = items.size() - 1; i >= 0; i --) {
                            if (items.get(i) instanceof PaiAdapter) {
                                if (((PaiAdapter) items.get(i)).getPaiEntity().getUser_id() == userId) {
                                    items.remove(i);
                                    items.remove((i - 1));
                                }
                            }
                        }
                        // The shared list was changed in place, so the adapter must refresh to
                        // redraw it.
                        refreshCallback.refresh();

                        Toast.makeText(context, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deleteReply(final int id) {
        // Goes through the delete endpoint with the item id. The spinner is shown in onBefore and
        // hidden in handleDeleteResult.
        replyApi.deleteSide(id, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity rsp) {
                handleDeleteResult((SimpleReplyEntity) rsp);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Replaces the blacklist message set in initView, so this instance keeps the new
                // message from now on.
                progressDialog.setMessage("");
                progressDialog.show();

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleDeleteResult(SimpleReplyEntity response) {
                super.onSuccess(response);
                // The spinner closes whatever ret comes back, before ret is checked.
                progressDialog.dismiss();
                if (response.getRet() == 0) {
                    // Removes each cell whose item id equals the deleted id, then refreshes.
                    for (int i = 0; i < items.size(); i ++) {
                        if (items.get(i) instanceof PaiAdapter) {
                            if (((PaiAdapter) items.get(i)).getPaiEntity().getId() == id) {
                                items.remove(i);
                            }
                        }
                    }
                    refreshCallback.refresh();
                }
            }
        });
    }
}
