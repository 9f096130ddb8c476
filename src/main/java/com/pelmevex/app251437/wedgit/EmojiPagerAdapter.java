/*
 * Each position becomes a new EmojiGridFragment that receives the page index, the emoji type and
 * the shared input field. The page count comes from the size of DisplayRules' list for that type.
 */
package com.pelmevex.app251437.wedgit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.EditText;

import com.pelmevex.app251437.MainTabActivity;
import com.qianfan.DisplayRules;

/**
 * 表情面板的分页适配器：每页一个 EmojiGridFragment，点选的表情写入同一个输入框。
 * 每页 20 个表情（末尾加删除键）；EMOJI_TAB_CONTENT > 1 时整类表情放在一页。
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_SIZE = 20;
    private final EditText input;
    private final int type;

    public EmojiPagerAdapter(FragmentManager fm, EditText input) {
        this(fm, input, 0);
    }

    public EmojiPagerAdapter(FragmentManager fm, EditText input, int type) {
        super(fm);
        this.input = input;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position yet.
        return new EmojiGridFragment(position, type, input);
    }

    /** 页数：表情数按 20 个一页向上取整，例如 41 个为 3 页。 */
    @Override
    public int getCount() {
        int size = DisplayRules.getAllByType(type).size();
        if (MainTabActivity.EMOJI_TAB_CONTENT > 1) {
            // In single-page mode an empty type gives 0 pages, otherwise exactly 1.
            return size > 0 ? 1 : 0;
        }
        return (size + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
