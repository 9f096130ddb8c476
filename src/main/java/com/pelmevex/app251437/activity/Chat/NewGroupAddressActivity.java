/*
 * Lets the user pick an address for the group whose id comes in the "groupId" extra. Tapping the
 * address field opens PickAddressActivity directly below Android 6.0, and from 6.0 on only after
 * fine-location permission is granted through AndPermission under request code 200. The picker's
 * result arrives under request code 100, and a non-empty "name" extra replaces the address text.
 */
package com.pelmevex.app251437.activity.Chat;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class NewGroupAddressActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView addressView;
    private Button nextButton;

    private String groupId;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_group_address);
        setSlidrCanBack();

        clearCurrentActivity();
        if (getIntent() != null) {
            // groupId stays null when the extra is absent.
            groupId = getIntent().getStringExtra("groupId");
        }
        loadGlobalAd();
        loadData();
    }

    private void clearCurrentActivity() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        addressView = (TextView) findViewById(R.id.tv_address);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    private void loadGlobalAd() {
        setupToolbar(toolbar, "");
        addressView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // Runtime permission requests exist only from API 23, so older versions open the
                // picker at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openAddressPicker();
                    return;
                }

                AndPermission.with(this)
                        .requestCode(200)
                        .callback(permissionCallback)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .start();
                break;
        }

    }

    /**
     * Only a success for code 200 opens the picker; a denial does nothing and the address stays
     * unchanged.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 200) {
                openAddressPicker();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };

    private void openAddressPicker() {
        startActivityForResult(new Intent(this, PickAddressActivity.class), 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Cancelled results, null data and an empty name all leave the current address
                // text as it is.
                if (resultCode == RESULT_OK && data != null) {
                    String address = data.getStringExtra("name");
                    data.getStringExtra("latitude");
                    data.getStringExtra("longitude");

                    if (!TextUtils.isEmpty(address))
                        addressView.setText(address);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setting a result.
        finish();
    }
}
