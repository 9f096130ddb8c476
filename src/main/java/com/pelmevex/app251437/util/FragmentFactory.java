/*
 * Maps a home-page column to the fragment that shows it by switching on its col_type. Each branch
 * builds its fragment through that class's newInstance factory, passing the column's id, or for
 * web columns its extra field and name.
 */
package com.pelmevex.app251437.util;

import android.support.v4.app.Fragment;

import com.pelmevex.app251437.entity.column.ColumnEditEntity;
import com.pelmevex.app251437.fragment.WebViewFragment;
import com.pelmevex.app251437.fragment.home.HomeInfoFlowFragment;
import com.pelmevex.app251437.fragment.home.HomeSpecialTopicFragment;
import com.pelmevex.app251437.fragment.home.TopicFragment;

/**
 * 首页栏目对应的页面：col_type 2 专题，3 网页（地址在 col_extra），4 话题，其他为信息流
 */
public class FragmentFactory {

    /**
     * Any col_type other than 2, 3 or 4 falls to the default info-flow fragment, so every column
     * gets a page.
     */
    public static Fragment createColumnFragment(ColumnEditEntity column) {
        switch (column.getCol_type()) {
            case 2:
                return HomeSpecialTopicFragment.newInstance(column.getCol_id());
            case 3:
                // The page address is read from col_extra and col_name is passed along with it;
                // the two false flags go to WebViewFragment unchanged.
                return WebViewFragment.newInstance(column.getCol_extra(), column.getCol_name(), false, false);
            case 4:
                return TopicFragment.newInstance(column.getCol_id());
            default:
                return HomeInfoFlowFragment.newInstance(column.getCol_id());
        }
    }
}
