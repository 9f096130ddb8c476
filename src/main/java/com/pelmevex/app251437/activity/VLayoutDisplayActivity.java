/*
 * Shows a one-off list of info-flow modules. A RecyclerView gets a VirtualLayoutManager and an
 * InfoFlowAdapter built on the same manager and view pool. It then fetches one page of
 * ModuleDataEntity through PostApi and adds the returned data to the adapter when the call
 * succeeds.
 */
package com.pelmevex.app251437.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.infoflow2.InfoFlowAdapter;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.infoflowmodule.base.ModuleDataEntity;
import com.squareup.okhttp.Request;

public class VLayoutDisplayActivity extends BaseActivity {
    private RecyclerView recyclerView;

    private InfoFlowAdapter adapter;
    private VirtualLayoutManager layoutManager;

    /**
     * Loader for module data, built with the activity and used once in initAfterCreate.
     */
    private PostApi<ModuleDataEntity> moduleLoader = new PostApi<>();

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vlayout_display);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        layoutManager = new VirtualLayoutManager(this);
        // The adapter receives the RecyclerView's own recycled view pool and the same layout
        // manager that is set on the list below.
        adapter = new InfoFlowAdapter(this,
                recyclerView.getRecycledViewPool(),
                layoutManager,
                true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        moduleLoader.loadCursor(1, 1, 0, new ApiCallback<ModuleDataEntity>() {
            // Runs the base onSuccess, then appends entity.getData() to the adapter; an entity
            // without data is passed on unchecked.
            public void showModuleEntity(ModuleDataEntity entity) {
                super.onSuccess(entity);
                adapter.addModuleData(entity.getData());
            }

            @Override
            public void onSuccess(ModuleDataEntity response) {
                showModuleEntity((ModuleDataEntity)response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Failures and the before and after hooks only defer to ApiCallback, so the list stays
            // empty on error.
            @Override
            public void onError(Request request, Exception e, int code) {
                super.onError(request, e, code);
            }
        });
    }
}
