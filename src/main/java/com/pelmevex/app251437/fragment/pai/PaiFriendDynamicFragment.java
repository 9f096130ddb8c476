/*
 * Shows the signed-in user's friends' posts in a RecyclerView, or, when the user follows no one, a
 * paged list of recommended people to follow. loadFirstPage resets the paging state, requests the
 * first batch and picks feedAdapter or careAdapter from the response. Later post batches are
 * fetched by loadMore using the id of the last post shown, while recommendation pages are fetched
 * by loadCareList using a page counter. Scroll listeners drive those follow-up loads and a
 * deferred refresh after scrolling to the top, and events from the application bus reload the list
 * or toggle autoplay. Logged-out users see an empty view whose tap opens LoginActivity.
 */
package com.pelmevex.app251437.fragment.pai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.LoginActivity;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.base.adapter.listener.ItemClickListener;
import com.pelmevex.app251437.base.adapter.listener.ScrollableListener;
import com.pelmevex.app251437.model.CouponModel;
import com.pelmevex.app251437.model.PaiRecommendHolder;
import com.pelmevex.app251437.model.RangeModel;
import com.pelmevex.app251437.model.flags.FlagHolder;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.PaiFriendDynamicEntity;
import com.pelmevex.app251437.entity.pai.PaiTotalActiveEntity;
import com.pelmevex.app251437.fragment.pai.adapter.PaiFriendRecommendForCareAdapter;
import com.pelmevex.app251437.fragment.pai.adapter.PaiPlaceholderAdapter;
import com.pelmevex.app251437.fragment.pai.adapter.PaiRecommendAdapter;
import com.pelmevex.app251437.fragment.pai.adapter.PaiDynamicItem;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.util.UserManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.YcNineImageLayout.YcNineGridView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is handed to feedAdapter through setLoadMoreListener after every successful
 * first-page load with posts.
 */
public class PaiFriendDynamicFragment extends BaseFragment3 implements ScrollableListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created lazily by loadFirstPage or loadMore and shared by all three requests; loadCareList
     * does not create it, which works because the care list only appears after loadFirstPage has
     * created it.
     */
    PostApi<PaiFriendDynamicEntity> feedLoader;

    PostApi<PaiTotalActiveEntity> activeLoader;

    /**
     * Holds post rows; it is kept across reloads and given new data instead of being rebuilt.
     */
    private PaiRecommendAdapter feedAdapter;

    /**
     * Holds recommended people; it is attached instead of feedAdapter when the user follows no
     * one.
     */
    private PaiFriendRecommendForCareAdapter careAdapter;

    /**
     * Recreated whenever an adapter is first built, and read by both scroll listeners and by
     * scrollToTop; it stays null until the first successful load, hence the null checks there.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Handler created with no explicit looper, so it uses the looper of the thread that constructs
     * the fragment; careAdapter receives it, and a message with what 1204 fetches the next
     * recommendation page and sets footer state 5, the same steps LoadMoreListener takes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1204) {
                loadCareList(page);
                careAdapter.setFooterState(5);
            }
        }
    };

    /**
     * Cursor for the post feed: the id of the last post in the list, sent as the second argument
     * of loadCareFeed; loadFirstPage sends 0.
     */
    private int lastId = 0;
    /**
     * Must be true for LoadMoreListener to request another recommendation page.
     */
    private boolean hasMore = true;
    /**
     * Next recommendation page number: loadFirstPage sets it to 1, the first recommendation batch
     * in that response moves it to 2, and each later non-empty page adds 1.
     */
    private int page = 1;

    private boolean showRecommend = true;
    private boolean showVideo = true;
    /**
     * Set when scrollToTop starts a scroll; ScrollIdleListener reloads if the list comes to rest
     * at position 0 with this set, and clears it on every idle state.
     */
    private boolean refreshOnIdle = false;

    @Override
    public void initData() {
    }

    /**
     * Registers for bus events, then either loads the first page or shows the login prompt.
     */
    @Override
    public void onVisible() {
        MyApplication.getBus().register(this);
        if (UserManager.getInstance().isLoggedIn()) {
            loadFirstPage();
        } else {
            mLoadingView.showEmpty(R.mipmap.draft_empty, getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_dynamic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Full reload: resets the cursor and page, requests page 1 with cursor 0, and on ret 0 fills
     * the post feed, shows an empty message, or switches to recommendations; any failure shows a
     * retry view that calls this method again.
     */
    private void loadFirstPage() {
        // Drops cached item views so rows built for the previous load are not recycled into the
        // new list.
        mRecyclerView.getRecycledViewPool().clear();
        if (feedLoader == null) {
            feedLoader = new PostApi<>();
        }

        // Re-read on every reload so a changed video setting takes effect.
        showVideo = SettingsManager.getInstance().isVideoEnabled();

        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // Reset before the request so paging that follows this load starts from the beginning.
        lastId=0;
        page=1;
        feedLoader.loadCareFeed(1, 0, new ApiCallback<PaiFriendDynamicEntity>() {
            @Override
            public void onSuccess(PaiFriendDynamicEntity entity) {
                onEntity(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception exception, int errorCode) {
                // Network failure shows the failed view with the error code; tapping it restarts
                // the whole load.
                mLoadingView.showFailed(false, errorCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(false);
                        loadFirstPage();
                    }
                });
            }

            // Shared by onSuccess; the base onSuccess is still called first.
            public void onEntity(PaiFriendDynamicEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    mLoadingView.dismissLoadingView();
                    if (entity.getData().getList().size()>0) {
                        List<PaiDynamicItem> items = buildItems(entity);
                        // First load with posts builds the adapter, layout manager, scroll
                        // listener and click handling; later loads reuse them and only replace the
                        // data.
                        if (feedAdapter == null) {
                            feedAdapter = new PaiRecommendAdapter(items, getFragmentManager());
                            layoutManager = new LinearLayoutManager(getContext());
                            mRecyclerView.setLayoutManager(layoutManager);
                            mRecyclerView.setAdapter(feedAdapter);
                            // Clearing first leaves ScrollIdleListener as the only listener,
                            // replacing any LoadMoreListener installed by the recommendation
                            // branch.
                            mRecyclerView.clearOnScrollListeners();
                            mRecyclerView.addOnScrollListener(new ScrollIdleListener());
                            feedAdapter.setOnItemClickListener(new ItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Only view types 0 and 1 are post rows, the two types
                                    // buildItems assigns; taps at positions of any other view type
                                    // are ignored.
                                    if (feedAdapter.getItemViewType(position) == 0 || feedAdapter.getItemViewType(position) == 1) {
                                        InfoFlowPaiEntity entity = ((PaiDynamicItem) feedAdapter.getData().get(position)).getEntity();
                                        // Ads report a click statistic with the ad id and then
                                        // navigate by to_type, to_id and to_url; other posts open
                                        // PaiDetailActivity with the post id as a string extra.
                                        if (entity.getIs_ad()==1){
                                            AdvertisingStatistics.reportStatistics(entity.getId(), 2, 21);
                                            ScreenUtil.jumpByType(mContext, entity.getTo_type(), entity.getTo_id() + "", "", entity.getTo_url(), 0, "");
                                        }else {
                                            Intent intent = new Intent(mContext, PaiDetailActivity.class);
                                            intent.putExtra("id", entity.getId() + "");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Reattaches feedAdapter, for example after careAdapter was attached
                            // by an earlier load, unless a PaiPlaceholderAdapter is attached.
                            if (!(mRecyclerView.getAdapter() instanceof PaiPlaceholderAdapter)) {
                                mRecyclerView.setAdapter(feedAdapter);
                            }
                            feedAdapter.setData(items);
                        }

                        feedAdapter.updateCount(items.size(), true);

                        feedAdapter.setLoadMoreListener(PaiFriendDynamicFragment.this);

                        // Example: if the last post has id 870, the next onLoadMore requests
                        // loadCareFeed(1, 870, ...).
                        if (items.get(items.size() - 1).getEntity() != null) {
                            lastId = items.get(items.size() - 1).getEntity().getId();
                        }
                    }else {
                        // have_follows 1 means the user follows someone who has no posts, so only
                        // a message is shown; otherwise recommended people are listed.
                        if (entity.getData().getHave_follows()==1){
                            mLoadingView.showEmpty(R.mipmap.draft_empty, "你的好友未发布任何动态");
                        }else {
                            showRecommend=false;
                            if (careAdapter==null){
                                careAdapter = new PaiFriendRecommendForCareAdapter(mContext, handler);
                                mRecyclerView.setAdapter(careAdapter);
                                layoutManager = new LinearLayoutManager(getContext());
                                mRecyclerView.setLayoutManager(layoutManager);
                            }else {
                                // An existing careAdapter is reset before the new first page is
                                // added, so reloads do not duplicate entries.
                                careAdapter.clearAndReload();
                                mRecyclerView.setAdapter(careAdapter);
                            }
                            // The first recommendation page comes in the same response, so page
                            // moves from 1 to 2 before any loadCareList call.
                            careAdapter.addData(entity.getData().getList_care());
                            page+=1;
                            if (activeLoader == null) {
                                activeLoader = new PostApi<>();
                            }
                            mRecyclerView.clearOnScrollListeners();
                            // In this mode paging is driven by the end of the recommendation list,
                            // not by feedAdapter.
                            mRecyclerView.addOnScrollListener(new LoadMoreListener());

                        }
                    }

                } else {
                    // A non-zero ret is shown as the error code, with the same retry behavior as a
                    // network failure.
                    mLoadingView.showFailed(false, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading(false);
                            loadFirstPage();
                        }
                    });
                }
            }
        });
    }


    /**
     * Fetches the next post batch with page argument 1 and the last post id as cursor, appends it
     * and advances lastId; an empty or null list ends paging on feedAdapter and adds a not_loading
     * footer. It expects feedAdapter to exist.
     */
    private void loadMore(int index) {
        if (feedLoader == null) {
            feedLoader = new PostApi<>();
        }
        feedLoader.loadCareFeed(1, index, new ApiCallback<PaiFriendDynamicEntity>() {
            @Override
            public void onSuccess(PaiFriendDynamicEntity entity) {
                onEntity(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception exception, int errorCode) {
                if (careAdapter != null) {
                    careAdapter.setFooterState(8);
                }
            }

            public void onEntity(PaiFriendDynamicEntity entity) {
                super.onSuccess(entity);

                // Null and empty lists are both treated as the end of the feed.
                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                    List<PaiDynamicItem> items = buildItems(entity);
                    feedAdapter.appendData(items, true);
                    if (items.get(items.size() - 1).getEntity() != null) {
                        lastId = items.get(items.size() - 1).getEntity().getId();
                    }
                } else {
                    feedAdapter.setLoadingMore(false);
                    feedAdapter.setHasMoreData(false);
                    // Inflated against the RecyclerView's parent for layout parameters but not
                    // attached, because the adapter adds it as a footer.
                    View accountView = LayoutInflater.from(getContext()).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                    feedAdapter.addFooterView(accountView);
                }

            }
        });
    }


    /**
     * Fetches one recommendation page by number, with cursor 0; results go to careAdapter and the
     * page counter advances only when the page is non-empty.
     */
    private void loadCareList(int page){
        feedLoader.loadCareFeed(page, 0, new ApiCallback<PaiFriendDynamicEntity>() {
            @Override
            public void onSuccess(PaiFriendDynamicEntity entity) {
                onEntity(entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            public void onEntity(PaiFriendDynamicEntity entity) {
                super.onSuccess(entity);
                if (entity.getRet() == 0) {
                    if (entity.getData().getList_care().size()>0){
                        careAdapter.addData(entity.getData().getList_care());
                        // Qualified with this because the parameter page shadows the field; a bare
                        // page += 1 would change only the local copy.
                        PaiFriendDynamicFragment.this.page+=1;
                    }else {
                        // An empty page sets footer state 7 and leaves page unchanged; a non-zero
                        // ret changes nothing.
                        careAdapter.setFooterState(7);
                    }
                }
            }
        });
    }

    /**
     * Wraps each post in a PaiDynamicItem with a view type, preserving server order; a null or
     * empty list gives an empty result.
     */
    private List<PaiDynamicItem> buildItems(PaiFriendDynamicEntity entity) {
        List<PaiDynamicItem> items = new ArrayList<>();

        if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
            return items;
        }

        for (InfoFlowPaiEntity pai : entity.getData().getList()) {
            PaiDynamicItem item = new PaiDynamicItem();
            // Reduces to video present with a non-empty URL; a post whose video has an empty URL
            // gets type 0.
            if (pai.getVideo() != null && (pai.getVideo() == null || !StringUtils.isEmpty(pai.getVideo().getUrl()))) {
                item.setItemType(1);
            } else {
                item.setItemType(0);
            }
            item.setEntity(pai);

            items.add(item);
        }
        return items;
    }

    /**
     * Continues the post feed from the last loaded post id.
     */
    @Override
    public void onLoadMore() {
        loadMore(lastId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Decodes the image at 200x200 and reuses the view's current controller, for video thumbnails
     * rebound after scrolling stops.
     */
    private void loadImage(Context context, SimpleDraweeView draweeView, String url) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(toUri("" + url, context))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(imageRequest)
                .build();
        draweeView.setController(controller);
    }

    /**
     * Local paths under /storage/ become file URIs built from the package name and the escaped
     * path; addresses containing .gif get /format/jpg appended; anything else is parsed as given.
     */
    private Uri toUri(String url, Context context) {
        String replaceUrl;
        if (url.contains("file://")) {
            replaceUrl = url.replace("file://", "");
        } else {
            replaceUrl = url;
        }
//判断是否是本地的文件，本地文件的路径以 /storage/ 开头

        if (replaceUrl.startsWith("/storage/")) {
            return Uri.parse("file://" + context.getPackageName() + "/" + ImageUtils2.escapeHash(replaceUrl));
        } else if (replaceUrl.contains(".gif")) {
            // Example: a path ending in a.gif becomes a.gif/format/jpg.
            return Uri.parse(replaceUrl + "/format/jpg");
        } else {
            return Uri.parse("" + replaceUrl);
        }
    }

    /**
     * Direction -1 asks whether the list can scroll upward, so this is false only when the list
     * shows its top.
     */
    public boolean canScrollUp() {
        return mRecyclerView.canScrollVertically(-1);
    }

    /**
     * At the top the page reloads at once; otherwise a smooth scroll starts and refreshOnIdle
     * defers the reload to ScrollIdleListener.
     */
    @Override
    public void scrollToTop() {
        // No scroll happens here, so no idle event would arrive to trigger the deferred reload.
        if (layoutManager!=null&&layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            loadFirstPage();
        } else {
            if (mRecyclerView != null && feedAdapter != null && feedAdapter.getData() != null) {
                refreshOnIdle = true;
                mRecyclerView.smoothScrollToPosition(0);
            }
            if (mRecyclerView != null && careAdapter != null && careAdapter.getItemCount() > 0) {
                refreshOnIdle = true;
                mRecyclerView.smoothScrollToPosition(0);
            }
        }


    }

    /**
     * Unlike scrollToTop, jumps without animation and reloads after a 500 ms delay rather than
     * waiting for an idle scroll state.
     */
    @Override
    public void scrollToTopAndRefresh() {
        if (layoutManager!=null&&layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            loadFirstPage();
        } else {
            if (mRecyclerView != null && feedAdapter != null && feedAdapter.getData() != null) {
                refreshOnIdle = true;
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirstPage();
                    }
                }, 500);
            }
            if (mRecyclerView != null && careAdapter != null && careAdapter.getItemCount() > 0) {
                refreshOnIdle = true;
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFirstPage();
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only type 2 triggers a reload; the logged-out branch matches onVisible.
     */
    public void onEvent(PaiRecommendHolder holder) {
        if (holder.getType() == 2) {
            if (UserManager.getInstance().isLoggedIn()) {
                loadFirstPage();
            } else {
                mLoadingView.showEmpty(R.mipmap.draft_empty, getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
                mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(loginIntent);
                    }
                });
            }
        }
    }

    /**
     * Any RangeModel event reloads, with the same logged-out handling as onVisible.
     */
    public void onEvent(RangeModel model) {
        if (UserManager.getInstance().isLoggedIn()) {
            loadFirstPage();
        } else {
            mLoadingView.showEmpty(R.mipmap.draft_empty, getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                }
            });
        }
    }

    /**
     * 登入刷新
     */
    public void onEventMainThread(CouponModel model) {
        // On logout both adapters are also cleared, so no rows from the signed-in session remain
        // behind the login prompt.
        if (UserManager.getInstance().isLoggedIn()){
            loadFirstPage();
        }else {
            if (careAdapter != null) {
                careAdapter.clearData();
            }
            if (feedAdapter != null) {
                feedAdapter.clearItems();
            }
            mLoadingView.showEmpty(R.mipmap.draft_empty, getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                }
            });
        }
    }

    /**
     * Forwards the flag to feedAdapter as its autoplay setting; ignored until the post feed
     * exists.
     */
    public void onEvent(FlagHolder event) {
        if (feedAdapter != null) {
            feedAdapter.setAutoPlay(event.isEnabled());
        }
    }

    /**
     * Unregisters from the same bus that onVisible registers with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Installed only for the recommendation list; it loads the next page when scrolling stops with
     * the last item in view, for example 20 items and last visible index 19.
     */
    class LoadMoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if ((layoutManager.findLastVisibleItemPosition() + 1 == careAdapter.getItemCount())
                    && newState == RecyclerView.SCROLL_STATE_IDLE && hasMore) {
                careAdapter.setFooterState(5);
                loadCareList(page);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Installed with the post feed; when scrolling stops it rebinds the image grids and video
     * thumbnails that feedAdapter tracks, reading each post and URL from the view tags.
     */
    class ScrollIdleListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                for (YcNineGridView imageLayout : feedAdapter.getImageLayouts()) {
                    InfoFlowPaiEntity entity = (InfoFlowPaiEntity) imageLayout.getTag();
                    imageLayout.setData(entity, false,entity.getIs_ad());
                }

                for (SimpleDraweeView draweeView : feedAdapter.getVideoViews()) {
                    loadImage(getContext(), draweeView, (String) draweeView.getTag());
                }
            }
            // Checked before the flag is cleared below, so a scroll started by scrollToTop reloads
            // once it settles at position 0.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findFirstVisibleItemPosition() == 0 && refreshOnIdle) {
                loadFirstPage();
            }

            // Cleared on every idle state, so a later manual scroll to the top does not reload.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                refreshOnIdle = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
