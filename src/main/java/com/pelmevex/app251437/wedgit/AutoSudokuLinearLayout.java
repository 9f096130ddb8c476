/*
 * Rebuilds rows of three equal square images from any list, reading each URL through reflection in
 * urlOf. A single image gets a larger cell, and the gaps go only between images, never at the
 * outer edges.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，每行 3 张（只有 1 张时占满一行的 2/3）。
 * 图片条目取其 getUrl() 的地址。
 */
public class AutoSudokuLinearLayout extends LinearLayout {

    public AutoSudokuLinearLayout(Context context) {
        this(context, null);
    }

    public AutoSudokuLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** 图片条目的地址：调用其 getUrl()，没有时用 toString() */
    static String urlOf(Object item) {
        // A null entry gives an empty URL.
        if (item == null) {
            return "";
        }
        try {
            // Finds only a public getUrl; any failure, including a missing method, falls back to
            // toString, and a null result becomes "null".
            return String.valueOf(item.getClass().getMethod("getUrl").invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    public void setAttaches(List<?> attaches, boolean showAll, Context context) {
        removeAllViews();
        if (attaches == null || attaches.isEmpty()) {
            return;
        }
        // With showAll false only the first image is shown.
        int count = showAll ? Math.min(9, attaches.size()) : 1;
        int gap = ScreenUtil.dp2px(context, 3);
        // Width is 0 before layout, so the screen width less 28 dp is used instead.
        int width = getWidth() > 0 ? getWidth() : ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 28);
        // Width 1000 px and gap 9 px give (1000 − 18) / 3 = 327 px per cell, or 666 px for a
        // single image.
        int cell = count == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts every third image; i 0 creates the first, so row is never null
            // here.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rp.topMargin = i == 0 ? 0 : gap;
                addView(row, rp);
            }
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setImageURI(Uri.parse(urlOf(attaches.get(i))));
            LayoutParams lp = new LayoutParams(cell, cell);
            lp.leftMargin = i % 3 == 0 ? 0 : gap;
            row.addView(image, lp);
        }
    }

}
