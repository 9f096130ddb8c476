/*
 * Loads the credential image URLs once from ConfigManager and hands that list to ImageAdapter.
 * ImageClickListener later reads the same field back through adapter.activity to build the preview
 * set and find the tapped position.
 */
package com.pelmevex.app251437.activity.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.wedgit.QfPullRefreshRecycleView;

import java.util.List;

import com.pelmevex.app251437.util.ConfigManager;

import listener.NoDoubleClickListener;

/**
 * Shows the credential images from ConfigManager in a list with no refresh or paging; tapping
 * one opens a full-screen preview.
 */
public class CredentialsImageActivity extends BaseActivity {
    public QfPullRefreshRecycleView recyclerView;
    /**
     * Null if ConfigManager has no images. ExplainActivity opens this screen only when the list is
     * non-empty.
     */
    public List<String> imageUrls;

    /**
     * Static launcher that needs no extras, because the activity reads its data from ConfigManager
     * itself.
     */
    public static void naveToActivity(Context context) {
        Intent intent = new Intent(context, CredentialsImageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credentials_image);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        imageUrls = ConfigManager.getInstance().getCredentialImages();
        recyclerView = (QfPullRefreshRecycleView) findViewById(R.id.recyclerView);
        imageView.setOnClickListener(new NoDoubleClickListener() {//                                   相关返回按钮
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        tvTitle.setText("相关许可证");
        // The adapter is created after imageUrls is loaded, so the rows and the click handling
        // work from the same URLs.
        recyclerView.setRefreshEnabled(false).setLoadMoreEnabled(false).setAdapter(new ImageAdapter(this, R.layout.item_image_for_renzhegn, imageUrls));
        recyclerView.setmPageSize(999);
    }

    @Override
    public void initWindow() {

    }
}
