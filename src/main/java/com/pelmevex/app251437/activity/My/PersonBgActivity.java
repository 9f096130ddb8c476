/*
 * Shows a three-column grid of cover choices and, when one is tapped, sends its 1-based number to
 * the server. Only when the reply's ret is 0 does it write that number onto the cached user data,
 * save it, redraw the grid and post an AuthModel on the application bus for other screens to react
 * to. A non-zero ret only shows the server's text and changes nothing locally.
 */
package com.pelmevex.app251437.activity.My;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.BackgroundPickerAdapter;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.ApiUrls;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.base.BaseApi;
import com.pelmevex.app251437.entity.SimpleReplyEntity;
import com.pelmevex.app251437.entity.UserDataEntity;
import com.pelmevex.app251437.model.AuthModel;
import com.pelmevex.app251437.util.UserManager;

/**
 * The header background of the user's own home page (PersonHomeActivity): one of the 12 built-in
 * covers; the pick is sent to the server, stored on the user and announced with AuthModel.
 */
public class PersonBgActivity extends BaseActivity {
    /**
     * Kept as a field so the request callback can redraw the grid once the server accepts a pick.
     */
    private BackgroundPickerAdapter adapter;

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_bg);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "更换背景");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BackgroundPickerAdapter(this);
        adapter.setListener(new BackgroundPickerAdapter.OnBackgroundSelectListener() {
            @Override
            public void onBackgroundSelected(int position) {
                // Adapter positions start at 0 and cover numbers start at 1, so the first cell
                // (position 0) sends cover 1 and the third (position 2) sends cover 3.
                selectCover(position + 1);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void selectCover(final int cover) {
        new CoverApi().selectCover(cover, new ApiCallback<SimpleReplyEntity>() {
            @Override
            public void onSuccess(SimpleReplyEntity response) {
                // A non-zero ret means the server refused. The concatenation with an empty string
                // turns a null text into "null" instead of passing null to makeText.
                if (response.getRet() != 0) {
                    Toast.makeText(context, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cached user may be absent; the grid and the bus are still notified even
                // then.
                UserDataEntity userData = UserManager.getInstance().getUserData();
                if (userData != null) {
                    userData.setCover(cover);
                    userData.save();
                }
                adapter.notifyDataSetChanged();
                MyApplication.getBus().post(new AuthModel());
            }
        });
    }

    /** user/select-cover (ApiUrls.selectCoverUrl): {cover} (1..12). */
    static class CoverApi extends BaseApi<SimpleReplyEntity> {
        void selectCover(int cover, ApiCallback<SimpleReplyEntity> callback) {
            JSONObject object = new JSONObject();
            object.put("cover", cover);
            request(ApiUrls.selectCoverUrl, object, callback);
        }
    }
}
