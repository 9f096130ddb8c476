/*
 * Lets the user choose a new password for the phone number passed in the intent and sends it
 * through AccountApi.resetPassword. The submit button becomes clickable only once the trimmed
 * first field has six or more characters. submitPassword then applies its checks in order and
 * shows the first failing one on the WarningView. On a reply with ret 0, the locally stored
 * UserLoginEntity row gets the new password; it is found by uid when a user is logged in and by
 * phone otherwise. The success screen then replaces this one, and focus on either field recolors
 * its divider.
 */
package com.pelmevex.app251437.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.AccountApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.WarningView;
import com.squareup.okhttp.Request;

public class SetNewPasswordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_confirm_password)
    TextView tvConfirmPassword;
    @BindView(R.id.btn_set_password)
    VariableStateButton btnSetPassword;
    @BindView(R.id.divider_password)
    View dividerPassword;
    @BindView(R.id.divider_confirm_password)
    View dividerConfirmPassword;
    @BindView(R.id.warningview)
    WarningView warningview;
    AccountApi<BaseResultEntity> apiRequest;
    /**
     * Read once from the "phone" extra; sent with the reset request and used to find the stored
     * row when no user is logged in.
     */
    private String phone;
    private ProgressDialog progressDialog;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // Keeps the keyboard closed when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        apiRequest = new AccountApi<>();

        phone = getIntent().getStringExtra("phone");

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("设置中...");

        clearCurrentActivity();
        // Starts unclickable because both fields are empty; the text watchers change this as the
        // first field is edited.
        btnSetPassword.setClickable(false);
    }


    private void clearCurrentActivity() {
        rlFinish.setOnClickListener(this);
        btnSetPassword.setOnClickListener(this);
        // Both watchers call loadGlobalAd, which looks only at the first field, so the
        // confirmation field's content never affects clickability.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadGlobalAd();
            }
        });

        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadGlobalAd();
            }
        });

        etPassword.setOnFocusChangeListener(this);
        etConfirmPassword.setOnFocusChangeListener(this);
    }

    private void loadGlobalAd() {
        // Example: "  abc12 " trims to "abc12", five characters, so the button stays unclickable,
        // while "abc123" makes it clickable.
        if (etPassword.getText().toString().trim().length() >= 6) {
            btnSetPassword.setClickable(true);
        } else {
            btnSetPassword.setClickable(false);
        }
    }

    @Override
    protected void initWindow() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;

            case R.id.btn_set_password:
                submitPassword();
                break;

            default:
                break;
        }
    }


    private void submitPassword() {
        // Declared final so the callback can write this same value into the stored user row.
        final String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        // Checks run in this order and stop at the first hit: "123456" matches [0-9]* and "abcdef"
        // matches [a-zA-Z]+, and both show the style message. Mixed input such as "abc123" then
        // goes to StringUtils.isValidPassword and finally to the equality test with the trimmed
        // confirmation.
        if(password.matches("[0-9]*")){
            warningview.showWarning(getResources().getString(R.string.password_style_msg));
        }else if(password.matches("[a-zA-Z]+")){
            warningview.showWarning(getResources().getString(R.string.password_style_msg));
        }else if(!StringUtils.isValidPassword(password)){
            warningview.showWarning("密码输入在6位到16位之间");
        }else if(!password.equals(confirmPassword)){
            warningview.showWarning("两次输入密码不同");
        }else {
            // The dialog is closed only in onAfter below.
            progressDialog.show();
            apiRequest.resetPassword(phone, password, new ApiCallback<BaseResultEntity>() {
                @Override
                public void onSuccess(BaseResultEntity object) {
                    handleResult((BaseResultEntity) object);
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Request request, Exception e, int code) {
                    super.onError(request, e, code);
                }

                public void handleResult(BaseResultEntity result) {
                    super.onSuccess(result);
                    // Only ret 0 counts as success; any other value leaves the screen open with
                    // nothing shown by this method.
                    if (result.getRet() == 0) {
                        // A logged-in user's row is found by uid, otherwise by the phone extra; if
                        // no row matches, the database is left as it was but the success screen
                        // still opens.
                        if(UserManager.getInstance().isLoggedIn()){
                            UserLoginEntity userModel = (UserLoginEntity) new Select()
                                    .from(UserLoginEntity.class)
                                    .where("uid = ?", UserManager.getInstance().getUid2())
                                    .executeSingle();
                            if(userModel != null){
                                userModel.setUserPassword(password);
                                userModel.save();
                            }
                        }else {
                            UserLoginEntity userModel = (UserLoginEntity) new Select()
                                    .from(UserLoginEntity.class)
                                    .where("phone = ?", phone)
                                    .executeSingle();
                            if(userModel != null){
                                userModel.setUserPassword(password);
                                userModel.save();
                            }
                        }

                        Intent intent = new Intent(context, PswUpdateSuccessActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so going back from the
                        // success screen does not return here.
                        finish();
                    }
                }
            });
        }
        
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // b is true when the field gains focus; each field recolors only its own divider.
        switch (view.getId()) {
            case R.id.et_confirm_password:
                if (b)
                    dividerConfirmPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                else
                    dividerConfirmPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                break;

            case R.id.et_password:
                if (b)
                    dividerPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                else
                    dividerPassword.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                break;

            default:
                break;

        }
    }
}
