/*
 * Hot tab of a tag page: a two-column staggered grid whose data loading is driven by the host
 * PaiTagActivity. initViews builds the grid and adapter over the items list and then binds the
 * activity. The first time the tab becomes visible it asks the activity to load; reaching the
 * bottom while loadingMore is false asks for more, and message 1 from the adapter asks for a
 * retry. Scrolls larger than a threshold go to an optional ScrollCallback.
 */
package com.pelmevex.app251437.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.entity.pai.PaiFloatEntity;
import com.pelmevex.app251437.entity.pai.Pai_Tag_HotFragmentEntity;
import com.pelmevex.app251437.fragment.pai.adapter.TagHotAdapter;
import com.pelmevex.app251437.fragment.pai.pager.ScrollableBaseFragment;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.PlaceholderDrawables;

import java.util.ArrayList;
import java.util.List;

public class Pai_Topic_HotFragment extends ScrollableBaseFragment {

    private StaggeredGridLayoutManager layoutManager;

    private List<Pai_Tag_HotFragmentEntity.DataEntity> items = new ArrayList<>();

    private PaiTagActivity tagActivity;

    private boolean needsLoad = true;

    public int        scrollThreshold = 0;
    /**
     * Starts true, so no load-more is requested until code outside this class sets it false; the
     * scroll listener sets it true again before each request.
     */
    public boolean    loadingMore     =true;


    public TagHotAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_tag_hot;
    }

    public static Pai_Topic_HotFragment newInstance() {
        return new Pai_Topic_HotFragment();
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        bindActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // needsLoad is cleared only when the activity is bound. A visible hint arriving before
        // initViews is therefore ignored, and the load happens on a later visible hint.
        if (isVisibleToUser && needsLoad && tagActivity != null) {
            needsLoad = false;
            tagActivity.HotListLoadDatas();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
// 滑动多少距离才开始触发滑动消失动画
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns one position per span, and the larger is the last visible item. For
                // example, {14, 15} gives 15, which triggers load-more when the adapter holds 16
                // items.
                int[] positions=layoutManager.findLastVisibleItemPositions(null);

                lastVisible=Math.max(positions[0],positions[1]);
                boolean scrolled = Math.abs(dy) > scrollThreshold;
                if (scrolled) {
                    PaiFloatEntity scrollEntity = new PaiFloatEntity();
                    if (dy > 0) {
                        scrollEntity.setIsScrollUp(false);
                    } else {
                        scrollEntity.setIsScrollUp(true);
                    }
                    // Only moves beyond scrollThreshold get here. dy above 5 (toward the end of
                    // the list) calls onScrollDown, and dy below -5 calls onScrollUp.
                    if (dy > 5) {
                        if (scrollCallback != null) {
                            scrollCallback.onScrollDown();
                        }
                    } else if (dy < -5) {
                        if (scrollCallback != null) {
                            scrollCallback.onScrollUp();
                        }
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                 if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && (lastVisible + 1) == adapter.getItemCount() && !loadingMore) {

                        loadingMore=true;
                        tagActivity.HotListLoadMore();
                    DebugLog.logWarning("onScrollStateChanged==》","到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
            });



        adapter=new TagHotAdapter(getActivity(),items,handler);
        recyclerView.setAdapter(adapter);

    }

    private void bindActivity() {
        tagActivity = (PaiTagActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every row on resume so that item changes made while paused are drawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(getActivity());
    }

    /**
     * Given to the adapter; message 1 asks the activity to retry the hot list and is ignored until
     * the activity is bound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (tagActivity != null) {
                        tagActivity.HotListTryAgain();
                    }
                    break;
            }
        }
    };


    @Override
    public String getTitle() {
        return PlaceholderDrawables.FragmentTagKeys.HOT_TITLE;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports false while the recycler view is not bound.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to position 10 first, judged by the first span, bounds the smooth scroll to
            // about ten rows.
            if (layoutManager.findFirstVisibleItemPositions(new int[2])[0] > 10) {
                recyclerView.scrollToPosition(10);
            }
            recyclerView.smoothScrollToPosition(0);

        }
    }

    public interface ScrollCallback {
        void onScrollUp();

        void onScrollDown();
    }

    /**
     * Null until setScrollCallback is called; scroll events are dropped meanwhile.
     */
    private ScrollCallback scrollCallback;

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }



}
