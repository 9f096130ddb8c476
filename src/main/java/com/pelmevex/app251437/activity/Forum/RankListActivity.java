/*
 * Shows a ranking page. The first three entries of page 1 fill three fixed podium slots, and every
 * later entry goes into a list that does not scroll on its own and sits inside a custom scroll
 * view. Intent extras choose the ranking type and topic id sent to ThreadApi. clearCurrentActivity
 * fetches the current page, and its callback updates rankList, restRankList, the podium views and
 * the adapter. Swipe-to-refresh and a ReplyDetail event with position 1 reset page to 1 before
 * fetching, while reaching the bottom of the scroll view advances page, guarded by loadingMore.
 */
package com.pelmevex.app251437.activity.Forum;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ThreadApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.activity.Forum.adapter.RankAdapter;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.My.PersonHomeActivity;
import com.pelmevex.app251437.activity.Pai.RewardActivity;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.model.ShareModel;
import com.pelmevex.app251437.entity.forum.RankDetailEntity;
import com.pelmevex.app251437.entity.forum.RankInfoEntity;
import com.pelmevex.app251437.entity.reward.RewardDataEntity;
import com.pelmevex.app251437.model.reply.ReplyDetail;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.wedgit.CustomRecyclerView;
import com.pelmevex.app251437.wedgit.CustomScrollView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RankListActivity extends BaseActivity {
    @BindView(R.id.sdv_no1)
    SimpleDraweeView sdv_no1;
    @BindView(R.id.sdv_no2)
    SimpleDraweeView sdv_no2;
    @BindView(R.id.sdv_no3)
    SimpleDraweeView sdv_no3;

    @BindView(R.id.tv_no2_title)
    TextView tv_no2_title;
    @BindView(R.id.tv_no1_title)
    TextView tv_no1_title;
    @BindView(R.id.tv_no3_title)
    TextView tv_no3_title;

    @BindView(R.id.tv_no2_follow)
    TextView tv_no2_follow;
    @BindView(R.id.tv_no1_follow)
    TextView tv_no1_follow;
    @BindView(R.id.tv_no3_follow)
    TextView tv_no3_follow;

    @BindView(R.id.ll_no_reward)
    AutoLinearLayout ll_no_reward;

    @BindView(R.id.rv_rank_content)
    CustomRecyclerView rv_rank_content;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.sdv_image)
    SimpleDraweeView sdv_image;
    @BindView(R.id.tv_reward)
    TextView tv_reward;

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.fl_user_head2)
    AutoFrameLayout fl_user_head2;

    @BindView(R.id.sv_content)
    CustomScrollView sv_content;

    /**
     * Read from the "data" extra; passed on to RewardActivity and used as the face URL fallback
     * when no "type_header" extra is given.
     */
    private RewardDataEntity rewardData;
    private RankAdapter rankAdapter;
    private ThreadApi<RankInfoEntity> rankLoader;
    /**
     * Holds only the entries of page 1, including the top three; onClick reads indices 0 to 2 from
     * it, so later pages never change what the podium clicks open.
     */
    private List<RankDetailEntity> rankList;
    /**
     * Entries from index 3 onward of page 1, handed to the adapter as its replacement list.
     */
    private List<RankDetailEntity> restRankList;

    /**
     * Sent to the loader with each request; the reward button handles values 1 and 2 and ignores
     * any other value.
     */
    private int rankType;
    private String headerUrl;
    /**
     * One-based page number sent with each request; 1 selects the branch that rebuilds the podium.
     */
    private int page = 1;
    private int topicId;
    /**
     * Set when a bottom-of-scroll fetch starts and cleared only by a successful non-empty
     * response, so bottom events arriving meanwhile do not advance page again.
     */
    private boolean loadingMore = false;

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initAfterCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setSlidrCanBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        rankLoader = new ThreadApi<RankInfoEntity>();
        rankList = new ArrayList<RankDetailEntity>();
        restRankList = new ArrayList<RankDetailEntity>();
        rankAdapter = new RankAdapter(context);
        // Vertical scrolling is turned off so the outer sv_content scrolls the whole page; bottom
        // detection therefore comes from sv_content, not from the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_rank_content.setLayoutManager(layoutManager);
        rv_rank_content.setHasFixedSize(true);
        rv_rank_content.setAdapter(rankAdapter);

        // The loading view stays up until a response with ret 0 and a non-empty list dismisses it.
        loadingView.showLoading();
        rewardData = (RewardDataEntity) getIntent().getSerializableExtra("data");
        // Missing extras default to type 0 and topic id 0.
        rankType = getIntent().getIntExtra("type",0);
        topicId = getIntent().getIntExtra("tid",0);
        headerUrl = getIntent().getStringExtra("type_header");
        if (StringUtils.isEmpty(headerUrl) && rewardData != null){
            headerUrl = rewardData.getFaceUrl();
        }
        com.zhy.autolayout.c.b.e(fl_user_head2);

        // Initial fetch of page 1, since page starts at 1.
        clearCurrentActivity();
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the fetch makes handleRankInfo take the page-1 branch,
                // which clears rankList and rewrites the podium instead of appending.
                page = 1;
                clearCurrentActivity();
            }
        });

        sv_content.setOnScrollToBottomLintener(new CustomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom(boolean isBottom) {
                // Example: page is 1, the bottom is reached, loadingMore becomes true and page 2
                // is requested; further bottom events are skipped until that response arrives.
                if (isBottom && !loadingMore) {
                    loadingMore = true;
                    page++;
                    clearCurrentActivity();
                }
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the button always opens LoginActivity. With a login, type 2
                // opens RewardActivity with rewardData, and type 1 posts a ShareModel on the
                // application bus.
                if (UserManager.getInstance().isLoggedIn()){
                    if (rankType == 2){
                        Intent intent1 = new Intent(context,RewardActivity.class);
                        intent1.putExtra("data",rewardData);
                        context.startActivity(intent1);
                    }else if (rankType == 1){
                        MyApplication.getBus().post(new ShareModel());
                    }
                }else {
                    context.startActivity(new Intent(context,LoginActivity.class));
                }
            }
        });
    }

    /**
     * Requests page `page` of ranking type rankType for the topic id as a string; every success
     * goes through handleRankInfo.
     */
    private void clearCurrentActivity() {
        rankLoader.loadListByType(rankType, String.valueOf(topicId), page, new ApiCallback<RankInfoEntity>() {
            @Override
            public void onSuccess(RankInfoEntity obj) {
                handleRankInfo((RankInfoEntity) obj);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void handleRankInfo(RankInfoEntity entity) {
                super.onSuccess(entity);

                // The refresh spinner stops on any successful response, including an empty one.
                if (null != srf_refresh && srf_refresh.isRefreshing()) {
                    srf_refresh.setRefreshing(false);
                }
                // Only ret 0 with a non-empty list changes state; otherwise page keeps its
                // incremented value and loadingMore stays set.
                if (entity.getRet() == 0 && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                    // Example: page 1 returns 12 entries. Entries 0, 1 and 2 fill slots no1, no2
                    // and no3; entries 3 to 11, nine in all, replace the adapter's list; the
                    // footer gets state 1 because 12 >= 10.
                    if (page == 1) {
                        rankList.clear();
                        rankList.addAll(entity.getData().getList());
                        if (entity.getData().getList().size() > 0){
                            RankDetailEntity data =  entity.getData().getList().get(0);
                            if (data != null){
                                setController(context,sdv_no1,data.getAvatar());
                                tv_no1_title.setText(data.getUsername());
                                tv_no1_follow.setText(data.getAmount());
                            }
                        }
                        // With only two entries, slots no1 and no2 update and slot no3 keeps
                        // whatever it showed before.
                        if (entity.getData().getList().size() > 1){
                            RankDetailEntity data =  entity.getData().getList().get(1);
                            if (data != null){
                                setController(context,sdv_no2,data.getAvatar());
                                tv_no2_title.setText(data.getUsername());
                                tv_no2_follow.setText(data.getAmount());
                            }
                        }
                        if (entity.getData().getList().size() > 2){
                            RankDetailEntity data =  entity.getData().getList().get(2);
                            if (data != null){
                                setController(context,sdv_no3,data.getAvatar());
                                tv_no3_title.setText(data.getUsername());
                                tv_no3_follow.setText(data.getAmount());
                            }
                        }

                        // With three or fewer entries nothing is left for the list, so it is
                        // hidden and ll_no_reward is shown in its place.
                        if (entity.getData().getList().size() > 3){
                            ll_no_reward.setVisibility(View.GONE);
                            rv_rank_content.setVisibility(View.VISIBLE);
                            restRankList.clear();
                            restRankList.addAll(entity.getData().getList().subList(3,entity.getData().getList().size()));
                            rankAdapter.replaceRankList(restRankList);
                        }else {
                            ll_no_reward.setVisibility(View.VISIBLE);
                            rv_rank_content.setVisibility(View.GONE);
                        }

                    } else {
                        // Later pages are appended whole to the adapter; rankList is not touched,
                        // so it still holds page 1.
                        rankAdapter.appendRankList(entity.getData().getList());
                    }

                    loadingMore = false;
                    // The footer depends only on the size of this page's list, not on the running
                    // total.
                    updateFooterState(entity.getData().getList().size());
                    loadingView.dismissLoadingView();

                    if (UserManager.getInstance().isLoggedIn()){
                        ImageUtils2.loadImage(context,
                                sdv_image,
                                UserManager.getInstance().getFaceUrl());
                    }else {
                        ImageUtils2.loadImage(context,sdv_image, "res://" + context.getPackageName() + "/2131493594");
                    }
                }

            }
        });
    }

    /**
     * Each podium container maps to an index of rankList (fl_no1 to 0, ll_no2 to 1, ll_no3 to 2).
     * A size check skips clicks on slots not yet loaded. A non-zero uid opens PersonHomeActivity
     * with the uid as a string; uid 0 shows the username in a long toast instead.
     */
    @OnClick({R.id.ll_no2,R.id.ll_no3,R.id.fl_no1})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_no2:
                if (rankList.size() > 1){
                    if (rankList.get(1).getUid() != 0){
                        Intent intent2 = new Intent(context,PersonHomeActivity.class);
                        intent2.putExtra("uid", String.valueOf(rankList.get(1).getUid()));
                        context.startActivity(intent2);
                    }else {
                        Toast.makeText(context,rankList.get(1).getUsername(),Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.ll_no3:
                if (rankList.size() > 2){
                    if (rankList.get(2).getUid() != 0){
                        Intent intent3 = new Intent(context,PersonHomeActivity.class);
                        intent3.putExtra("uid", String.valueOf(rankList.get(2).getUid()));
                        context.startActivity(intent3);
                    }else {
                        Toast.makeText(context,rankList.get(2).getUsername(),Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.fl_no1:
            case R.id.tv_no1_title:
            case R.id.tv_no1_follow:
                if (rankList.size() > 0){
                    if (rankList.get(0).getUid() != 0){
                        Intent intent4 = new Intent(context,PersonHomeActivity.class);
                        intent4.putExtra("uid", String.valueOf(rankList.get(0).getUid()));
                        context.startActivity(intent4);
                    }else {
                        Toast.makeText(context,rankList.get(0).getUsername(),Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Only position 1 triggers a reload, and it reloads from page 1; any other position is
     * ignored.
     */
    public void onEvent(ReplyDetail replyDetail){
        if (replyDetail.getPosition() == 1){
            page = 1;
           clearCurrentActivity();
        }
    }


    /**
     * Ten or more entries give footer state 1, zero to nine give state 2, and a negative size
     * leaves the footer unchanged.
     */
    private void updateFooterState(int dataSize) {
        if (dataSize >= 10) {
            rankAdapter.setFooterState(1);
        } else if (dataSize >= 0 && dataSize < 10) {
            rankAdapter.setFooterState(2);
        }
    }

     //图片显示
    public static void setController(Context context,SimpleDraweeView image,String Url) {
        // The same randomly chosen drawable serves as both placeholder and failure image, so a
        // failed load keeps what was shown while loading.
        GenericDraweeHierarchy hierarchy = image.getHierarchy();

        // random drawable from the shared placeholder set
        Random rand = new Random();
        // nextInt(7) yields an index from 0 to 6, so PlaceholderDrawables.drawables must hold at
        // least seven entries.
        Drawable rd = PlaceholderDrawables.drawables[rand.nextInt(7)];
        hierarchy.setPlaceholderImage(rd);
        hierarchy.setFailureImage(rd);

        Uri uri = Uri.parse(Url);
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // The URI is evicted from Fresco's memory and disk caches before loading, so the avatar is
        // fetched again rather than served from cache.
        pipeline.evictFromMemoryCache(uri);
        pipeline.evictFromDiskCache(uri);
        pipeline.evictFromCache(uri);
        ImageUtils2.loadImage(context,image,Url);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page at once through finish().
        finish();
    }
}
