/*
 * Shows one private-message conversation, identified by the "plid" extra, with older messages
 * paged in as the user scrolls up. A reverse layout draws position 0 at the bottom, and each page
 * is added after the existing rows, so older pages appear above on screen. loadData, reached from
 * first open, the scroll listener and handler message 1, requests page by page. The loading and
 * noMore flags work as in the conversation list, but this screen has no pull-to-refresh.
 */
package com.pelmevex.app251437.activity.My.privateMessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.adapter.PrivateMsgAdapter;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.BaseResponseEntity;
import com.pelmevex.app251437.entity.my.RequestPrivateMsgContentEntity.PrivateMsgContentEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * One private-message conversation (extras "username", "touid", "icon", "plid" from
 * MyPrivateMsgAdapter): newest message at the bottom, older pages load on scrolling up to the
 * footer.
 */
public class MyPrivateMsgHistoryActivity extends BaseActivity {
    private PrivateMsgAdapter adapter;
    private int plid;
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadData();
            }
        }
    };

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_private_msg_history);
        setSlidrCanBack();
        // Concatenating with "" always gives setupToolbar a non-null String, even when the extra
        // is absent.
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "" + getIntent().getStringExtra("username"));
        // Integer.parseInt throws NumberFormatException for a null or non-numeric extra; plid then
        // stays 0 and requests are still sent with 0.
        try {
            plid = Integer.parseInt(getIntent().getStringExtra("plid"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The third argument turns on reverseLayout: position 0 is drawn at the bottom and higher
        // positions stack upward.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list; rows arrive only through addMessages.
        adapter = new PrivateMsgAdapter(this, new ArrayList<PrivateMsgContentEntity>(), handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // In the reversed layout the last visible position is the topmost row, so this
                // check fires when the user reaches the top of the loaded messages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadData();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        loading = true;
        // The footer shows state 1 for as long as the request runs.
        adapter.setFooterState(1);
        new ApiRequest2<BaseResponseEntity<List<PrivateMsgContentEntity>>>().loadPagePlid(page, plid, new ApiCallback<BaseResponseEntity<List<PrivateMsgContentEntity>>>() {
            @Override
            public void onAfter() {
                // Only the loading flag needs resetting, since this screen has no refresh spinner.
                loading = false;
            }

            @Override
            public void onError(Request request, Exception e, int id) {
                adapter.setFooterState(3);
            }

            @Override
            public void onSuccess(BaseResponseEntity<List<PrivateMsgContentEntity>> entity) {
                // A non-zero ret and a null list both show footer state 3 without advancing page,
                // so the next attempt repeats the same page.
                if (entity.getRet() != 0 || entity.getData() == null) {
                    adapter.setFooterState(3);
                    return;
                }
                // Inserted starting at the current item count, after every existing row, which the
                // reversed layout places higher on screen.
                adapter.addMessages(entity.getData(), adapter.getItemCount());
                // Only an empty page stops paging; any non-empty page, however short, leads to one
                // more request.
                noMore = entity.getData().size() == 0;
                adapter.setFooterState(noMore ? 2 : 1);
                // Every accepted response moves to the next page, including an empty one, after
                // which noMore blocks any further scroll-triggered request.
                page++;
            }
        });
    }
}
