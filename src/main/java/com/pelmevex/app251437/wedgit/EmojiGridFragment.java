/*
 * One page of an emoji panel. The data constructor fills the item list from DisplayRules for an
 * emoji type: either the whole type, or a page of 20 followed by a delete item. onCreateView shows
 * the items in a seven-column grid. Tapping any cell except the last inserts that emoji into the
 * target EditText, and tapping the last cell sends a backspace.
 */
package com.pelmevex.app251437.wedgit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.ui.adapter.ImageListAdapter;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.ui.emoji.EmojiUtils;
import com.qianfan.DisplayRules;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情的每个分页
 */
public class EmojiGridFragment extends Fragment {
    private GridView gridView;
    private List<EmojiItem> items;
    private EditText inputEditText;
    private ImageListAdapter adapter;

    /**
     * The framework uses this constructor when it recreates the fragment, and it leaves items and
     * inputEditText unset.
     */
    public EmojiGridFragment() {
    }

    /**
     * The lint check against non-default fragment constructors is suppressed, because the page
     * data is passed here rather than through arguments.
     */
    @SuppressLint("ValidFragment")
    public EmojiGridFragment(int position, int type, EditText targetInputOutput) {
        loadEmojis(position, type, targetInputOutput);
    }

    private void loadEmojis(int position, int type, EditText editText) {
        items = new ArrayList<>();
        //不分页，也不加删除键
        if (MainTabActivity.EMOJI_TAB_CONTENT > 1) {
            items = DisplayRules.getAllByType(type);
        } else {//每页取 20 个，末尾加删除键
            List<EmojiItem> itemAll = DisplayRules.getAllByType(type);
            // For page 2 of 45 emojis, start is 40 and end is min(60, 45) = 45, giving 5 emojis
            // plus the delete item. A page past the end gets only the delete item.
            int end = Math.min(((position + 1) * 20), itemAll.size());
            int start = position * 20;
            for (int i = start; i < end; i++) {
                items.add(itemAll.get(i));
            }
            // The delete item is always appended last, which the click handler relies on.
            EmojiItem item = new EmojiItem(R.mipmap.del_on, 1, "delete:");
            items.add(item);
        }
        inputEditText = editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        gridView = new GridView(getActivity());
        gridView.setNumColumns(7);

        // The screen width in pixels is handed to the adapter.
        adapter = new ImageListAdapter(getActivity(), items, getScreenWidth());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell position is compared with the list size, so the final cell always
                // triggers a backspace.
                if (position + 1 != items.size()) {
                    EmojiItem item = (EmojiItem) parent.getAdapter().getItem(position);
                    EmojiUtils.insertEmoji(inputEditText, item);
                } else {
                    EmojiUtils.sendBackspace(inputEditText);
                }
            }
        });
        gridView.setGravity(Gravity.CENTER);
        // A transparent selector removes the grid's press highlight.
        gridView.setSelector(ContextCompat.getDrawable(MyApplication.getInstance(), R.color.transparent));
        return gridView;
    }

    public int getScreenWidth() {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
