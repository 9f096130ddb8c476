/*
 * Shows one page of an emoji picker as a seven-column grid and feeds taps into the publish text
 * field of the host activity. The two-argument constructor builds the item list up front, and
 * onCreateView then wraps that list in an ImageListAdapter sized by the screen width. A tap on the
 * last cell sends a backspace, and a tap on any other cell inserts that cell's emoji.
 */
package com.pelmevex.app251437.fragment.pai;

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
import android.widget.EditText;
import android.widget.GridView;

import com.pelmevex.app251437.MainTabActivity;
import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.pelmevex.app251437.ui.adapter.ImageListAdapter;
import com.pelmevex.app251437.ui.emoji.EmojiUtils;
import com.qianfan.DisplayRules;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridFragment2 extends Fragment {

    private ImageListAdapter adapter;

    private List<EmojiItem> items;

    private GridView gridView;

    @SuppressLint("ValidFragment")
    public EmojiGridFragment2(int index, int from) {
        super();
        // Items are filled here, before any view exists, so onCreateView can hand the list
        // straight to the adapter; the no-argument constructor does not fill it.
        loadItems(index, from);
    }

    public EmojiGridFragment2() {
        super();
    }

    private void loadItems(int index, int content) {
        int page = index;
        items = new ArrayList<>();
        // When EMOJI_TAB_CONTENT is above 1, the whole list for this type is used and no delete
        // cell is added. Otherwise a page of 20 is sliced out: page 2 of 45 items gives start 40
        // and end min(60, 45) = 45, so five emojis plus the delete cell.
        if (MainTabActivity.EMOJI_TAB_CONTENT > 1) {
            items = DisplayRules.getAllByType(content);
        } else {
            List<EmojiItem> tempItems = DisplayRules.getAllByType(content);
            // Item的加载范围
            int start = page * 20;
            int end = Math.min(start + 20, tempItems.size());
            for (int c = start; c < end; c++) {
                items.add(tempItems.get(c));
            }
            // The delete cell goes last because the click handler treats the final position as
            // backspace.
            items.add(new EmojiItem(R.mipmap.del_on, 1, "delete:"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        gridView = new GridView(getActivity());
        gridView.setNumColumns(7);
        adapter = new ImageListAdapter(getActivity(), items, getScreenWidth());
        gridView.setAdapter(adapter);

        // 注册Item项的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The input field is looked up in the host activity on every tap, so the host
                // layout must contain pai_publish_et_input.
                EditText editText = (EditText) getActivity().findViewById(R.id.pai_publish_et_input);
                if ((position + 1) != items.size()) {
                    EmojiUtils.insertEmoji(editText, (EmojiItem) parent.getAdapter().getItem(position));
                } else {
                    EmojiUtils.sendBackspace(editText);
                }
            }
        });

        // The transparent selector removes the default pressed highlight from the cells.
        gridView.setSelector(ContextCompat.getDrawable(MyApplication.getInstance(), R.color.transparent));

        return gridView;
    }

    public int getScreenWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
