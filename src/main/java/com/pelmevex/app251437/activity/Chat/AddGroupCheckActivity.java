/*
 * Shows one group-join application and lets the reviewer agree to it or reject it. On creation,
 * the application id comes from the intent extra APPLY_ID. clearCurrentActivity then fetches the
 * details through applyInfoApi and fills the text views, and the returned status decides whether
 * the review buttons or a result label is shown. Agreeing or rejecting goes through a confirmation
 * or input dialog into submitReview, which posts the decision with replyApi and finishes with
 * RESULT_OK when ret is 0. applicantUid is shared between the details callback and the name click
 * that opens the applicant's profile.
 */
package com.pelmevex.app251437.activity.Chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.ApiRequest;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.chat.AddGroupCheckEntity;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.wedgit.ConfirmDialog;
import com.pelmevex.app251437.wedgit.ConfirmDialog2;
import com.pelmevex.app251437.wedgit.InputDialog;
import com.squareup.okhttp.Request;

public class AddGroupCheckActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;                //标题栏
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;         //申请人姓名
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;         //部落名称
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;         //申请时间
    @BindView(R.id.tv_apply_reason)
    TextView tv_apply_reason;       //申请理由
    @BindView(R.id.btn_back)
    RelativeLayout btn_back;        //返回键
    @BindView(R.id.ll_check)
    LinearLayout ll_check;          //审核按钮
    @BindView(R.id.btn_reject)
    TextView btn_reject;            //拒绝按钮
    @BindView(R.id.btn_agree)
    TextView btn_agree;             //同意按钮
    @BindView(R.id.tv_apply_result)
    TextView tv_apply_result;       //审核结果

    /**
     * Created anew on each reject click; its confirm listener reads the typed text as the
     * rejection reason.
     */
    private InputDialog rejectDialog; //拒绝原因输入框
    private ConfirmDialog2 confirmDialog; //确认同意入群对话框
    /**
     * Recreated on every load, including each retry started from the failure view.
     */
    private ApiRequest<AddGroupCheckEntity> applyInfoApi;
    private ApiRequest<SimpleReplyEntity> replyApi; //审核申请API
    /**
     * Built on the first submission and reused for later ones.
     */
    private ProgressDialog progressDialog;
    /**
     * Shows the server's text when a submission returns a non-zero ret.
     */
    private ConfirmDialog resultDialog;

    /**
     * Defaults to 0 when the intent carries no APPLY_ID; both the details request and the
     * submission send this value.
     */
    private int applyId;
    /**
     * Stays 0 until the details load, so a name tap before then opens the profile for uid "0".
     */
    private int applicantUid;


    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_group_check);
        setSlidrCanBack();
        ButterKnife.bind(this);

        // Removes the toolbar's default start and end insets so its custom content spans the full
        // width.
        toolbar.setContentInsetsAbsolute(0, 0);

        //审核申请API
        replyApi = new ApiRequest<SimpleReplyEntity>();

        applyId = getIntent().getIntExtra("APPLY_ID", 0);

        // The details request starts only after binding, because its callback writes into the
        // bound views.
        clearCurrentActivity();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    //加载入群申请详情
    private void clearCurrentActivity() {
        // The loading state stays up until the callback either dismisses it or turns it into a
        // failure view.
        if (loadingView != null) {
            loadingView.showLoading();
        }

        applyInfoApi = new ApiRequest<AddGroupCheckEntity>();
        applyInfoApi.getApply(applyId, new ApiCallback<AddGroupCheckEntity>() {

            @Override
            public void onSuccess(AddGroupCheckEntity o) {
                // Forwards to handleEntity, which calls the base onSuccess before it touches the
                // views.
                handleEntity((AddGroupCheckEntity) o);
            }

            public void handleEntity(AddGroupCheckEntity entity) {
                super.onSuccess(entity);


                // Any exception while filling the views is printed and swallowed, leaving whatever
                // was already set on screen.
                try {
                    if(loadingView != null)
                        loadingView.dismissLoadingView();
                    // ret 0 means the details are usable; any other value shows the server's text
                    // on the loading view. With ret 0 but no data, the loading view is dismissed
                    // and the layout defaults stay.
                    if (entity.getRet() == 0) {
                        if (entity.getData() != null) {
                            AddGroupCheckEntity.DataEntity dataEntity = entity.getData();

                            tv_apply_name.setText(dataEntity.getUsername());
                            tv_group_name.setText(dataEntity.getGroup_name());
                            tv_apply_time.setText(dataEntity.getTime());
                            // The localized label comes first, and only the reason is wrapped in
                            // the grey #666666 font tag.
                            tv_apply_reason.setText(Html.fromHtml(getResources()
                                    .getString(R.string.text_apply_reason) + "<font color='#666666'>" + dataEntity.getReason() + "</font>"));

                            applicantUid = dataEntity.getUid();
                            // Status 1 means pending, so only then are the agree and reject
                            // buttons shown. Statuses 2, 3 and 4 hide the buttons and show the
                            // agreed, rejected or auto-rejected text. Any other value leaves both
                            // views as the layout defines them.
                            switch (dataEntity.getStatus()) {
                                case 1:
                                    ll_check.setVisibility(View.VISIBLE);
                                    tv_apply_result.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    ll_check.setVisibility(View.GONE);
                                    tv_apply_result.setVisibility(View.VISIBLE);
                                    tv_apply_result.setText(getResources().getString(R.string.have_agreed));
                                    break;
                                case 3:
                                    ll_check.setVisibility(View.GONE);
                                    tv_apply_result.setVisibility(View.VISIBLE);
                                    tv_apply_result.setText(getResources().getString(R.string.have_rejected));

                                    break;
                                case 4:
                                    ll_check.setVisibility(View.GONE);
                                    tv_apply_result.setVisibility(View.VISIBLE);
                                    tv_apply_result.setText(getResources().getString(R.string.have_auto_reject));
                                    break;
                                default:
                                    break;
                            }

                        }

                    }else{
                        loadingView.showFailedText(false, entity.getText());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorStatus) {
                super.onError(request, e, errorStatus);
                if(loadingView != null) {
                    // A failed request turns the loading view into a retry prompt whose click
                    // reruns the whole load with a fresh applyInfoApi.
                    loadingView.showFailed(errorStatus);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCurrentActivity();
                        }
                    });
                }
            }
        });

    }


    /**
     * Bound to the applicant name and the two review buttons; a tap on the name opens the
     * applicant's profile.
     */
    @OnClick({R.id.tv_apply_name,R.id.btn_reject, R.id.btn_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reject:
                // A rejection carries a reason, so the input dialog collects one and passes it to
                // submitReview with status 2.
                rejectDialog = new InputDialog(this);

                rejectDialog.showInfo(getResources().getString(R.string.sure), getResources().getString(R.string.cancel));
                rejectDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rejectDialog.dismiss();
                    }
                });
                rejectDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rejectDialog.dismiss();
                        // The text is read after the dialog is dismissed and sent unchanged as the
                        // reason.
                        String reason = rejectDialog.getInputText();
                        submitReview(2, reason);

                    }
                });
                break;
            case R.id.btn_agree:
                confirmDialog = new ConfirmDialog2(this);
                // Built from the text currently shown: name A and group B give 确定同意A加入"B"?
                String message = "确定同意" + tv_apply_name.getText().toString() + "加入\"" + tv_group_name.getText() + "\"?";
                confirmDialog.showInfo(message, getResources().getString(R.string.sure), getResources().getString(R.string.cancel));
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Agreeing carries no reason, so status 1 goes out with an empty string.
                        submitReview(1, "");
                    }
                });
                break;
            case R.id.tv_apply_name:
                Intent intent = new Intent(context, PersonHomeActivity.class);
                // The profile screen receives the uid as a string extra under the key uid.
                intent.putExtra("uid", String.valueOf(applicantUid));
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    //提交结果，status 1：同意，2：拒绝
    private void submitReview(int status, String reason) {

        // The dialog is cancelable, so the user can close it while the request keeps running; both
        // the success and the error paths close it as well.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setTitle("正在处理...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        replyApi.handleApply(applyId, status, reason, new ApiCallback<SimpleReplyEntity>() {

            @Override
            public void onSuccess(SimpleReplyEntity o) {
                handleReply((SimpleReplyEntity) o);
            }

            public void handleReply(SimpleReplyEntity entity) {
                super.onSuccess(entity);

                // On ret 0 the result is set to RESULT_OK before finish, so the starting activity
                // receives it. On any other code the screen stays open and the server's message
                // appears in a dialog.
                if (entity.getRet() == 0) {
                    Toast.makeText(context, "操作成功", Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);

                    finish();
                } else {
                    resultDialog = new ConfirmDialog(context);
                    resultDialog.showInfo(entity.getText(),getResources().getString(R.string.i_know));

                }
                // finish() only schedules closing, so this line still runs and closes the progress
                // dialog in both outcomes.
                progressDialog.dismiss();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e, int errorStatus) {
                super.onError(request, e, errorStatus);
                // An error only closes the progress dialog; the review buttons stay as they were,
                // so the user can submit again.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void initWindow() {
        // Status bar styling is applied below API 21 and from API 23 on; on API 21 and 22 the
        // window is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without setting a result.
        finish();
    }


}
