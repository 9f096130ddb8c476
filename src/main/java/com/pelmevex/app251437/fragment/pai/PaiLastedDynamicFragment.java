/*
 * Shows a paged feed of posts in a RecyclerView, with ads mixed in. refreshData resets the paging
 * cursor and either shows a result handed in or loads the first page. showList fills or creates
 * the adapter. After that, the adapter's onLoadMore calls loadPage, which appends each further
 * page. The page and lastId fields are shared between these paths and move forward after each page
 * that has items. The fragment registers on the app bus in init and unregisters in onDestroy, so
 * onEvent can refresh the list or toggle autoplay. The scroll listener reloads images when
 * scrolling stops and runs the refresh that a scroll-to-top has left pending.
 */
package com.pelmevex.app251437.fragment.pai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.api.PostApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment3;
import com.pelmevex.app251437.base.adapter.listener.ItemClickListener;
import com.pelmevex.app251437.base.adapter.listener.ScrollableListener;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.PaiRecommendEntity;
import com.pelmevex.app251437.fragment.pai.adapter.PaiDynamicItem;
import com.pelmevex.app251437.fragment.pai.adapter.PaiRecommendAdapter;
import com.pelmevex.app251437.model.PaiRecommendHolder;
import com.pelmevex.app251437.model.flags.FlagHolder;
import com.pelmevex.app251437.util.AdvertisingStatistics;
import com.pelmevex.app251437.util.ImageUtils2;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SettingsManager;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.YcNineImageLayout.YcNineGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PaiLastedDynamicFragment extends BaseFragment3 implements ScrollableListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PostApi<PaiRecommendEntity> entityLoader;
    private PaiRecommendAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Next page number for loadPage; refreshData resets it to 1 and showList raises it to 2, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Id of the last plain post shown, sent with each page request as a cursor; 0 after a refresh.
     */
    private int lastId = 0;
    /**
     * Read from settings on each refresh and passed to the adapter as its autoplay setting.
     */
    private boolean adEnabled = true;
    /**
     * Set when a scroll to the top is started, so that the scroll listener refreshes once the list
     * is idle at position 0.
     */
    private boolean scrollToTopPending = false;

    @Override
    protected void init() {
        MyApplication.getBus().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_lasted_dynamic;
    }

    /**
     * A non-null recommend is shown directly without a request; otherwise page 0 with id 0 is
     * requested. Either way the cursor is reset first, so that later load-more calls start over.
     */
    private void refreshData(final PaiRecommendEntity recommend) {
        if (entityLoader == null) {
            entityLoader = new PostApi<PaiRecommendEntity>();
        }
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        page = 1;
        lastId = 0;
        adEnabled = SettingsManager.getInstance().isFeedAdEnabled();
        if (adapter != null) {
            adapter.setAutoPlay(adEnabled);
        }
        if (recommend != null) {
            showList(recommend);
        } else {
            entityLoader.loadById(0, 0, new ApiCallback<PaiRecommendEntity>() {
                @Override
                public void onSuccess(PaiRecommendEntity entity) {
                    handleResponse((PaiRecommendEntity) entity);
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
                public void onError(Request request, Exception e, final int code) {
                    loadingView.showFailed(false, code);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.showLoading(false);
                            refreshData(null);

                        }
                    });
                }


                public void handleResponse(PaiRecommendEntity entity) {
                    super.onSuccess(entity);
                    // A ret of 0 means success; any other value is shown as a failure code with
                    // the same retry.
                    if (entity.getRet() == 0) {
                        showList(entity);
                    } else {
                        loadingView.showFailed(false, entity.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadingView.showLoading(false);
                                refreshData(null);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The adapter, layout manager, scroll listener and click handler are built only on the first
     * non-empty result; later results replace the adapter's data. An empty result shows the empty
     * view and leaves page and lastId unchanged.
     */
    private void showList(PaiRecommendEntity entity) {
        loadingView.dismissLoadingView();
        List<PaiDynamicItem> paiDynamicItems = buildItems(entity);
        if (paiDynamicItems.size() > 0) {
            if (adapter == null) {
                adapter = new PaiRecommendAdapter(paiDynamicItems, getFragmentManager());
                layoutManager = new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addOnScrollListener(new ScrollListener());
                adapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Taps within one second of the previous tap are ignored.
                        if (!isRapidClick()) {
                            InfoFlowPaiEntity moduleEntity = adapter.getData().get(position).getEntity();
                            // Ad items report a statistic and jump by their target type, id and
                            // url; other items open the detail screen with the id as a string
                            // extra.
                            if (moduleEntity.getIs_ad() == 1) {
                                AdvertisingStatistics.reportStatistics(moduleEntity.getId(), 2, 21);
                                ScreenUtil.jumpByType(activity, moduleEntity.getTo_type(), moduleEntity.getTo_id() + "", "", moduleEntity.getTo_url(), 0, "");
                            } else {
                                Intent intent4 = new Intent(activity, PaiDetailActivity.class);
                                intent4.putExtra("id", moduleEntity.getId() + "");
                                activity.startActivity(intent4);
                            }
                        }
                    }
                });
            } else {
                adapter.setData(paiDynamicItems);
            }
            adapter.updateCount(paiDynamicItems.size(), true);
            adapter.setLoadMoreListener(this);
            page++;
            if (paiDynamicItems != null) {
                if (paiDynamicItems.size() > 0 && paiDynamicItems.get(paiDynamicItems.size() - 1).getEntity() != null) {
                    lastId = findLastItemId();
                }
            }
        } else {
            loadingView.showEmpty(R.mipmap.draft_empty, "");
        }
    }

    private void loadPage(int page, int lastId) {
        if (entityLoader == null) {
            entityLoader = new PostApi<PaiRecommendEntity>();
        }
        entityLoader.loadById(page, lastId, new ApiCallback<PaiRecommendEntity>() {
            @Override
            public void onSuccess(PaiRecommendEntity entity) {
                handlePage((PaiRecommendEntity) entity);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // A page with items is appended and moves the cursor on. An empty page turns off
            // load-more and adds a footer, which ends paging until the next refresh.
            public void handlePage(PaiRecommendEntity pageEntity) {
                super.onSuccess(pageEntity);
                if (pageEntity.getData().getList().size() > 0) {
                    List<PaiDynamicItem> paiDynamicItems = buildItems(pageEntity);
                    adapter.updateCount(paiDynamicItems.size(), true);
                    adapter.appendData(paiDynamicItems, true);
                    PaiLastedDynamicFragment.this.page++;
                    PaiLastedDynamicFragment.this.lastId = findLastItemId();
                } else {
                    adapter.setLoadMoreEnabled(false);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
                    adapter.addFooterView(view);
                }
            }
        });
    }


    // Walks back from the end of the list to the last item with to_type 0 and returns its id.
    private int findLastItemId() {
        // The search starts at the current cursor. It stops only after a to_type 0 item whose id
        // differs from lastId has been taken; if none is found, lastId comes back unchanged. For
        // example, with lastId 0 and a list ending in id 9 (to_type 2) and then id 7 (to_type 0),
        // the result is 7.
        int lastItemId = lastId;
        List<PaiDynamicItem> data = adapter.getData();
        for (int index = adapter.getData().size() - 1; index >= 0; index--) {
            PaiDynamicItem item = data.get(index);
            if (lastItemId != lastId) {
                break;
            }
            if (item.getEntity() != null && item.getEntity().getTo_type() == 0) {
                lastItemId = item.getEntity().getId();
            }
        }
        return lastItemId;
    }

    /**
     * Each post becomes one item: type 1 when it has a video with a non-empty url, type 0
     * otherwise. A null or empty list gives an empty result.
     */
    private List<PaiDynamicItem> buildItems(PaiRecommendEntity entity) {
        List<PaiDynamicItem> items = new ArrayList<>();
        if (entity.getData().getList() != null && !entity.getData().getList().isEmpty()) {
            for (InfoFlowPaiEntity info : entity.getData().getList()) {
                PaiDynamicItem item = new PaiDynamicItem();
                if (info.getVideo() != null) {
                    if ((info.getVideo() == null || !StringUtils.isEmpty(info.getVideo().getUrl()))) {
                        item.setItemType(1);
                    } else {
                        item.setItemType(0);
                    }
                } else {
                    item.setItemType(0);
                }
                item.setEntity(info);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onLoadMore() {
        // Uses the cursor left by the last successful showList or loadPage.
        loadPage(page, lastId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, each nine-grid layout is bound again from the post stored in
            // its tag, and each video cover is reloaded from the url stored in its tag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                for (YcNineGridView layout : adapter.getImageLayouts()) {
                    InfoFlowPaiEntity tag = (InfoFlowPaiEntity) layout.getTag();
                    layout.setData(tag, false, tag.getIs_ad());
                }
                for (SimpleDraweeView imageView2 : adapter.getVideoViews()) {
                    loadImage(getContext(), imageView2, (String) imageView2.getTag());
                }
            }
            // Runs before the flag is cleared below, so a pending scroll-to-top refreshes only if
            // it came to rest with item 0 fully visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && scrollToTopPending
                    && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                refreshData(null);
            }
            // Any idle state drops the pending flag, so a smooth scroll stopped short of the top
            // does not refresh later.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollToTopPending = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    private void loadImage(Context context, SimpleDraweeView imageView, String string) {
        // Asks for a 200 by 200 resize. Passing the old controller lets the view reuse it while
        // the new request loads.
        ImageRequest build = ImageRequestBuilder.newBuilderWithSource(buildImageUri(string + "", context))
                .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(200, 200)).build();
        imageView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(imageView.getController()).setImageRequest(build).build());
    }


    private Uri buildImageUri(String string, Context context) {
        if (string.contains("file://")) {
            string = string.replace("file://", "");
        }
        if (string.startsWith("/storage/")) {
            // Device storage paths are rebuilt as a file uri on the package name with the path
            // escaped. A url containing .gif gets /format/jpg appended, so a.gif becomes
            // a.gif/format/jpg. Anything else is parsed as it is.
            return Uri.parse("file://" + context.getPackageName() + "/" + ImageUtils2.escapeHash(string));
        } else if (string.contains(".gif")) {
            return Uri.parse(string + "/format/jpg");
        } else {
            return Uri.parse(string + "");
        }
    }

    public boolean canScrollUp() {
        try {
            if (mRecyclerView != null) {
                // A direction of -1 asks whether the list can still move upward. Any exception
                // gives false, as a null view does.
                return mRecyclerView.canScrollVertically(-1);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void scrollToTop() {
        // When the first item is already fully visible, the list refreshes at once. Otherwise a
        // smooth scroll starts, and the scroll listener refreshes when it comes to rest at the
        // top.
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            refreshData(null);
        } else if (mRecyclerView != null) {
            if (adapter != null && adapter.getData() != null) {
                scrollToTopPending = true;
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void backToTopAndRefresh() {
        // Counts a partly visible first item as already at the top. Otherwise it jumps to the top
        // without animation and refreshes after 500 ms. It still sets the pending flag, so the
        // scroll listener may also refresh if it sees an idle state at the top.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            refreshData(null);
        } else if (mRecyclerView != null) {
            if (adapter != null && adapter.getData() != null) {
                scrollToTopPending = true;
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData(null);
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

    public void onEvent(PaiRecommendHolder holder) {
        // Only type 1 holders refresh the list, using the data they carry; any other type is
        // ignored.
        if (holder.getType() == 1) {
            refreshData(holder.getRecommend());
        }
    }

    public void onEvent(FlagHolder flagHolder) {
        if (adapter != null) {
            // Ignored until the adapter exists, that is, until the first non-empty list has been
            // shown.
            adapter.setAutoPlay(flagHolder.isEnabled());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Time of the last isRapidClick call in epoch milliseconds. Starting at 0, it makes the first
     * call never count as rapid.
     */
    long lastCallTime = 0;

    // True when called again within one second of the previous call.
    public boolean isRapidClick() {

        boolean isRapid;
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastCallTime;
        isRapid = timeInterval <= 1000;
        // Updated on every call, rapid or not. With calls at 0, 800 and 1600 ms, the second and
        // third are both rapid, although 1600 ms have passed since the first.
        lastCallTime = currentTime;
        return isRapid;
    }
}
