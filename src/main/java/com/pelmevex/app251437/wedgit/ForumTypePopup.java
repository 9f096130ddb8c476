/*
 * Shows a full-width drop-down list of forum topic types under an anchor view. setData copies the
 * caller's list, and both setData and show rebuild every row, so the rows reflect each bean's
 * select flag at the moment show is called. Tapping a row posts a TypeSelectEvent carrying that
 * row's typeid on the application bus. After a row tap, nothing in this class dismisses the popup
 * or changes the selection.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.entity.forum.ThemeTypeEntity;

import java.util.ArrayList;
import java.util.List;

import event.TypeSelectEvent;

/**
 * 分类弹窗：版块标题下方列出主题分类（typeid 0 为“全部”），选中项高亮；
 * 点选后在总线上发 TypeSelectEvent(typeid)，由版块页关闭弹窗并切换分类。
 */
public class ForumTypePopup extends PopupWindow {

    private final Context context;
    private final LinearLayout list;
    /**
     * Holds references to the caller's beans rather than copies, so select flags changed on those
     * beans after setData still show up at the next render.
     */
    private final List<ThemeTypeEntity.TypesBean> types = new ArrayList<>();

    public ForumTypePopup(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background so only the white list is visible; together with
        // outside-touchable and focusable, a touch outside or the back key closes the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** 分类列表（带选中状态） */
    public void setData(List<ThemeTypeEntity.TypesBean> data) {
        // A null list leaves this empty, so render produces no rows.
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        render();
    }

    /** 在 anchor 下方显示 */
    public void show(View anchor) {
        // Rebuilds the rows before showing, so flags changed on the shared beans since setData are
        // reflected.
        render();
        showAsDropDown(anchor);
    }

    private void render() {
        list.removeAllViews();
        // 14dp converted to pixels and used for all four paddings; at density 2.0 this gives 28px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (final ThemeTypeEntity.TypesBean type : types) {
            TextView tv = new TextView(context);
            // Typeid 0 with a null or empty name is labelled 全部; every other bean shows its own
            // name, even when that name is empty.
            tv.setText(type.getTypeid() == 0 && (type.getTypename() == null || type.getTypename().isEmpty()) ? "全部" : type.getTypename());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            // Selected rows are orange and all other rows dark grey.
            tv.setTextColor(type.isSelect() ? Color.parseColor("#FF6A00") : Color.parseColor("#333333"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only posts the event; whatever listens on the bus decides whether to close
                    // the popup and switch the type.
                    MyApplication.getBus().post(new TypeSelectEvent(type.getTypeid()));
                }
            });
            list.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
