/*
 * Decides where a request to open a group leads. A logged-out user is sent to the login screen and
 * no request is made. Otherwise a spinner is shown while the settings for gid are fetched. On a
 * result with ret 0, the user goes to the group chat if already a member, or sees a toast if the
 * group is closed. If the group is full, the caller's GroupFullCallback is run; otherwise the user
 * lands on the join request screen.
 */
package com.pelmevex.app251437.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelmevex.app251437.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app251437.activity.Chat.ChatActivity;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.chat.CanAddGroupEntity;

/**
 * 打开群聊
 * <p>
 */
public class GroupJoinHelper {

    /**
     * Runs instead of opening the join screen when the server marks the group as full, leaving it
     * to the caller to tell the user.
     */
    public interface GroupFullCallback {
        void onFull();
    }

    /**
     * 打开群聊
     * @param context
     * @param gid
     * @param uid
     */
    public static void openGroupChat(Context context, final int gid, String uid, String nickname, String headImageName, final GroupFullCallback callback) {
        if (!UserManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        ApiRequest api = new ApiRequest();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        api.getGroupSettings(gid, new ApiCallback<CanAddGroupEntity>() {
            @Override
            public void onSuccess(CanAddGroupEntity dataObj) {
                CanAddGroupEntity entity = (CanAddGroupEntity) dataObj;
                handleResult(entity);
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The spinner is dismissed only here; onSuccess and onError do not touch it.
                progressDialog.dismiss();
            }

            @Override
            public void onError(com.squareup.okhttp.Request call, Exception e, int id) {
                super.onError(call, e, id);

            }

            void handleResult(CanAddGroupEntity canAdd) {
                super.onSuccess(canAdd);
                // A null entity or any nonzero ret ends here with no screen change and no message.
                if (canAdd != null && canAdd.getRet() == 0) {
                    CanAddGroupEntity.DataEntity data = canAdd.getData();
                    if (data.getIn() == 1) {
                        //已经是群成员
                        Intent intent = new Intent(context, ChatActivity.class);
                        // ChatActivity receives chatType 2 plus the caller's uid, nickname and
                        // headImageName under the keys uid, nickname and headimagename.
                        intent.putExtra("chatType", 2);
                        intent.putExtra("uid", uid);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("headimagename", headImageName);
                        context.startActivity(intent);
                    } else {
                        // Closed is tested before full, so a group that is both closed and full
                        // shows the disbanded toast and the callback is not run.
                        if (data.getClose() == 1) {
                            Toast.makeText(context, "此群已被解散", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (data.getFull() == 1) {
                            //群满员了
                            callback.onFull();
                            return;
                        }
                        Intent intent = new Intent(context, ApplyAddGroupActivity.class);
                        intent.putExtra("add_gid", gid);
                        intent.putExtra("add_tips", data.getText());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
