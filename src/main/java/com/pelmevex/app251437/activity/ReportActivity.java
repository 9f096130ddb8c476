/*
 * Collects a report reason and submits it together with ids taken from the launching intent.
 * Callers pass the ids under the public key constants; any key that is missing reads as 0. The
 * commit click trims the reason, rejects an empty reason with a toast, and otherwise sends the
 * report. The screen closes only when the server returns ret 0.
 */
package com.pelmevex.app251437.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.SystemApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.edit_report_reason)
    EditText edit_reportReason;

    /**
     * Intent extra keys that callers use to pass the report ids; each one is read with getIntExtra
     * and a default of 0.
     */
    public static final String USER_ID = "user_id";  //用户ID
    public static final String BELONG_TYPE = "belong_type"; //举报类型所属
    public static final String TYPE = "type" ;  //举报类型
    public static final String BELONG_ID = "belong_id"; //举报ID
    public static final String EXTEND_ID = "extend_id";  //举报文章时需要的IDS

    private int userId,belongType,reportType,belongId,extendId;

    private SystemApi<SimpleReplyEntity> reportRequest;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        setSlidrCanBack();

        // The fields must be bound before setSupportActionBar and clearCurrentActivity, because
        // both use the toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        reportRequest = new SystemApi<>();

        userId = getIntent().getIntExtra(USER_ID,0);
        belongType = getIntent().getIntExtra(BELONG_TYPE,0);
        reportType = getIntent().getIntExtra(TYPE,0);
        belongId = getIntent().getIntExtra(BELONG_ID,0);
        extendId = getIntent().getIntExtra(EXTEND_ID,0);

        clearCurrentActivity();
    }

    /**
     * Hides the action bar's title and removes the toolbar's content insets.
     */
    private void clearCurrentActivity() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({
            R.id.rl_commit,
            R.id.rl_finish,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_commit:
                loadGlobalAd(); // 上传举报
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    private void loadGlobalAd() {
        String warnCause = edit_reportReason.getText().toString().trim();
        // The reason is trimmed first, so a reason made only of spaces counts as empty.
        if (StringUtils.isEmpty(warnCause)){
            Toast.makeText(context,"请输入举报原因，举报原因不能为空！",Toast.LENGTH_SHORT).show();
        }else {
            reportRequest.reportContent(userId, warnCause, belongType, reportType, belongId, extendId, new ApiCallback<SimpleReplyEntity>() {
                @Override
                public void onSuccess(SimpleReplyEntity response) {
                    super.onSuccess(response);
                    // Only ret 0 shows the success toast and closes the screen. Any other ret
                    // leaves the screen open with the text kept.
                    if (response.getRet() == 0){
                        Toast.makeText(getApplicationContext(),""+getString(R.string.report_success_tip),Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The close button is disabled while the request runs and re-enabled in
                    // onAfter.
                    rl_finish.setEnabled(false);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    rl_finish.setEnabled(true);
                }

            });
        }
    }

    @Override
    public void finish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the reason field on every close path, because each path,
        // including back and success, goes through finish.
        imm.hideSoftInputFromWindow(edit_reportReason.getWindowToken(), 0);
        super.finish();
    }
}
