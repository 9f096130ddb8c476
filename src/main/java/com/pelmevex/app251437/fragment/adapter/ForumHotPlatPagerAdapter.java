/*
 * Splits a list of plates into pages of eight and shows each page as a grid inside a ViewPager.
 * setPlates clears everything, copies the new plates, then buildPages cuts them into subList pages
 * and inflates one grid view per page. instantiateItem fills that page's grid with a new
 * ForumHotPlateAdapter. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged
 * makes the pager rebuild every page.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.ResultForumHotPlatEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.wedgit.SquareGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ForumHotPlatPagerAdapter extends PagerAdapter {

    private Context context;
    private Map<Integer, List<ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity>> pageItems = new ConcurrentHashMap<>();
    private List<ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity> plates;
    private List<View> pageViews = new ArrayList<>();
    private LayoutInflater inflater;

    public ForumHotPlatPagerAdapter(Context context) {
        this.context = context;
        this.plates = new ArrayList<ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity>();
        inflater = LayoutInflater.from(context);
        // plates is still empty here, so no pages are built until setPlates.
        buildPages();
    }

    @Override
    public int getCount() {
        // The page count is size divided by 8, rounded up: 17 plates give 2 full pages plus 1, so
        // 3; an empty list gives 0.
        int size = plates.size();
        if (size % 8 == 0) {
            return size / 8;
        } else {
            return size / 8 + 1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // The cached view may still sit in another parent, so it is detached before being added to
        // the container.
        ViewGroup parentViewGroup = (ViewGroup) view.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(view);
        }
        SquareGridView gridView = (SquareGridView) view.findViewById(R.id.gridview);
        ForumHotPlateAdapter adapter = new ForumHotPlateAdapter(context);
        gridView.setAdapter(adapter);
        adapter.clearPlates();
        adapter.addPlates(pageItems.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page only when its index is within the rebuilt list and the view is still
        // attached.
        if (position < pageViews.size()) {
            View view = pageViews.get(position);
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                container.removeView(pageViews.get(position));
                DebugLog.logWarning("destroyItem", "viewpager destroy item");
            }
        }
    }

    private void buildPages() {
        int pageSize = getCount();
        // For 17 plates, page 0 covers 0 to 8, page 1 covers 8 to 16, and the last page covers 16
        // to 17.
        for (int i = 0; i < pageSize; i++) {
            List<ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity> subList;
            if (i + 1 != pageSize) {//非最后一页数据长度为8条
                subList = plates.subList(i * 8, (i + 1) * 8);
            } else {//最后一页数据
                subList = plates.subList(i * 8, plates.size());

            }
            // subList gives a view backed by plates, which is why pageItems is rebuilt whenever
            // plates changes.
            pageItems.put(i, subList);
            DebugLog.logWarning("ForumHotPlatAdapter", "subListSize===>" + subList.size());

            View view = inflater.inflate(R.layout.item_plate_gridview, null);
            pageViews.add(view);
        }

    }

    public void setPlates(List<ResultForumHotPlatEntity.ForumAllPlatEntity.ForumHotPlatEntity> plates) {
        clearPlates();
        this.plates.addAll(plates);
        buildPages();
        notifyDataSetChanged();
    }

    public void clearPlates() {
        pageItems.clear();
        plates.clear();
        pageViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
