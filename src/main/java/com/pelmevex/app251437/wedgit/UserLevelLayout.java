/*
 * Horizontal row of two small rounded badges built in code, with a level badge on the left and an
 * optional group badge after it. The short setLevel always hides the group badge. The long form
 * calls the short form first and then shows the group badge only when a group name is given, so a
 * later short call removes any group shown earlier.
 */
package com.pelmevex.app251437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 用户等级标签："Lv.N 等级名"（底色随性别：1 男蓝、2 女粉、其他灰），可带一个用户组标签（组名与颜色）。
 */
public class UserLevelLayout extends LinearLayout {

    private final TextView levelView;
    private final TextView groupView;

    public UserLevelLayout(Context context) {
        this(context, null);
    }

    public UserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Both badges get their text style from label(). Only the group badge has a 4dp left
        // margin, and it starts hidden.
        levelView = label(context);
        groupView = label(context);
        addView(levelView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = ScreenUtil.dp2px(context, 4);
        addView(groupView, lp);
        groupView.setVisibility(GONE);
    }

    private static TextView label(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setTextColor(Color.WHITE);
        int p = ScreenUtil.dp2px(context, 3);
        view.setPadding(p, 0, p, 0);
        return view;
    }

    private static void background(TextView view, int color) {
        // A new drawable is created on each call, so the two badges never share one background and
        // a colour change on one does not affect the other.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ScreenUtil.dp2px(view.getContext(), 2));
        bg.setColor(color);
        view.setBackground(bg);
    }

    public void setLevel(int level, String levelName, int gender) {
        // A null or empty levelName leaves only the number: level 5 gives "Lv.5", and with a name
        // it gives "Lv.5 " followed by the name.
        levelView.setText("Lv." + level + (TextUtils.isEmpty(levelName) ? "" : " " + levelName));
        background(levelView, gender == 1 ? Color.parseColor("#4ca2ff") : gender == 2 ? Color.parseColor("#ff6c9c") : Color.GRAY);
        groupView.setVisibility(GONE);
    }

    /** 等级及用户组；isJoin 暂不影响显示，组名为空时不显示用户组 */
    public void setLevel(int level, String levelName, int gender, int isJoin, String groupName, String groupColor) {
        setLevel(level, levelName, gender);
        if (!TextUtils.isEmpty(groupName)) {
            groupView.setText(groupName);
            int color = Color.GRAY;
            try {
                // A null, empty or malformed colour string makes parseColor throw. The exception
                // is swallowed and the badge keeps the gray default.
                color = Color.parseColor(groupColor);
            } catch (Exception ignored) {
            }
            background(groupView, color);
            groupView.setVisibility(VISIBLE);
        }
    }

}
