/*
 * Builds the reward screen from one RewardDataEntity and turns each offered amount into a button
 * that sends the reward at once. sendReward shows a progress dialog, then posts the request with
 * the entered or default message. On reply it dismisses the dialog and calls postResult.
 * postResult broadcasts a RewardEvent on the application bus only when the intent carried a "tag".
 * Only a successful reply closes the screen.
 */
package com.pelmevex.app251437.activity.Pai;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.RewardApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.reward.RewardDataEntity;
import com.pelmevex.app251437.model.gift.RewardEvent;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

/**
 * Rewards a user with gold. "data" (RewardDataEntity) names the receiver, the target and the
 * amounts offered; a web page that opened it passes "tag" and "functionName" and gets the result
 * back as a RewardEvent.
 */
public class RewardActivity extends BaseActivity {
    /**
     * Read from the "data" extra and used without a null check, so this screen must be started
     * with it.
     */
    private RewardDataEntity data;
    private EditText descEdit;
    /**
     * Created once and reused: shown at the start of each send and dismissed in both callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "打赏");
        data = (RewardDataEntity) getIntent().getSerializableExtra("data");
        // String concatenation turns the url into a String, and a null url becomes the text
        // "null".
        ImageUtils2.loadImage(context, (SimpleDraweeView) findViewById(R.id.sdv_avatar), "" + data.getFaceUrl());
        ((TextView) findViewById(R.id.tv_name)).setText(data.getUserName());
        ((TextView) findViewById(R.id.tv_desc)).setText(data.getDesc());
        descEdit = (EditText) findViewById(R.id.et_desc);
        // The default reply is only a hint here; sendReward sends it when the box is left blank.
        descEdit.setHint(data.getDefaultReply());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在打赏...");
        LinearLayout stepsLayout = (LinearLayout) findViewById(R.id.ll_gold_steps);
        // A null list of amounts leaves the row empty, so no reward can be sent.
        if (data.getGoldStep() != null) {
            for (final float gold : data.getGoldStep()) {
                TextView stepView = (TextView) getLayoutInflater().inflate(R.layout.item_reward_gold, stepsLayout, false);
                // Whole amounts drop the decimal: 5.0 shows as "5", while 2.5 stays "2.5".
                stepView.setText(gold == (int) gold ? String.valueOf((int) gold) : String.valueOf(gold));
                stepView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There is no separate confirm step; a tap sends that amount immediately.
                        sendReward(gold);
                    }
                });
                stepsLayout.addView(stepView);
            }
        }
    }

    private void sendReward(final float gold) {
        // Blank or whitespace-only input falls back to the default reply; otherwise the trimmed
        // text is sent.
        final String desc = TextUtils.isEmpty(descEdit.getText().toString().trim())
                ? data.getDefaultReply() : descEdit.getText().toString().trim();
        progressDialog.show();
        new RewardApi<SimpleReplyEntity>().sendReward(1, data.getTargetTid(), data.getTargetType(), data.getTargetLink(),
                data.getTargetSource(), data.getToUid(), gold, desc, new ApiCallback<SimpleReplyEntity>() {
                    @Override
                    public void onError(Request request, Exception e, int code) {
                        // A failed request dismisses the dialog and reports status 2 with a fixed
                        // error text; the screen stays open for another try.
                        progressDialog.dismiss();
                        postResult(2, gold, desc, "网络错误");
                    }

                    @Override
                    public void onSuccess(SimpleReplyEntity response) {
                        progressDialog.dismiss();
                        // ret 0 means success: report status 1 with no error, then close. Any
                        // other ret shows the server's text and reports it as status 2.
                        if (response.getRet() == 0) {
                            Toast.makeText(context, "打赏成功", Toast.LENGTH_SHORT).show();
                            postResult(1, gold, desc, null);
                            finish();
                        } else {
                            Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                            postResult(2, gold, desc, response.getText());
                        }
                    }
                });
    }

    private void postResult(int status, float gold, String desc, String error) {
        String tag = getIntent().getStringExtra("tag");
        // Without a "tag", nothing is posted, so only callers that supplied one receive a result.
        if (tag == null) {
            return;
        }
        RewardEvent event = new RewardEvent();
        // The tag becomes the event key, so a listener can match the result to its own request.
        event.setKey(tag);
        event.setSource(1);
        event.setStatus(status);
        event.setType(3);
        event.setGold(gold);
        event.setDesc(desc);
        event.setError(error);
        // Carries the "functionName" extra back unchanged; it is null if the caller did not pass
        // it.
        event.setCallbackName(getIntent().getStringExtra("functionName"));
        // Posted on the shared application bus, where subscribers to RewardEvent receive it.
        MyApplication.getBus().post(event);
    }
}
