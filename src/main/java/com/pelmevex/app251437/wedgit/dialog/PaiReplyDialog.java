/*
 * Shows a bottom sheet of actions for one reply inside an info-flow item. The reply is picked from
 * the item's reply list by position. setupListeners sets the report row to delete the reply when
 * the current user wrote it, and to open the report screen otherwise. A successful delete
 * decrements the item's reply count, removes the reply at the stored position and tells the given
 * adapter to redraw.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.ReportActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.SimpleReplyEntity;
import com.pelmevex.app251437.util.IntentHelper;
import com.pelmevex.app251437.util.UserManager;
import com.squareup.okhttp.Request;

public class PaiReplyDialog extends Dialog {

    private Context context;
    /**
     * Index into pai.getReplies(). It is used to look up the reply here and again to remove it
     * once a delete succeeds, so it must still point at the same reply when the response arrives.
     */
    private int position;
    private int paiId;
    private InfoFlowPaiEntity pai;
    private InfoFlowPaiEntity.Reply reply;
    private RecyclerView.Adapter adapter;

    private TextView copyView;
    private TextView reportView;
    private TextView cancelView;
    private TextView managerView;


    public PaiReplyDialog(Context context, InfoFlowPaiEntity pai, int position, RecyclerView.Adapter adapter) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.pai = pai;
        this.paiId = pai.getId();
        this.position = position;
        // get() throws if position is outside the reply list. The element is cast to
        // InfoFlowPaiEntity.Reply.
        this.reply = (InfoFlowPaiEntity.Reply) pai.getReplies().get(position);
        this.adapter = adapter;
        initView();
    }


    /**
     * setContentView has to run before bindViews, because the views are looked up in the window's
     * content.
     */
    public void initView() {
        setContentView(R.layout.pai_reply_dialog);
        bindViews();
        setupWindow();
        setupListeners();
    }

    private void bindViews() {
        // The view returned by inflate is dropped. The rows used below come from the window
        // content set in initView.
        LayoutInflater.from(context).inflate(R.layout.pai_reply_dialog, null);
        copyView = (TextView) getWindow().findViewById(R.id.copy);
        cancelView = (TextView) getWindow().findViewById(R.id.cancel);
        reportView = (TextView) getWindow().findViewById(R.id.report);
        managerView = (TextView) getWindow().findViewById(R.id.tv_manager);
        if (MyApplication.getInstance().getIsAdmin()) {
            managerView.setVisibility(View.VISIBLE);
        } else {
            managerView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the sheet full width, wrapping its content, at the bottom of the screen.
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    private void setupListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        managerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL is replyManageUrl followed by the reply's id, not the item's id.
                String url = ApiUrls.replyManageUrl + "" + reply.getId();
                IntentHelper.openWebUrl(context, url, null);
                dismiss();
            }
        });

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the reply's content, under the clip label "reply".
                ClipData mClipData = ClipData.newPlainText("reply", reply.getContent());
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

        // 自己的回复可以删除，他人的回复可以举报
        if (reply.getUser_id() == UserManager.getInstance().getUid2()) {
            reportView.setText("");
            reportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request starts at once, with no confirmation step.
                    deleteReply(reply.getId());
                }
            });
        } else {
            reportView.setText("");
            reportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike a report on the item itself, this uses type 2, sets belong_id to the
                    // item id and sets extend_id to the reply id.
                    Intent intent = new Intent(context,ReportActivity.class);
                    intent.putExtra("user_id",reply.getUser_id());
                    intent.putExtra("belong_type",2);
                    intent.putExtra("type",2);
                    intent.putExtra("belong_id",paiId);
                    intent.putExtra("extend_id",reply.getId());
                    dismiss();
                    context.startActivity(intent);
                }
            });
        }
    }

    private void deleteReply(int id) {
        // The request goes through PostApi.loadItem with the reply id. onAfter closes the sheet
        // whatever the result.
        new PostApi().loadItem(id, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity rsp) {
                handleDeleteResult((SimpleReplyEntity) rsp);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }



            @Override
            public void onAfter() {
                // The sheet closes after every finished request, whether it succeeded or failed.
                super.onAfter();
                try {
                    dismiss();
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
            public void handleDeleteResult(SimpleReplyEntity response) {
                super.onSuccess(response);
                try {
                    if (response.getRet() == 0) {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        // Updates the local model to match the server: the count drops by one (for
                        // example 5 to 4), the reply at position is removed, and the adapter
                        // redraws the whole list.
                        pai.setReply_num(pai.getReply_num() - 1);
                        pai.getReplies().remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
