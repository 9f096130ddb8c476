/*
 * Shows one page of emojis in a seven-column grid and reports taps on the app bus. The list is
 * fixed at construction from a page and a type. onCreateView binds it to ImageListAdapter together
 * with the screen width. Each tap posts a ForumPublishState carrying this page's list and the
 * tapped position, for a bus subscriber to act on.
 */
package com.pelmevex.app251437.fragment.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.forum.ForumPublishState;
import com.pelmevex.app251437.ui.adapter.ImageListAdapter;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.qianfan.DisplayRules;

import java.util.ArrayList;
import java.util.List;

public class EmojiSelectFragment extends Fragment {


    private GridView gridView;
    private ImageListAdapter adapter;
    /**
     * Set by the two-argument constructor; the adapter and the click event both use this same
     * list.
     */
    private List<EmojiItem> emojis;

    public EmojiSelectFragment() {

    }

    @SuppressLint("ValidFragment")
    public EmojiSelectFragment(int page, int type) {
        loadEmojis(page, type);
    }

    /**
     * If EMOJI_TAB_CONTENT is above 1, the page shows every emoji of the type with no delete
     * entry. Otherwise it takes indices page*20 up to the smaller of (page+1)*20 and the list
     * size, then appends a delete entry. With 45 emojis, page 1 takes 20 to 39 and ends with 21
     * cells. Page 2 takes 40 to 44 and ends with 6 cells.
     */
    private void loadEmojis(int page, int type) {
        emojis = new ArrayList<>();
        int space = 20;
        if (MainTabActivity.EMOJI_TAB_CONTENT > 1) {
            emojis = DisplayRules.getAllByType(type);
        } else {
            List<EmojiItem> allList = DisplayRules.getAllByType(type);
            int length = Math.min((page + 1) * space, allList.size());
            for (int i = page * space; i < length; i++) {
                emojis.add(allList.get(i));
            }
            emojis.add(new EmojiItem(R.mipmap.del_on, 1, "delete:"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        gridView = new GridView(getActivity());
        gridView.setNumColumns(7);
        adapter = new ImageListAdapter(getActivity(), emojis, getScreenWidth());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event carries category "type_emoji", the grid as anchor, this page's whole
                // list and the tapped position stored as the page number. In the sliced mode the
                // last position is the delete entry.
                ForumPublishState state = new ForumPublishState();
                state.setCategory("type_emoji");
                state.setAnchorView(parent);
                state.setItems(emojis);
                state.setPageNum(position);
                MyApplication.getBus().post(state);
            }
        });
        // A transparent selector suppresses the pressed highlight on cells.
        gridView.setSelector(ContextCompat.getDrawable(MyApplication.getInstance(), R.color.transparent));
        return gridView;
    }

    public int getScreenWidth() {
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
