/*
 * Lets the user edit and submit a remark name for another user. It reads the user's current name,
 * id and a first-entry flag from the intent, prefills the text box, and turns the finish button on
 * or off as the text changes. Finish sends the trimmed text with sendFollowName. A ret of 0 posts
 * the text as a TextHolder on the app bus and closes the screen; any other ret shows the server's
 * message in a toast and keeps the screen open.
 */
package com.pelmevex.app251437.activity.My;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.model.text.TextHolder;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.squareup.okhttp.Request;

public class SetBakNameActivity extends BaseActivity {

    @BindView(R.id.bak_name_toolbar)
    Toolbar bak_name_toolbar;

    @BindView(R.id.rl_cancel)
    TextView rl_cancel;

    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.et_bak_name)
    EditText et_bak_name;

    /**
     * Selects the enable rule: on first entry any non-empty text is accepted; otherwise the text
     * must differ from the original name.
     */
    private boolean firstEnter = false;
    private String userName;
    /**
     * Defaults to 0 when the extra is absent or reading it fails.
     */
    private int userId;

    private ApiRequest2<SimpleReplyEntity> bakNameRequest;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_bak_name);
        setSlidrCanBack();
        ButterKnife.bind(this);
        setSupportActionBar(bak_name_toolbar);
        bak_name_toolbar.setContentInsetsAbsolute(0, 0);

        bakNameRequest = new ApiRequest2<>();

        // If reading the extras throws, all three values fall back to their defaults.
        try {
            if (getIntent() != null) {
                userName = getIntent().getStringExtra("user_name");
                userId = getIntent().getIntExtra("user_id", 0);
                firstEnter = getIntent().getBooleanExtra("first_enter", false);
            }
        } catch (Exception e) {
            userName = "";
            userId = 0;
            firstEnter = false;
        }

        et_bak_name.requestFocus();
        et_bak_name.setText(userName);
        // Puts the cursor after the prefilled name.
        et_bak_name.setSelection(et_bak_name.getText().length());

        // On first entry the button starts enabled. When editing, it starts disabled, because the
        // prefilled text equals the original name.
        setFinishEnabled(firstEnter);

        et_bak_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (firstEnter) {
                    if (StringUtils.isEmpty(input)) {
                        setFinishEnabled(false);
                    } else {
                        setFinishEnabled(true);
                    }
                } else {
                    // The comparison uses the untrimmed input. For example, with "Tom" as the
                    // original, typing "Tom " enables finish, and the submitted text after
                    // trimming is "Tom" again.
                    if (input.equals(userName)) {
                        setFinishEnabled(false);
                    } else {
                        setFinishEnabled(true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.rl_cancel, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                // Cancel closes without sending anything.
                finish();
                break;
            case R.id.tv_finish:
                // Finish only starts the request; the screen closes later in handleReply if the
                // reply succeeds.
                clearCurrentActivity();
                break;
        }
    }

    // 提交备注名 -------------------------------------------------------------------------------------
    private void clearCurrentActivity() {
        // Trimmed at submit time and declared final so the callback can post the same string.
        final String text = et_bak_name.getText().toString().trim();
        bakNameRequest.sendFollowName(userId, text, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity o) {
                handleReply((SimpleReplyEntity) o);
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
            public void onError(Request request, Exception exception, int ret) {
                // Errors are passed to the superclass only; the screen stays open and the button
                // is unchanged.
                super.onError(request, exception, ret);
            }

            public void handleReply(SimpleReplyEntity replyEntity) {
                // super.onSuccess is called here, because the onSuccess override only delegates.
                super.onSuccess(replyEntity);
                // Only ret 0 counts as success.
                if (replyEntity.getRet() == 0) {
                    MyApplication.getBus().post(new TextHolder(text));
                    SetBakNameActivity.this.finish();
                } else {
                    Toast.makeText(SetBakNameActivity.this, replyEntity.getText(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 设置状态栏的颜色 ----------------------------------------------------------------------------------------
    @Override
    protected void initWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same status-bar handling as the other screens: light mode below Lollipop or from M
            // upward.
            setBarStatus(false);
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    /**
     * Both states use the color_vice color; the disabled state rebuilds it with alpha 153 of 255
     * so it looks faded.
     */
    private void setFinishEnabled(boolean enabled) {
        if (enabled) {
            tv_finish.setEnabled(true);
            tv_finish.setTextColor(getResources().getColor(R.color.color_vice));
        } else {
            tv_finish.setEnabled(false);
            int color = getResources().getColor(R.color.color_vice);
            // Red, green and blue are taken from bits 16–23, 8–15 and 0–7. For example, 0xFF3366CC
            // becomes argb(153, 0x33, 0x66, 0xCC).
            tv_finish.setTextColor(Color.argb(153, (color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff)));
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls the superclass; this screen registers nothing on the bus, so there is nothing
        // to release.
        super.onDestroy();
    }

}
