/*
 * New tab of a tag page: a vertical list backed by InfoFlowPaiAdapter, whose loading is driven by
 * the host PaiTagActivity. initViews builds the list and binds the activity. Reaching the bottom
 * while loadingMore is false asks the activity for more, message 1 from the adapter asks for a
 * retry, and scrolls beyond a threshold go to an optional ScrollCallback. onDestroy unregisters
 * the adapter from its bus before the base teardown.
 */
package com.pelmevex.app251437.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiTagActivity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowPaiEntity;
import com.pelmevex.app251437.entity.pai.PaiFloatEntity;
import com.pelmevex.app251437.fragment.adapter.InfoFlowPaiAdapter;
import com.pelmevex.app251437.fragment.pai.pager.ScrollableBaseFragment;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.PlaceholderDrawables;
import com.pelmevex.app251437.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class Pai_Topic_NewFragment extends ScrollableBaseFragment {


    public interface ScrollCallback {
        void onScrollUp();

        void onScrollDown();
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    public InfoFlowPaiAdapter adapter;

    private List<InfoFlowPaiEntity> items = new ArrayList<>();

    /**
     * Starts true, so no load-more happens until code outside this class sets it false; it is set
     * true again before each NewListLoadMore call.
     */
    public boolean    loadingMore     =true;

    private PaiTagActivity tagActivity;

    private boolean needsLoad = true;

    public int scrollThreshold = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_tag_new;
    }

    @Override
    protected void initViews() {
        needsLoad= SettingsManager.getInstance().isLoadEnabled();
        initRecyclerView();
        bindActivity();
    }

    public static Pai_Topic_NewFragment newInstance() {
        Pai_Topic_NewFragment fragment = new Pai_Topic_NewFragment();
        return fragment;
    }


    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // 滑动多少距离才开始触发滑动消失动画
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Saved on every scroll so the idle check can compare it with the item count. With
                // 30 items, last visible position 29 triggers load-more.
                lastVisible = layoutManager.findLastVisibleItemPosition();
                boolean scrolled = Math.abs(dy) > scrollThreshold;
                if (scrolled) {
                    PaiFloatEntity scrollEntity = new PaiFloatEntity();
                    if (dy > 0) {
                        scrollEntity.setIsScrollUp(false);
                    } else {
                        scrollEntity.setIsScrollUp(true);
                    }
                    // Only moves beyond scrollThreshold get here. dy above 5 calls onScrollDown,
                    // and dy below -5 calls onScrollUp.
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
                    // Setting the flag before calling the activity keeps later idle events from
                    // repeating the request until the flag is reset.
                    loadingMore=true;
                    tagActivity.NewListLoadMore();
                    DebugLog.logWarning("onScrollStateChanged==》","到底啦");
                }

            }
        });
        adapter=new InfoFlowPaiAdapter(getActivity(),items,handler,getFragmentManager());
        recyclerView.setAdapter(adapter);
    }


    private void bindActivity() {
        tagActivity = (PaiTagActivity) getActivity();

    }

    @Override
    public String getTitle() {
        return PlaceholderDrawables.FragmentTagKeys.NEW_TITLE;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // Jumping to position 20 first bounds the animation. From first visible item 80, the
            // list jumps to 20 and animates 20 rows.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);

        }
    }

    /**
     * Given to the adapter; message 1 asks the activity to retry the new list and is ignored until
     * the activity is bound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (tagActivity != null) {
                        tagActivity.NewListTryAgain();
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Needs the adapter built in initViews; it is unregistered before super.onDestroy runs.
        adapter.unregisterBus();
        super.onDestroy();
    }

    /**
     * Null until setScrollCallback is called; scroll events are dropped meanwhile.
     */
    private ScrollCallback scrollCallback;

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }
}
