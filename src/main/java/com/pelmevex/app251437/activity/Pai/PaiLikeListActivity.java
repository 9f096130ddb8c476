/*
 * Lists the users who liked the item given by "side_id", with "list_type" sent as well and
 * defaulting to 1. The users list, the page counter and the loading and noMore flags are shared by
 * the refresh listener, the scroll trigger and the loadUsers callback. Each success clears on page
 * 1, appends rows and advances page, while an empty page sets noMore and stops scroll loading. The
 * rows are drawn by an inline adapter that reads users directly.
 */
package com.pelmevex.app251437.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.pai.PaiLikeListEntity;
import com.pelmevex.app251437.util.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked a post ("side_id"; "list_type" 2 for a forum thread, 1 otherwise), paged by
 * scrolling to the end; a tap opens the user's home page.
 */
public class PaiLikeListActivity extends BaseActivity {
    /**
     * The activity owns this list; the inline adapter reads it directly and is notified after each
     * change.
     */
    private final List<PaiLikeListEntity.DataEntity> users = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Read as a string extra, so it is null when the caller does not pass it.
     */
    private String sideId;
    private int listType;
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_like_list);
        setSlidrCanBack();
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), "赞过的人");
        sideId = getIntent().getStringExtra("side_id");
        listType = getIntent().getIntExtra("list_type", 1);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears noMore so scroll loading works again after the list had reached
                // its end.
                page = 1;
                noMore = false;
                loadUsers();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass holds the inflated row
                // and views are found on each bind.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_pai_like_user, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final PaiLikeListEntity.DataEntity user = users.get(position);
                // The "" prefix turns the icon value into a string, and a null icon becomes the
                // text "null".
                ImageUtils2.loadImage(context, (SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_avatar), "" + user.getUser_icon());
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(user.getUser_name());
                // The listener is replaced on every bind, so a recycled row always opens the user
                // it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + user.getUser_id());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Unlike the other lists, this one also stops at noMore: with 20 rows, position 19
                // + 1 = 20 loads only while noMore is false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadUsers();
                }
            }
        });
        loadUsers();
    }

    private void loadUsers() {
        loading = true;
        new PostApi<PaiLikeListEntity>().loadLikeUsers(sideId, listType, page, new ApiCallback<PaiLikeListEntity>() {
            @Override
            public void onAfter() {
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(PaiLikeListEntity entity) {
                // A non-zero ret or missing data leaves the list, page and noMore unchanged.
                if (entity.getRet() != 0 || entity.getData() == null) {
                    return;
                }
                if (page == 1) {
                    // Rows are cleared only when the page-1 reply arrives, so the old list stays
                    // visible during a refresh.
                    users.clear();
                }
                users.addAll(entity.getData());
                // Only an empty page ends loading: if page 3 returns 0 users, noMore becomes true
                // and page still moves to 4.
                noMore = entity.getData().size() == 0;
                page++;
                // A full rebind is used because the list may have been cleared as well as
                // extended.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
