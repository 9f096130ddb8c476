/*
 * Binds one red packet entry to its list row and wires the row's two actions. bind hides every
 * detail row whose text is empty, then uses the status to choose between an open entry, a confirm
 * button or a state icon. Opening shows a packet dialog on the current activity; confirming either
 * asks for a plain confirmation and calls confirmReceive, or opens a code dialog when the entry
 * needs a code. confirmReceive sends the request under a spinner and, on a zero result code, posts
 * the new status to the application bus instead of changing the row itself.
 */
package com.pelmevex.app251437.activity.My.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.RedPacketJsEntity;
import com.pelmevex.app251437.entity.my.RedPacketListEntity;
import com.pelmevex.app251437.model.RedPacketHolder;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.dialog.RedPacketDialog.CheckCodeDialog;
import com.pelmevex.app251437.wedgit.dialog.RedPacketDialog.OpenRedPacketDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class RedPacketViewHolder extends BaseViewHolder {
    /**
     * One spinner per holder, built from the context given at construction and shown only while a
     * confirmReceive request runs.
     */
    private ProgressDialog progressDialog;
    private ApiRequest2<BaseResultEntity> apiRequest = new ApiRequest2<>();

    public RedPacketViewHolder(View itemView, Context context) {
        super(itemView);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void bind(Context context, final RedPacketListEntity.RedPacketEntity entity) {
        ImageView imvState = (ImageView) getView(R.id.imv_state);
        LinearLayout ll_receive = (LinearLayout) getView(R.id.ll_receive);
        TextView tv_confirm_receive = (TextView) getView(R.id.tv_confirm_receive);

        LinearLayout ll_name = (LinearLayout) getView(R.id.ll_name);
        TextView tv_name = (TextView) getView(R.id.tv_name);
        LinearLayout ll_source = (LinearLayout) getView(R.id.ll_source);
        TextView tv_source = (TextView) getView(R.id.tv_source);
        LinearLayout ll_time = (LinearLayout) getView(R.id.ll_time);
        TextView tv_time = (TextView) getView(R.id.tv_time);
        LinearLayout ll_open_time = (LinearLayout) getView(R.id.ll_open_time);
        TextView tv_open_time = (TextView) getView(R.id.tv_open_time);
        LinearLayout ll_reward = (LinearLayout) getView(R.id.ll_reward);
        TextView tv_reward = (TextView) getView(R.id.tv_reward);
        LinearLayout ll_active_time = (LinearLayout) getView(R.id.ll_active_time);
        TextView tv_active_time = (TextView) getView(R.id.tv_active_time);
        LinearLayout ll_contacts = (LinearLayout) getView(R.id.ll_contacts);
        TextView tv_contacts = (TextView) getView(R.id.tv_contacts);
        LinearLayout ll_phone = (LinearLayout) getView(R.id.ll_phone);
        TextView tv_phone = (TextView) getView(R.id.tv_phone);
        LinearLayout ll_address = (LinearLayout) getView(R.id.ll_address);
        TextView tv_address = (TextView) getView(R.id.tv_address);

        // Each detail row is shown only when its text is non-empty, so an entry without prize
        // details shows no blank labels.
        bindRow(entity.getName(), ll_name, tv_name);
        bindRow(entity.getSource(), ll_source, tv_source);
        bindRow(entity.getGet_time(), ll_time, tv_time);
        bindRow(entity.getOpen_time(), ll_open_time, tv_open_time);
        bindRow(entity.getReward(), ll_reward, tv_reward);
        bindRow(entity.getActive_time(), ll_active_time, tv_active_time);
        bindRow(entity.getReal_linkman(), ll_contacts, tv_contacts);
        bindRow(entity.getReal_tel(), ll_phone, tv_phone);
        bindRow(entity.getReal_address(), ll_address, tv_address);

        // Listeners are replaced on every bind, so a recycled holder always acts on the entry it
        // currently shows.
        ll_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenRedPacketDialog dialog = new OpenRedPacketDialog();
                List<RedPacketJsEntity> packets = new ArrayList<>();
                // The loop runs once, building a one-element list from this entry's ids, name and
                // source.
                for (int i = 0; i < 1; i++) {
                    RedPacketJsEntity jsEntity = new RedPacketJsEntity();
                    jsEntity.setUser_envelope_id(entity.getUser_envelope_id());
                    jsEntity.setPacketId(entity.getEnvelope_id());
                    jsEntity.setPacketName(entity.getName());
                    jsEntity.setSource(entity.getSource());

                    packets.add(jsEntity);
                }
                // The dialog is attached to whichever activity MyApplication reports as current,
                // with the tag "list".
                dialog.showPackets(packets, MyApplication.getInstance().getCurrentActivity().getSupportFragmentManager(), "list");
            }
        });

        tv_confirm_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // real_code 0 means no code is needed; any other value goes through the code
                // dialog instead of calling confirmReceive here.
                if (entity.getReal_code() == 0) {
                    final ConfirmDialog4 dialog = new ConfirmDialog4(context);
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request starts before the dialog closes; the dialog does not
                            // wait for the result.
                            confirmReceive(entity.getUser_envelope_id());    //确认领取
                            dialog.dismiss();
                        }
                    });
                    dialog.showInfo("提示", "确认领取？一旦确认，无法修改", "确定", "取消");
                } else {  //需要验证码访问，跳转到验证码窗口
                    CheckCodeDialog dialog = new CheckCodeDialog();
                    dialog.showForPacket(entity.getUser_envelope_id(), MyApplication.getInstance().getCurrentActivity().getSupportFragmentManager(), "list");
                }
            }
        });

        // Every case sets all three controls because holders are reused; leaving one untouched
        // would carry over the previous entry's state. Statuses 2, 3, 5 and 6 differ only in the
        // icon shown.
        switch (entity.getStatus()) {
            case 1:  //显示拆红包入口
                imvState.setVisibility(View.GONE);
                ll_receive.setVisibility(View.VISIBLE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            case 2:  //参与奖，无需操作
                imvState.setVisibility(View.VISIBLE);
                imvState.setImageResource(R.mipmap.icon_thank_join);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            case 3:  //已到账，无需操作
                imvState.setVisibility(View.VISIBLE);
                imvState.setImageResource(R.mipmap.icon_red_packet_arrive_account);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            case 4:   //显示确认领取
                imvState.setVisibility(View.GONE);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.VISIBLE);
                break;
            case 5:  //已领取，无需操作
                imvState.setVisibility(View.VISIBLE);
                imvState.setImageResource(R.mipmap.icon_received_red_packet);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            case 6:  //已失效
                imvState.setVisibility(View.VISIBLE);
                imvState.setImageResource(R.mipmap.icon_red_packet_expire);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
            // Unknown statuses show neither an action nor an icon.
            default:
                imvState.setVisibility(View.GONE);
                ll_receive.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                break;
        }
    }

    private void confirmReceive(int envelopeId) {
        // envelopeId is read inside the callback, so it has to stay effectively final.
        apiRequest.receiveEnvelope(envelopeId, "", new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity o) {
                handleResult((BaseResultEntity) o);
            }

            public void handleResult(BaseResultEntity resultEntity) {
                // Inside the anonymous callback, super refers to ApiCallback, so its default
                // success handling runs before the result check.
                super.onSuccess(resultEntity);

                // Only ret 0 counts as success; the posted holder carries status 5, the value bind
                // shows as received, and this holder does not redraw its row itself.
                if (resultEntity != null && resultEntity.getRet() == 0) {
                    RedPacketHolder holder = new RedPacketHolder();
                    holder.setUserEnvelopeId(envelopeId);
                    holder.setStatus(5);
                    MyApplication.getBus().post(holder);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shown here and dismissed in onAfter, so the spinner brackets the request.
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progressDialog.dismiss();
            }

            @Override
            public void onError(Request request, Exception e, int tag) {
                // Errors get only the base handling; nothing is shown from here and the entry
                // keeps its status.
                super.onError(request, e, tag);
            }
        });
    }

    private void bindRow(String content, LinearLayout row, TextView value) {
        // A hidden row keeps its old text, which is overwritten when the row is shown again.
        if (!StringUtils.isEmpty(content)) {
            row.setVisibility(View.VISIBLE);
            value.setText(content);
        } else {
            row.setVisibility(View.GONE);
        }
    }
}
