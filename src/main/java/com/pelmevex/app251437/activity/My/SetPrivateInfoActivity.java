/*
 * Privacy screen that saves the settings on every option tap. Taps on the four audience options
 * and the two duration options all go to onClick. onClick highlights the tapped option, stores its
 * array index in who or howLong, and sends both current values through setHomePagePrivacy. A back
 * tap or an account-removal tap returns before any request is sent.
 */
package com.pelmevex.app251437.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Setting.AccountLogoutActivity;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.SimpleReplyEntity;

/**
 * Privacy settings: who may see the user's home-page lists (0 everyone, 1 logged-in users,
 * 2 followed users, 3 followed users and fans) and for how long (1 half a year, 2 one month), and
 * the way to the account-removal screen.
 */
public class SetPrivateInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The index in this array is the audience code sent to the server; for example, tapping
     * tv_follow (index 2) sets who to 2.
     */
    private static final int[] WHO_IDS = {R.id.tv_all_user, R.id.tv_login, R.id.tv_follow, R.id.tv_follow_fans};
    /**
     * Every loop over this array starts at 1, so positions 1 and 2 match the duration codes
     * directly and the leading 0 is never passed to findViewById.
     */
    private static final int[] HOW_LONG_IDS = {0, R.id.tv_half_year, R.id.tv_one_month};
    /**
     * Both values start at 0 until the matching option is tapped, so the first audience tap sends
     * howLong 0 along with it.
     */
    private int who = 0;
    private int howLong = 0;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_private_info);
        setSlidrCanBack();
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_account_logout).setOnClickListener(this);
        for (int id : WHO_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts at 1 to skip entry 0 of HOW_LONG_IDS.
        for (int i = 1; i < HOW_LONG_IDS.length; i++) {
            findViewById(HOW_LONG_IDS[i]).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
            return;
        }
        if (id == R.id.tv_account_logout) {
            startActivity(new Intent(this, AccountLogoutActivity.class));
            return;
        }
        // Sets the selected state on each of the four audience views, marking only the tapped one,
        // and records the tapped option's index in who.
        for (int i = 0; i < WHO_IDS.length; i++) {
            findViewById(WHO_IDS[i]).setSelected(WHO_IDS[i] == id);
            if (WHO_IDS[i] == id) {
                who = i;
            }
        }
        // The inner loop runs only when the tapped id is a duration option; it selects that option
        // and deselects the other one.
        for (int i = 1; i < HOW_LONG_IDS.length; i++) {
            if (HOW_LONG_IDS[i] == id) {
                howLong = i;
                for (int j = 1; j < HOW_LONG_IDS.length; j++) {
                    findViewById(HOW_LONG_IDS[j]).setSelected(j == i);
                }
            }
        }
        // Every option tap sends both fields, so audience and duration are always saved together;
        // a reply with ret 0 is silent, and any other ret shows the server's text.
        new ApiRequest2<SimpleReplyEntity>().setHomePagePrivacy(who, howLong, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                if (response.getRet() != 0) {
                    Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
