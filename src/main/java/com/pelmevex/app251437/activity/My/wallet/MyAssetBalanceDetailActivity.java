/*
 * Fetches one fund record by the "asset_detail_id" extra and fills five text views once the reply
 * arrives. Nothing is shown until the callback runs. A reply with non-zero ret or no data shows
 * the server's text as a toast and leaves the views unfilled.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.my.MyAssetBalanceDetailEntity;
import com.pelmevex.app251437.entity.my.MyAssetBalanceEntity;

/**
 * One fund record ("asset_detail_id"): title, amount, date, balance after it and remarks.
 */
public class MyAssetBalanceDetailActivity extends BaseActivity {

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_asset_balance_detail);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "明细详情");
        // Without the extra the id defaults to 0, and that value is still sent to loadBillInfo.
        new ApiClient<MyAssetBalanceDetailEntity>().loadBillInfo(getIntent().getIntExtra("asset_detail_id", 0),
                new ApiCallback<MyAssetBalanceDetailEntity>() {
                    @Override
                    public void onSuccess(MyAssetBalanceDetailEntity entity) {
                        if (entity.getRet() != 0 || entity.getData() == null) {
                            // entity.getText() carries the server's message for a failed reply;
                            // the screen stays open with empty fields.
                            Toast.makeText(context, entity.getText(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The detail reply's payload has the same MyAssetBalanceData type as a row
                        // of the record list, so the same getters fill the views.
                        MyAssetBalanceEntity.MyAssetBalanceData data = entity.getData();
                        ((TextView) findViewById(R.id.tv_title)).setText(data.getTitle());
                        ((TextView) findViewById(R.id.tv_amount)).setText(data.getAmount());
                        ((TextView) findViewById(R.id.tv_date)).setText(data.getDate());
                        ((TextView) findViewById(R.id.tv_balance)).setText(data.getBalance());
                        ((TextView) findViewById(R.id.tv_tips)).setText(data.getTips());
                    }
                });
    }
}
