/*
 * Shows the user's shipping addresses in a list and reloads them from the server whenever this
 * screen or the add screen reports a change. loadAddresses drives the loading view and fills the
 * shared adapter. The adapter's delete and default callbacks, and any non-cancelled return from
 * AddShippingAddressActivity, set RESULT_OK so the caller sees a change. setResult only records
 * the result, so it can be set many times before the activity finishes.
 */
package com.pelmevex.app251437.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.adapter.ShippingAddressAdapter;
import com.pelmevex.app251437.api.ApiClient;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.wallet.MyShippingAddressEntity;
import com.squareup.okhttp.Request;

/**
 * Manages the shipping addresses: add, edit, delete and choose the default. Returns RESULT_OK when
 * anything changed, so the caller reloads its list.
 */
public class ManageShippingAddressActivity extends BaseActivity {
    /**
     * Created once in initAfterCreate; each reload replaces its rows through setAddresses or
     * clear.
     */
    private ShippingAddressAdapter adapter;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manage_shipping_address);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "管理收货地址");
        adapter = new ShippingAddressAdapter(this);
        // The adapter calls these after its own delete or default change, so this screen only
        // records the result and does not reload.
        adapter.setListener(new ShippingAddressAdapter.AddressActionListener() {
            @Override
            public void onAddressDeleted() {
                setResult(RESULT_OK);
            }

            @Override
            public void onDefaultChanged() {
                setResult(RESULT_OK);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is sent, but onActivityResult ignores requestCode and reacts
                // only to resultCode.
                startActivityForResult(new Intent(context, AddShippingAddressActivity.class), 100);
            }
        });
        loadAddresses();
    }

    private void loadAddresses() {
        // loadingView comes from BaseActivity and may be absent for this layout, so every use is
        // null-checked.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        new ApiClient<MyShippingAddressEntity>().loadAddresses(new ApiCallback<MyShippingAddressEntity>() {
            @Override
            public void onError(Request request, Exception e, int code) {
                if (loadingView != null) {
                    loadingView.showFailed(false, code);
                    // A tap on the failed view re-runs the whole load, which shows the loading
                    // state again.
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAddresses();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(MyShippingAddressEntity entity) {
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                }
                // A reply with non-zero ret or no data empties the list rather than keeping rows
                // from an earlier load.
                if (entity.getRet() == 0 && entity.getData() != null) {
                    adapter.setAddresses(entity.getData());
                } else {
                    adapter.clear();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except RESULT_CANCELED counts as a change, including a custom code, so the
        // caller is told and the list is fetched again.
        if (resultCode != RESULT_CANCELED) {
            setResult(RESULT_OK);
            loadAddresses();
        }
    }
}
