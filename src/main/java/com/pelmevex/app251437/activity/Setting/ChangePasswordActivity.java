/*
 * Lets a signed-in user change their password. The old, new and confirm fields share one
 * TextWatcher, which enables the submit button only when all three hold text, and each field has a
 * focus listener that recolours a divider line. A tap on submit runs local checks in onClick; if
 * they pass, submitChange sends the old and new passwords through ApiClient.changePassword behind
 * a progress dialog. On a zero result code the stored login row for the current uid gets the new
 * password, the account is logged out, and a non-cancelable dialog sends the user to
 * MainTabActivity flagged to log in again. initViews must run before initListeners, because the
 * listeners attach to the views it looks up.
 */
package com.pelmevex.app251437.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.activeandroid.query.Select;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResultEntity;
import com.pelmevex.app251437.entity.login.UserLoginEntity;
import com.pelmevex.app251437.util.AccountUtil;
import com.pelmevex.app251437.util.LoginNavUtils;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.pelmevex.app251437.wedgit.ConfirmDialog4;
import com.pelmevex.app251437.wedgit.WarningView;
import com.squareup.okhttp.Request;

/**
 * 更改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{


    private static final String TAG=ChangePasswordActivity.class.getSimpleName();


    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private VariableStateButton nextButton;
    private WarningView warningView;

    private LinearLayout findPasswordLayout;


    /**
     * Underline views for the fields. The focus listeners switch them between the selected and
     * unselected divider colours.
     */
    View passwordDivider;
    View confirmDivider;
    View confirmAgainDivider;


    /**
     * Fetched on the first touch that needs to hide the keyboard, then reused.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Created on the first submit and reused for later ones.
     */
    private ApiClient<BaseResultEntity> changeRequest;

    private ProgressDialog progressDialog;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        // The layout has to be set before initViews, or every findViewById lookup returns null.
        setContentView(com.pelmevex.app251437.R.layout.activity_change_password);
        setSlidrCanBack();
        initViews();
        initListeners();

    }

    private void initViews(){
        passwordDivider = findViewById(R.id.v_password_divider);
        confirmDivider = findViewById(R.id.v_confirm);
        confirmAgainDivider = findViewById(R.id.v_confirm_again);

        oldPassword = (EditText) findViewById(com.pelmevex.app251437.R.id.et_password_old);
        newPassword = (EditText) findViewById(com.pelmevex.app251437.R.id.et_password_new);
        confirmPassword = (EditText) findViewById(com.pelmevex.app251437.R.id.et_password_again);
        warningView = (WarningView) findViewById(com.pelmevex.app251437.R.id.warningview);
        nextButton = (VariableStateButton) findViewById(com.pelmevex.app251437.R.id.btn_next);
        findPasswordLayout = (LinearLayout) findViewById(com.pelmevex.app251437.R.id.ll_find_password);

        // Starts disabled; updateNextButton enables it once all three fields hold text.
        nextButton.setEnabled(false);
        // LoginNavUtils decides whether the find-password row is shown or removed from the layout.
        if (LoginNavUtils.shouldShowFindPassword(ChangePasswordActivity.this)){
            findPasswordLayout.setVisibility(View.VISIBLE);
        }else{
            findPasswordLayout.setVisibility(View.GONE);
        }

    }

    private void initListeners() {
        nextButton.setOnClickListener(this);
        findPasswordLayout.setOnClickListener(this);

        oldPassword.addTextChangedListener(textWatcher);
        newPassword.addTextChangedListener(textWatcher);
        confirmPassword.addTextChangedListener(textWatcher);

        // Each field's focus listener paints one divider in the selected colour while the field
        // has focus. The old-password field drives passwordDivider, the new-password field drives
        // confirmAgainDivider, and the confirm field drives confirmDivider.
        oldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    passwordDivider.setBackgroundResource(R.color.color_divider_selected);
                }
                else {
                    passwordDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });

        newPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_selected);
                }
                else {
                    confirmAgainDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });

        confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    confirmDivider.setBackgroundResource(R.color.color_divider_selected);
                }
                else {
                    confirmDivider.setBackgroundResource(R.color.color_divider_unselected);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelmevex.app251437.R.id.btn_next:
                // Disabled up front. Only the valid path below re-enables it directly; every early
                // return leaves it disabled until the next edit lets updateNextButton enable it
                // again.
                nextButton.setEnabled(false);
                String oldPwd = oldPassword.getText().toString();
                String password = newPassword.getText().toString();
                String confirmPwd = confirmPassword.getText().toString();
                // Checks run in a fixed order and stop at the first failure, so only one warning
                // shows. The new password is not tested for emptiness here; an empty string
                // matches [0-9]* below and gets the style warning.
                if(TextUtils.isEmpty(oldPwd)){
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入不能为空");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入不能为空");
                    return;
                }
                // Rejects all-digit passwords such as "123456". Because * also matches zero
                // characters, an empty new password is caught here too.
                if(password.matches("[0-9]*")){
                    warningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                // Rejects all-letter passwords such as "abcdef"; a mix such as "abc123" passes
                // both pattern checks.
                if(password.matches("[a-zA-Z]+")){
                    warningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                if (!password.equals(confirmPwd)) {
                    nextButton.setEnabled(false);
                    warningView.showWarning("两次密码输入不一致");
                    return;
                }
                // Runs only after the match check, so the new value compared here has already been
                // typed twice.
                if (oldPwd.equals(password)){
                    nextButton.setEnabled(false);
                    warningView.showWarning("新密码不能和旧密码一致哦");
                    return;
                }

                // The length rule lives in StringUtils.isValidPassword; the warning text gives a 6
                // to 16 character range. On success the button is re-enabled as soon as
                // submitChange returns, without waiting for the server's reply.
                if (StringUtils.isValidPassword(password)){
                    submitChange(oldPwd,password);
                    nextButton.setEnabled(true);
                }else{
                    nextButton.setEnabled(false);
                    warningView.showWarning("密码输入在6位到16位之间");
                    return;
                }

                break;
            case com.pelmevex.app251437.R.id.ll_find_password:
                nextButton.setEnabled(false);
                LoginNavUtils.openFindPassword(this);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, sends the change request and handles the reply. oldPwd is only
     * forwarded; newPwd is final because the success handler writes it into the local login row.
     */
    private void submitChange(String oldPwd,final String newPwd) {
        if (changeRequest == null) {
            changeRequest = new ApiClient<>();
        }

        // The dialog is built once and reused, so repeated submits only reset its message and show
        // it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage("正在提交中。。。");
        progressDialog.show();
        changeRequest.changePassword(oldPwd, newPwd, new ApiCallback<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity response) {
                handleResult((BaseResultEntity) response);
            }

            @Override
            public void onError(Request call, Exception e, int code) {
                // A network failure only closes the progress dialog. No warning appears, and the
                // button keeps the state onClick left it in.
                progressDialog.dismiss();
            }

            // super.onSuccess calls the ApiCallback base method, not the override above, so it
            // does not recurse. The dialog is closed before the branch, so it goes away for every
            // result code.
            public void handleResult(BaseResultEntity base){
                super.onSuccess(base);
                progressDialog.dismiss();
                switch (base.getRet()) {
                    // A zero ret means the change succeeded. Any other value ends here, after the
                    // dialog is dismissed, with no message.
                    case 0:
                        // Looks up the saved login row for the current uid; if no row exists, the
                        // password update is skipped.
                        UserLoginEntity loginEntity =new Select().from(UserLoginEntity.class)
                                .where("uid = ?", UserManager.getInstance().getUid2())
                                .executeSingle();
                        if (loginEntity != null) {
                            loginEntity.setUserPassword(newPwd);
                            loginEntity.save();
                        }

                        // Logs out with empty callbacks, so the outcome of the logout is not
                        // observed here.
                        AccountUtil.logout2(context, new AccountUtil.LogoutCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess3() {

                            }

                            @Override
                            public void onFailure(String error) {

                            }
                        });

                        // Made non-cancelable. Its confirm button starts MainTabActivity with
                        // should_login set to true.
                        final ConfirmDialog4 confirmDialog=new ConfirmDialog4(context);
                        confirmDialog.setCancelable(false);
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent intent=new Intent(ChangePasswordActivity.this, MainTabActivity.class);
                                intent.putExtra("should_login", true);
                                ChangePasswordActivity.this.startActivity(intent);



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
     * Called for all three fields through textWatcher. If all are non-empty, the button is orange
     * and enabled. Otherwise it is gray and disabled, with the background alpha set to 153 of 255
     * (60% opacity).
     */
    private void updateNextButton(){
        if (!TextUtils.isEmpty(oldPassword.getText()) && !TextUtils.isEmpty(newPassword.getText()) && !TextUtils.isEmpty(confirmPassword.getText())){
            nextButton.setBackgroundResource(R.drawable.corner_orange);
            nextButton.setEnabled(true);
        }else{
            nextButton.setBackgroundResource(R.drawable.corner_gray);
            nextButton.getBackground().setAlpha(153);
            nextButton.setEnabled(false);
        }
    }

    /**
     * Only afterTextChanged does work, so the button state is re-evaluated after every edit to any
     * field.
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
     * On each ACTION_DOWN, hides the soft keyboard using the focused view's window token.
     * Returning false leaves the touch unconsumed, so the view still handles it normally.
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
     * Finishes the screen directly; backClick funnels into the same path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public void backClick(View view){
        onBackPressed();
    }
}
