/*
 * Collects a claim code for a red packet and submits it with the packet id through
 * ApiRequest2.receiveEnvelope. showForPacket stores the packet id and then shows the dialog, so
 * callers use it in place of a bare show. On confirm, the dialog sends non-empty input and shows a
 * spinner while the call runs. When the server answers with ret 0, the dialog closes and posts a
 * RedPacketHolder on the application bus for its subscribers.
 */
package com.pelmevex.app251437.wedgit.dialog.RedPacketDialog;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.model.RedPacketHolder;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

public class CheckCodeDialog extends RedPacketDialogBase implements View.OnClickListener {

    /**
     * Assigned by CheckCodeDialog_ViewBinding from the layout ids, and set back to null when the
     * binding is unbound.
     */
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Created on the first confirm click and reused for every later submission from this dialog.
     */
    private ApiRequest2<BaseResultEntity> request;
    private ProgressDialog progressDialog;
    /**
     * Set only by showForPacket; it stays 0 if the dialog is shown through show directly.
     */
    private int packetId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_check_code_dialog;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initProgress() {
        // Built once here; the request callbacks show it in onBefore and dismiss it in onAfter, so
        // it covers exactly the span of one call.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("正在验证...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
        imvClose.setOnClickListener(this);
    }

    /**
     * The id is stored before show so that any confirm click in this showing sends it with the
     * code.
     */
    public void showForPacket(int packetId, android.support.v4.app.FragmentManager fragmentManager, String tag){
        this.packetId = packetId;
        show(fragmentManager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                if(request == null){
                    request = new ApiRequest2<>();
                }
                String code = etCode.getText().toString();
                // Input that StringUtils.isEmpty rejects is never sent; the user gets a toast
                // asking for the code instead.
                if(!StringUtils.isEmpty(code)) {

                    request.receiveEnvelope(packetId, code,new ApiCallback<BaseResultEntity>(){
                        @Override
                        public void onSuccess(BaseResultEntity o) {
                            // Passes the result to onSuccessEntity, which also runs the base
                            // onSuccess before checking ret.
                            onSuccessEntity((BaseResultEntity) o);
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            progressDialog.show();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Request request, Exception e, int id) {
                            super.onError(request, e, id);
                        }

                        public void onSuccessEntity(BaseResultEntity result){
                            super.onSuccess(result);
                            // Only ret 0 counts as success; any other ret leaves the dialog open,
                            // and this callback shows no message for it.
                            if(result.getRet() == 0){
                                CheckCodeDialog.this.dismiss();
                                Toast.makeText(CheckCodeDialog.this.getContext(), "验证成功", Toast.LENGTH_SHORT).show();
                                // The holder posted on MyApplication.getBus() carries packetId in
                                // total and 5 in remaining.
                                RedPacketHolder redPacketHolder = new RedPacketHolder();
                                redPacketHolder.setTotal(packetId);
                                redPacketHolder.setRemaining(5);
                                MyApplication.getBus().post(redPacketHolder);
                                CheckCodeDialog.this.dismiss();
                            }
                        }
                    });
                }else{
                    Toast.makeText(getContext(), "请先输入领奖暗号", Toast.LENGTH_SHORT).show();
                }
                break;
            // Closing sends no request; an open request is not cancelled here.
            case R.id.imv_close:
                dismiss();
                break;
        }
    }
}
