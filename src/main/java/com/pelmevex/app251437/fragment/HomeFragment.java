/*
 * Builds the home tab around one ordered list, myColumns, which is shared by the pager adapter,
 * the drag grid of the channel panel and, through the pager, the tab strip. otherColumns feeds the
 * second grid. initView wires the views and listeners, then loadColumns fills both lists from
 * DraftService. When nothing is stored, it fetches categories through HomeApi, stores them and
 * reloads. Moving a column between the grids flips its is_recommend flag, saves it and pushes
 * myColumns back to the pager. The fragment is on the app bus from initView until onDestroyView
 * and handles "click_back" and "LONG" messages in its onEvent methods.
 */
package com.pelmevex.app251437.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.ForumSearchActivity;
import com.pelmevex.app251437.activity.weather.WeatherDetailActivity;
import com.pelmevex.app251437.api.HomeApi;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.base.BaseFragment2;
import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.entity.column.HomeColumnsEntity;
import com.pelmevex.app251437.fragment.adapter.ColumnEditAdapter;
import com.pelmevex.app251437.fragment.adapter.ColumnPagerAdapter;
import com.pelmevex.app251437.fragment.adapter.ColumnSelectAdapter;
import com.pelmevex.app251437.model.BusMessage;
import com.pelmevex.app251437.model.TextItem;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.wedgit.DoubleTapSimpleDraweeView;
import com.pelmevex.app251437.wedgit.DoubleTapTextView;
import com.pelmevex.app251437.wedgit.NoHScrollFixedViewPager;
import com.wangjing.recyclerview_drag.DragRecyclerView;

import net.archeryc.crossanimationbutton.CrossAnimationButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the home columns (pinned and chosen ones) as pages under a tab strip, and a channel
 * panel where the chosen columns are reordered or removed and other columns are added.
 */
public class HomeFragment extends BaseFragment2 {

    DoubleTapTextView tv_hometitle;
    DoubleTapSimpleDraweeView imv_title;
    SimpleDraweeView sdv_icon;
    SimpleDraweeView imv_search;
    NoHScrollFixedViewPager viewPager;
    TabLayout tabLayout;
    Toolbar tool_bar;
    RelativeLayout rlTab;
    CrossAnimationButton crossButton;
    RelativeLayout rl_channel;
    Button btn_edit;
    FrameLayout rlTabRight;
    TextView tv_recommend;
    TextView tv_msg;
    SimpleDraweeView imv_weather;

    private ColumnPagerAdapter pagerAdapter;
    private ColumnEditAdapter editAdapter;
    private ColumnSelectAdapter selectAdapter;
    /**
     * This single instance goes to DragRecyclerView, ColumnEditAdapter and pagerAdapter.setData.
     * That is why it is final and loadColumns clears and refills it instead of assigning a new
     * list.
     */
    private final List<ColumnEditEntity> myColumns = new ArrayList<>();
    private final List<ColumnEditEntity> otherColumns = new ArrayList<>();
    /**
     * Index of the last selected page, used to pause that page's fragment when another page is
     * selected. It starts at 0.
     */
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView; the onEvent methods receive messages
        // only while registered.
        MyApplication.getBus().register(this);
        // Removes the toolbar's start and end content insets so the custom title views can reach
        // its edges.
        tool_bar.setContentInsetsAbsolute(0, 0);
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // On each page change, the previous page is paused before the new one is resumed, and only
        // then does currentPosition move on. The panel grid marks the same index as selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerAdapter.pauseFragment(currentPosition);
                pagerAdapter.resumeFragment(position);
                currentPosition = position;
                editAdapter.setSelectedPosition(position);
            }
        });

        // Both grids lay out four cells per row. The drag grid receives myColumns through setData
        // as well as through its adapter.
        DragRecyclerView myColumnView = (DragRecyclerView) rl_channel.findViewById(R.id.rv_my_column);
        myColumnView.setLayoutManager(new GridLayoutManager(context, 4));
        myColumnView.setData(myColumns);
        editAdapter = new ColumnEditAdapter(context, myColumns, myColumnView);
        myColumnView.setAdapter(editAdapter);
        RecyclerView otherColumnView = (RecyclerView) rl_channel.findViewById(R.id.rv_other_column);
        otherColumnView.setLayoutManager(new GridLayoutManager(context, 4));
        selectAdapter = new ColumnSelectAdapter(context, otherColumns);
        otherColumnView.setAdapter(selectAdapter);

        // Closes the panel first, then uses the tapped index directly as the pager index, which
        // relies on the pager being fed the same myColumns list.
        editAdapter.setOnColumnClickListener(new ColumnEditAdapter.OnColumnClickListener() {
            @Override
            public void onColumnClick(int position) {
                closeChannel();
                viewPager.setCurrentItem(position);
            }
        });
        // The entity is read before removeItem. Otherwise the index would point at the next
        // column: deleting position 2 of A, B, C, D must move C, not D. The column is then saved
        // with is_recommend 0, appended to otherColumns and the pager is refreshed.
        editAdapter.setOnColumnDeleteListener(new ColumnEditAdapter.OnColumnDeleteListener() {
            @Override
            public void onColumnDelete(int position) {
                ColumnEditEntity column = myColumns.get(position);
                column.setIs_recommend(0);
                column.save();
                editAdapter.removeItem(position);
                otherColumns.add(column);
                selectAdapter.notifyDataSetChanged();
                pagerAdapter.setData(null, myColumns);
            }
        });
        // Works the other way round: the entity is taken out of otherColumns, marked is_recommend
        // 1 and saved before the edit grid adds it, and then the pager gets the new myColumns.
        selectAdapter.setOnColumnSelectListener(new ColumnSelectAdapter.OnColumnSelectListener() {
            @Override
            public void onColumnSelect(int position) {
                ColumnEditEntity column = otherColumns.remove(position);
                column.setIs_recommend(1);
                column.save();
                selectAdapter.notifyDataSetChanged();
                editAdapter.addItem(column);
                pagerAdapter.setData(null, myColumns);
            }
        });

        // Toggles the panel. If it is open, closeChannel hides it and leaves edit mode; if it is
        // closed, it is shown and the button is marked selected, which closeChannel later undoes.
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoBack()) {
                    closeChannel();
                } else {
                    rl_channel.setVisibility(View.VISIBLE);
                    crossButton.setSelected(true);
                }
            }
        });
        // The edit flag is kept only in editAdapter, so the new mode is the opposite of what the
        // adapter reports.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editAdapter.isEditMode());
            }
        });
        // Double tapping either the title text or the title image sends the current page to the
        // top and refreshes it.
        tv_hometitle.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                scrollToTopAndRefresh();
            }
        });
        imv_title.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                scrollToTopAndRefresh();
            }
        });
        sdv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });
        imv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ForumSearchActivity.class));
            }
        });
        imv_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, WeatherDetailActivity.class));
            }
        });
        // Runs last so that pagerAdapter, editAdapter and selectAdapter all exist before
        // loadColumns uses them.
        loadColumns();
    }

    /** Shows the stored columns; with none stored yet they are fetched and stored first. */
    private void loadColumns() {
        myColumns.clear();
        // Top columns are added first and recommend columns after them, so page 0 is the first top
        // column whenever any exist.
        myColumns.addAll(DraftService.getTopColumns());
        myColumns.addAll(DraftService.getRecommendColumns());
        otherColumns.clear();
        otherColumns.addAll(DraftService.getOtherColumns());
        editAdapter.notifyDataSetChanged();
        selectAdapter.notifyDataSetChanged();
        pagerAdapter.setData(null, myColumns);
        // Only an empty myColumns triggers a fetch; an empty otherColumns on its own does not.
        if (myColumns.isEmpty()) {
            new HomeApi<HomeColumnsEntity>().loadCategories(new ApiCallback<HomeColumnsEntity>() {
                @Override
                public void onSuccess(HomeColumnsEntity response) {
                    // The response is stored only if it has data and storage still holds no
                    // columns at all. If the stored data gives no top or recommend columns, the
                    // reload fetches again, but this check then fails and the chain stops. After
                    // onDestroyView, editAdapter is null, so a late response is saved but not
                    // loaded into views that no longer exist.
                    if (response != null && response.getData() != null && DraftService.getAllColumns().isEmpty()) {
                        DraftService.saveHomeColumns(response);
                        if (editAdapter != null) {
                            loadColumns();
                        }
                    }
                }
            });
        }
    }

    /**
     * Calls notifyDataSetChanged so every cell is bound again under the new mode. The button text
     * switches between 完成 and 编辑, and the recommend hint is hidden while editing.
     */
    private void setEditMode(boolean editMode) {
        editAdapter.setEditMode(editMode);
        editAdapter.notifyDataSetChanged();
        btn_edit.setText(editMode ? "完成" : "编辑");
        tv_recommend.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves edit mode before hiding the panel, so the panel reopens with the button text reset
     * and the hint visible.
     */
    private void closeChannel() {
        if (editAdapter.isEditMode()) {
            setEditMode(false);
        }
        rl_channel.setVisibility(View.GONE);
        crossButton.setSelected(false);
    }

    /** True while the channel panel is open: the back key then closes it instead of leaving. */
    public boolean canGoBack() {
        // The null check covers calls made before the views are bound.
        return rl_channel != null && rl_channel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).scrollToTopAndRefresh();
            }
        }
    }

    /**
     * Closes the panel on "click_back" only while it is open; any other text, or a closed panel,
     * is ignored.
     */
    public void onEvent(TextItem item) {
        if ("click_back".equals(item.getText()) && canGoBack()) {
            closeChannel();
        }
    }

    /**
     * Changes only the button text and the hint; it does not call setEditMode, so editAdapter's
     * edit flag is not set here.
     */
    public void onEvent(BusMessage message) {
        if ("LONG".equals(message.getType())) {
            btn_edit.setText("完成");
            tv_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * editAdapter is set to null here, and that null is what the fetch callback in loadColumns
     * checks before it reloads.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getBus().unregister(this);
        if (pagerAdapter != null) {
            pagerAdapter.releaseFragments();
        }
        editAdapter = null;
    }
}
