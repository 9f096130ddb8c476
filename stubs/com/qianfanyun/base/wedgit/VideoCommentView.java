// Stand-in for the maker's base library (com.qianfanyun.base): the reply box of a moment or video, sending the reply through the app's api.
package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;

import api.PaiService;
import callback.BaseHttpCallback;
import http.HttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/**
 * show() opens it for a moment (replying to its author), showReply() for a reply (replying to that
 * reply). A sent reply goes to both listeners.
 */
public class VideoCommentView extends DialogFragment {
    protected int targetId;
    protected int replyId;
    protected String hint;
    protected int anonymous;
    protected int type;
    private Function1<PaiReplyCallBackEntity, Unit> onReply;
    private Function1<PaiReplyCallBackEntity, Unit> onReplySuccess;

    public void setType(int type) {
        this.type = type;
    }

    public void setOnReplyListener(Function1<PaiReplyCallBackEntity, Unit> listener) {
        onReply = listener;
    }

    public void setOnReplySuccessListener(Function1<PaiReplyCallBackEntity, Unit> listener) {
        onReplySuccess = listener;
    }

    public void show(FragmentManager manager, int targetId, int replyId, String replyName, String content, boolean isPost, int anonymous) {
        showReply(manager, targetId, replyId, replyName, content, isPost, anonymous);
    }

    public void showReply(FragmentManager manager, int targetId, int replyId, String replyName, String content, boolean isPost, int anonymous) {
        this.targetId = targetId;
        this.replyId = replyId;
        this.hint = TextUtils.isEmpty(replyName) ? null : "回复 " + replyName;
        this.anonymous = anonymous;
        show(manager, "reply");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(requireContext());
        final EditText input = new EditText(requireContext());
        input.setHint(hint);
        Button send = new Button(requireContext());
        send.setText("发送");
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(send);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    send(text);
                }
            }
        });
        return dialog;
    }

    private void send(String text) {
        HttpClient.getInstance().create(PaiService.class).reply(targetId, replyId, text, anonymous, type)
                .enqueue(new BaseHttpCallback<BaseResponseEntity<PaiReplyCallBackEntity>>() {
                    @Override
                    public void onSuc(BaseResponseEntity<PaiReplyCallBackEntity> response) {
                        if (onReply != null) {
                            onReply.invoke(response.getData());
                        }
                        if (onReplySuccess != null) {
                            onReplySuccess.invoke(response.getData());
                        }
                        onReplied(response.getData());
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(Call<BaseResponseEntity<PaiReplyCallBackEntity>> call, Throwable t, int httpCode) {
                        toast("回复失败");
                    }

                    @Override
                    public void onOtherRet(BaseResponseEntity<PaiReplyCallBackEntity> response, int ret) {
                        toast(response.getText());
                    }
                });
    }

    protected void onReplied(PaiReplyCallBackEntity data) {
    }

    private void toast(String text) {
        if (getContext() != null && text != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
