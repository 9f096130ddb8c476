/*
 * Builds one page of an emoji picker as a seven-column GridView whose taps edit the reply box of
 * the host activity. The constructor with page and type fills emojiItems from DisplayRules before
 * any view exists. onCreateView then hands that list and the screen width to ImageListAdapter and
 * wires clicks so that the last cell sends a backspace and every other cell inserts its emoji.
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
import com.pelmevex.app251437.ui.adapter.ImageListAdapter;
import com.pelmevex.app251437.ui.emoji.EmojiUtils;
import com.pelmevex.app251437.emoji.entity.EmojiItem;
import com.qianfan.DisplayRules;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridFragment extends Fragment {

    private GridView         gridView;

    private ImageListAdapter emojiAdapter;

    private List<EmojiItem> emojiItems;

    public EmojiGridFragment() {

    }

    @SuppressLint("ValidFragment")
    public EmojiGridFragment(int page, int type) {

        loadPageItems(page, type);
    }

    /**
     * When EMOJI_TAB_CONTENT is above 1, the whole list for the type is used as it is. Otherwise a
     * slice of 20 items is copied and a delete entry is appended. For page 2 of a 45-item type,
     * the loop copies indices 40 to 44, giving five emojis plus the delete entry.
     */
    private void loadPageItems(int page, int type) {
        emojiItems = new ArrayList<>();
        /*
         * 1 获取type所有表情 2 分页 3 添加删除
         */
        if (MainTabActivity.EMOJI_TAB_CONTENT > 1) {
            emojiItems = DisplayRules.getAllByType(type);

        } else {
            List<EmojiItem> all = DisplayRules.getAllByType(type);

            int size = all.size();
            // Math.min keeps the last, shorter page from reading past the end of the list.
            int end = Math.min((page + 1) * 20, size);

            for (int i = page * 20; i < end; i++) {
                emojiItems.add(all.get(i));
            }
            emojiItems.add(new EmojiItem(R.mipmap.del_on, 1, "delete:"));

        }


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        gridView = new GridView(getActivity());

        // 设置7列
        gridView.setNumColumns(7);

        emojiAdapter = new ImageListAdapter(getActivity(), emojiItems, getScreenWidth());
        gridView.setAdapter(emojiAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The target EditText is looked up in the host activity on every tap, so the
                // activity's layout must contain et_pai_detail_replay.
                EditText et_sendmessage = (EditText) getActivity().findViewById(R.id.et_pai_detail_replay);

                // 最后一项为删除按钮
                if (position + 1 != emojiItems.size()) {

                    EmojiItem emoji = (EmojiItem) parent.getAdapter().getItem(position);
                    EmojiUtils.insertEmoji(et_sendmessage,emoji);

                } else {

                   EmojiUtils.sendBackspace(et_sendmessage);
                }

            }
        });



        // A transparent selector hides the default press highlight on the cells.
        gridView.setSelector(ContextCompat.getDrawable(MyApplication.getInstance(), R.color.transparent));

        return gridView;
    }



    /**
     * Reads the default display's pixel width through the activity's WindowManager, so it needs an
     * attached activity when onCreateView calls it.
     */
    public int getScreenWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
