/*
 * Shows a group's announcement and edit time, taken from the launching intent's extras, and opens
 * the editor for admins. The screen is registered on the application bus between creation and
 * onDestroy. Any ContactTag event closes it, and the editor posts one after a successful update.
 */
package com.pelmevex.app251437.activity.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.contact.ContactTag;
import com.pelmevex.app251437.util.SpannableLinkHelper;

public class GroupAnnouncementActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView noticeText;

    private TextView recordText;

    private TextView editButton;

    /**
     * Stays 0 when the intent carries no "groupId" extra, and is passed on to the editor as is.
     */
    private int groupId;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_announcement);
        setSlidrCanBack();
        // Must be matched by the unregister in onDestroy so the bus does not keep a destroyed
        // activity.
        MyApplication.getBus().register(this);
        initView();
        if (getIntent() != null) {
            groupId = getIntent().getIntExtra("groupId", 0);
            String announcement = getIntent().getStringExtra("announcement");
            String record = getIntent().getStringExtra("noticeAt");
            int isAdmin = getIntent().getIntExtra("is_admin", 0);
            if (!TextUtils.isEmpty(announcement)) {
                // The announcement goes through SpannableLinkHelper before display. An empty or
                // missing extra leaves the layout's default text.
                noticeText.setText(SpannableLinkHelper.linkifyAtPhone(context, noticeText, announcement));
            }
            if (!TextUtils.isEmpty(record)) {
                recordText.setText(record);
            }
            // Only admins may edit the announcement
            if (isAdmin == 1) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);
            }
        }
        // Sets the toolbar title and the edit button's listener. It has to run after initView,
        // which looks up those views.
        loadGlobalAd();
        clearCurrentActivity();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        editButton = (TextView) findViewById(R.id.btn_edit);
        recordText = (TextView) findViewById(R.id.tv_record);
    }

    private void clearCurrentActivity() {

    }

    private void loadGlobalAd() {
        setupToolbar(toolbar, "群公告");
        editButton.setOnClickListener(this);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                Intent intent = new Intent(this, GroupAnnouncementEditActivity.class);
                // Hands the editor the text as currently displayed, converted to a plain string,
                // along with the group id.
                intent.putExtra("announcement", noticeText.getText().toString());
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Finishes on any ContactTag, without checking its group id.
     */
    public void onEvent(ContactTag event) {
        finish();
    }

}
