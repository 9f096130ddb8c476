/*
 * Resets a forgotten password using an SMS code, with an optional image captcha. On start,
 * loadVerifyCode asks the account API whether a captcha is needed and stores the answer in
 * picCodeRequired. That value later decides whether the send-code button demands captcha text.
 * Sending a code starts a 90-second countdown on the button through updateCodeButton and
 * startCountDown, which share countDownTimer as the marker of a running countdown. Submitting
 * validates the fields and sends captcha, SMS code and new password via resetPwd; on success,
 * logoutUser clears local session data and a dialog sends the user to MainTabActivity to log in
 * again.
 */
package com.pelmevex.app251437.activity.Setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.content.Intent;
import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.CaptchaLoader;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.entity.login.UserStatusEntity;
import com.pelmevex.app251437.entity.login.VerifyCodeEntiry;
import com.pelmevex.app251437.js.CookieUtil;
import com.pelmevex.app251437.js.system.SystemCookieUtil;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.squareup.okhttp.Request;
import com.umeng.message.UTrack;

import java.util.List;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG=FindPasswordActivity.class.getSimpleName();

    private Toolbar toolbar;
    private LinearLayout picCodeLayout;
    private LinearLayout changePicLayout;

    private EditText picCodeInput;
    private EditText verifyCodeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    private ImageView picCodeImage;
    private Button sendCodeButton;
    private Button nextButton;



    //是否需要展示图形验证码,1=需要,0=不需要
    private int picCodeRequired=0;

    /**
     * Set in startCountDown and reset to null in onFinish. While it is non-null, updateCodeButton
     * changes nothing.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created on first use and reused when loadVerifyCode is retried.
     */
    private AccountApi<VerifyCodeEntiry> verifyCodeRequest;

    //提交
    private ApiClient<BaseResultEntity> resetRequest;
    /**
     * Created on the first logout and reused.
     */
    private AccountApi<UserStatusEntity> userStatusRequest;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views. initViews must run before the
        // toolbar inset call and bindListeners, because both use those views.
        setContentView(com.pelmevex.app251437.R.layout.activity_find_password);
        setSlidrCanBack();
        initViews();
        // Removes the toolbar's start and end content insets.
        toolbar.setContentInsetsAbsolute(0, 0);
        bindListeners();

        // Fetched on creation. Until the answer arrives, picCodeRequired stays 0, so the send-code
        // button asks for no captcha.
        loadVerifyCode();


    }

    private void initViews(){
        toolbar = (Toolbar) findViewById(com.pelmevex.app251437.R.id.toolbar);
        picCodeLayout = (LinearLayout) findViewById(com.pelmevex.app251437.R.id.ll_pic_code);
        changePicLayout = (LinearLayout) findViewById(com.pelmevex.app251437.R.id.ll_change_pic);

        picCodeInput = (EditText) findViewById(com.pelmevex.app251437.R.id.et_pic_code);
        verifyCodeInput = (EditText) findViewById(com.pelmevex.app251437.R.id.et_verify_code);
        newPasswordInput = (EditText) findViewById(com.pelmevex.app251437.R.id.et_password_new);
        confirmPasswordInput = (EditText) findViewById(com.pelmevex.app251437.R.id.et_password_again);

        picCodeImage = (ImageView) findViewById(com.pelmevex.app251437.R.id.iv_pic_code);
        nextButton = (Button) findViewById(com.pelmevex.app251437.R.id.btn_next);
        sendCodeButton = (Button) findViewById(com.pelmevex.app251437.R.id.btn_code);

    }


    private void bindListeners(){
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        changePicLayout.setOnClickListener(this);

        picCodeInput.addTextChangedListener(textWatcher);
        verifyCodeInput.addTextChangedListener(textWatcher);
        newPasswordInput.addTextChangedListener(textWatcher);
        confirmPasswordInput.addTextChangedListener(textWatcher);

        // Touching the toolbar hides the keyboard; the touch is not consumed.
        toolbar.setOnTouchListener(touchListener);
    }

    /**
     * 加载是否需要展示图形验证码
     */
    private void loadVerifyCode(){
        // loadingView comes from the base class and is null-checked at every use.
        if (loadingView!= null){
            loadingView.showLoading();
        }
        if (verifyCodeRequest == null){
            verifyCodeRequest = new AccountApi<>();
        }
        // The request goes through AccountApi's method named logout, typed to return a
        // VerifyCodeEntiry whose data carries the captcha flag.
        verifyCodeRequest.logout(new ApiCallback<VerifyCodeEntiry>() {
            @Override
            public void onBefore(Request call) {
                super.onBefore(call);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(VerifyCodeEntiry response) {
                handleResult((VerifyCodeEntiry) response);
            }

            @Override
            public void onError(Request call, Exception e, int code) {
                // On a network failure, the loading view shows the error code and a retry tap
                // reruns loadVerifyCode. Any exception raised while setting this up is printed and
                // swallowed.
                try{
                    if (loadingView != null){
                        loadingView.showFailed(code);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadVerifyCode();
                            }
                        });
                    }

                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }

            public void handleResult(VerifyCodeEntiry result){
                // Calls the ApiCallback base onSuccess, not the override above, so it does not
                // recurse.
                super.onSuccess(result);
                switch (result.getRet()) {
                    case 0:
                        if (loadingView!= null){
                            loadingView.dismissLoadingView();
                        }
                        // With null data, picCodeRequired keeps its previous value (0 at first)
                        // and the captcha row keeps its layout visibility.
                        if (result.getData() != null) {
                            picCodeRequired = result.getData().getOpen();
                            // Only the value 1 loads a captcha image; every other value hides the
                            // captcha row. In onClick, every value other than 0 requires captcha
                            // text before a code is sent.
                            if (picCodeRequired == 1) {
                                refreshPicCode();
                            } else {
                                picCodeLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        // A nonzero ret shows the failure state with that code and the same retry
                        // action as a network error.
                        if (loadingView != null){
                            loadingView.showFailed(false,result.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadVerifyCode();
                                }
                            });
                        }
                        break;
                }
            }
        });

    }

    /**
     * Loads a fresh captcha image from ApiUrls.authCodeUrl into picCodeImage through the
     * CaptchaLoader singleton.
     */
    private void refreshPicCode(){
        CaptchaLoader.getInstance().loadImage(picCodeImage, ApiUrls.authCodeUrl);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.pelmevex.app251437.R.id.btn_next:
                // The captcha text is read and forwarded even when no captcha is required; it is
                // not validated on this path.
                String picCode=picCodeInput.getText().toString();
                String verifyCode=verifyCodeInput.getText().toString();
                // Checks stop at the first failure, each with its own toast, in this order: SMS
                // code present, both passwords present, passwords equal, then length via
                // isValidPassword. Unlike ChangePasswordActivity, there are no digit-only or
                // letter-only checks.
                if (TextUtils.isEmpty(verifyCode)){
                    Toast.makeText(context,"请填写验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPassword=newPasswordInput.getText().toString();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPasswordInput.getText().toString())){
                    Toast.makeText(context,"请填写密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPassword.equals(confirmPasswordInput.getText().toString())){
                    Toast.makeText(context,"输入密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!StringUtils.isValidPassword(newPassword)){
                    Toast.makeText(context,"密码输入在6位到16位之间",Toast.LENGTH_SHORT).show();
                    return;
                }
                submitReset(picCode,verifyCode,newPassword);

                break;
            case com.pelmevex.app251437.R.id.btn_code:
                // With no captcha needed, the code is requested with an empty captcha string.
                // Otherwise captcha text must be typed first, or a toast stops the request.
                if (picCodeRequired==0){
                    sendSmsCode("");
                }else{
                    String picCodeText = picCodeInput.getText().toString();
                    if (TextUtils.isEmpty(picCodeText)) {
                        Toast.makeText(context, "请先填写图形验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendSmsCode(picCodeText);
                }
                break;
            case com.pelmevex.app251437.R.id.ll_change_pic:
                // Fetches a new image and clears the field, so text typed for the previous image
                // is not kept.
                refreshPicCode();
                picCodeInput.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog and sends resetPwd. On a zero ret it runs a local logout and shows a
     * dialog leading back to login.
     */
    private void submitReset(String picCode, String verifyCode, final String newPassword){
        if (resetRequest==null){
            resetRequest=new ApiClient<>();
        }
        // progressDialog is declared at the end of the class; it is built on the first submit and
        // reused.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(context);
        }
        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();


        resetRequest.resetPwd(picCode,verifyCode, newPassword, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleResult((BaseResultEntity) response);
            }

            @Override
            public void onError(Request call, Exception e, int code) {
                // A network failure only closes the dialog; the user sees no message.
                progressDialog.dismiss();
            }

            public void handleResult(BaseResultEntity base){
                // Base onSuccess runs first, then the dialog is closed for every result code.
                super.onSuccess(base);
                progressDialog.dismiss();
                switch (base.getRet()) {
                    // Only ret 0 logs out and shows the re-login dialog; other codes end with no
                    // message.
                    case 0:

                        logoutUser();




                        // Made non-cancelable. Its confirm button opens MainTabActivity with
                        // should_login set to true.
                        final ConfirmDialog4 confirmDialog=new ConfirmDialog4(context);
                        confirmDialog.setCancelable(false);
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent intent=new Intent(FindPasswordActivity.this, MainTabActivity.class);
                                intent.putExtra("should_login",true);
                                FindPasswordActivity.this.startActivity(intent);



                            }
                        });


                        confirmDialog.setMessage("修改登录密码成功之后,需要重新登录哟~","确定");


                        break;
                    default:

                        break;
                }
            }
        });


    }

    /**
     * Clears the local session only when at least one UserDataEntity row is stored; with no rows
     * it does nothing.
     */
    private void logoutUser() {
        List<UserDataEntity> userDataList = new Select().from(UserDataEntity.class).execute();
        if (userDataList.size() > 0) {
            // Removes cookies through both cookie helpers before the user data is cleared.
            CookieUtil.removeCookie(FindPasswordActivity.this);
            SystemCookieUtil.removeCookie(context);
            try {
                // Unregisters the push alias built from the current uid, so it runs before
                // clearUserData wipes that uid. The callback only logs failures, and any thrown
                // exception is ignored so the rest of the cleanup still runs.
                MyApplication.getInstance().getmPushAgent().deleteAlias(UserManager.getInstance().getUid2()+"", "kUMessageAliasTypeUserId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        if (!isSuccess) {
                            if (message != null) {
                                Log.e(TAG, "removeAlias--->" + message);
                            }
                        }
                    }
                });
            } catch (Exception ex) {

            }

            // The status request is issued while user data is still present. After that, the user
            // data, login config, parent forum list and tags are cleared, and a CouponModel is
            // posted on the bus.
            loadUserStatus(0);
            UserManager.getInstance().clearUserData();
            ConfigManager.getInstance().clearLoginData();
            MyApplication.getInstance().getParentForumsList().clear();
            MyApplication.getBus().post(new CouponModel());
            MyApplication.mTags.clear();
        }

    }

    /**
     * Sends updateStatus with 1; the response is only passed to the ApiCallback base onSuccess.
     */
    private void loadUserStatus(final int refreshStatus) {
        if (userStatusRequest == null) {
            userStatusRequest = new AccountApi<>();
        }
        userStatusRequest.updateStatus(1, new ApiCallback<UserStatusEntity>() {
            @Override
            public void onSuccess(UserStatusEntity response) {
                handleResult((UserStatusEntity) response);
            }

            public void handleResult(UserStatusEntity status) {
                super.onSuccess(status);

            }
        });
    }

    /**
     * Requests an SMS code with type 3 and the given captcha text, which is empty when no captcha
     * is required. resetRequest is shared with submitReset and is created by whichever runs first.
     */
    private void sendSmsCode(String picCode){
        if (resetRequest==null){
            resetRequest=new ApiClient<>();
        }
        resetRequest.sendCode(3, picCode, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleResult((BaseResultEntity) response);
            }

            @Override
            public void onError(Request call, Exception e, int code) {
                // A failure shows the generic request-failed toast; the button is not locked and
                // no countdown starts.
                Toast.makeText(context, getString(com.pelmevex.app251437.R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            public void handleResult(BaseResultEntity baseResultEntity){
                super.onSuccess(baseResultEntity);
                switch (baseResultEntity.getRet()) {
                    // On success, the code field is cleared, the 90-second countdown starts, and a
                    // new captcha image is loaded even when the captcha row is hidden. Other codes
                    // end with no message.
                    case 0:
                        verifyCodeInput.setText("");

                        updateCodeButton(3);
                        refreshPicCode();
                        break;
                    default:

                        break;
                }
            }
        });
    }


    private void startCountDown(){
        // Runs 90000 ms in 1000 ms steps. onTick shows whole seconds left by integer division; for
        // example, 45600 ms becomes 45S.
        countDownTimer=new CountDownTimer(90000L,1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText(String.format("%dS后重新获取",millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Must be cleared before updateCodeButton(2), which does nothing while
                // countDownTimer is non-null.
                countDownTimer=null;
                updateCodeButton(2);
            }
        };
        countDownTimer.start();
    }

    private void updateCodeButton(int state){
        // A running countdown blocks every state change, so a second successful send cannot start
        // an overlapping timer and the button cannot be re-enabled early.
        if (countDownTimer == null){
            switch (state){
                case 1://disable
                    sendCodeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setText(R.string.get_sms_code);
                    break;
                case 2://normal
                    sendCodeButton.setBackgroundResource(R.drawable.corner_orange_hollow);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.color_ff6633));
                    sendCodeButton.setClickable(true);
                    sendCodeButton.setText(R.string.get_sms_code);
                    break;
                // Shows 90 at once so the label is right before the first tick, then starts the
                // timer that sets countDownTimer.
                case 3://countdown
                    sendCodeButton.setBackgroundResource(R.drawable.corner_ddd_hollow);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.color_999999));
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setText(String.format("%dS后重新获取",90));
                    startCountDown();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The captcha field is not part of this check, though its watcher also calls it. Unlike
     * ChangePasswordActivity, the gray disabled state keeps full opacity.
     */
    private void updateNextButton(){
        if (!TextUtils.isEmpty(verifyCodeInput.getText()) && !TextUtils.isEmpty(newPasswordInput.getText()) && !TextUtils.isEmpty(confirmPasswordInput.getText())){
            nextButton.setBackgroundResource(R.drawable.corner_orange);
            nextButton.setEnabled(true);
        }else{
            nextButton.setBackgroundResource(R.drawable.corner_gray);
            nextButton.setEnabled(false);
        }
    }

    /**
     * Shared by all four inputs; only afterTextChanged acts.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };

    /**
     * Hides the keyboard on ACTION_DOWN using the focused view's window token. Returning false
     * lets the toolbar still receive the touch.
     */
    View.OnTouchListener touchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        }
    };

    /**
     * Fetched on the first touch that needs it and kept for later ones.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public void onBackPressed() {
        finish();
    }

    public void backClick(View view){
        onBackPressed();
    }

    /**
     * Cancelling stops onTick from updating the button after the screen is destroyed.
     * countDownTimer is not reset to null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();;
        }
    }

    /**
     * Used only by submitReset, which creates it on the first submit.
     */
    private ProgressDialog progressDialog;
}
