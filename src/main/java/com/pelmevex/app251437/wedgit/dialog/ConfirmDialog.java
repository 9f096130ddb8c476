/*
 * Greeting dialog built in code, with an avatar, a name line and a vertical list of greetings
 * driven by PaiFriendRecommendAdapter. The views are built once, at construction. show(uid, …)
 * fills the avatar, the name and the adapter data and then displays the dialog, so one instance
 * can be reused for different users. What happens when a greeting is picked is left to the
 * adapter, which receives tag.
 */
package com.pelmevex.app251437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.wedgit.adapter.PaiFriendRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼对话框：对方头像、名字（会员加“VIP”），下面列出可选的招呼语；点选一条后在总线上发
 * ChatInviteEvent(tag, 对方 uid, 招呼语 id)，由打开它的页面发送招呼并关闭对话框。
 */
public class ConfirmDialog extends Dialog {

    /**
     * Fixed at construction and handed to the adapter inside build(), so it must be assigned
     * before build() runs.
     */
    private final String tag;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private PaiFriendRecommendAdapter adapter;

    public ConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.tag = "";
        build(context);
    }

    /** tag：来源页面的标记，随 ChatInviteEvent 发出 */
    public ConfirmDialog(Context context, String tag) {
        super(context, R.style.DialogTheme);
        this.tag = tag;
        build(context);
    }

    private void build(Context context) {
        // Called before setContentView because Android requires window features to be requested
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = ScreenUtil.dp2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        avatarView = new SimpleDraweeView(context);
        int size = ScreenUtil.dp2px(context, 60);
        root.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nameView.setTextColor(Color.BLACK);
        nameView.setGravity(Gravity.CENTER);
        nameView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(nameView);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list; rows arrive only through setData in show().
        adapter = new PaiFriendRecommendAdapter(context, new ArrayList<PaiHiEntity.PaiHiData>(), tag);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is four fifths of the screen in integer math, e.g. 1080 px gives 864 px; the
        // height wraps the content.
        setContentView(root, new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    /** 显示对 uid 打招呼的选项 */
    public void show(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String name, boolean vip) {
        // A null or empty avatar leaves the previous image in place when the dialog is reused.
        if (avatar != null && !avatar.isEmpty()) {
            avatarView.setImageURI(Uri.parse(avatar));
        }
        // A null name becomes empty. A VIP user gets two spaces and VIP appended, e.g. abc gives
        // "abc  VIP".
        nameView.setText((name == null ? "" : name) + (vip ? "  VIP" : ""));
        // The data is set before show() so the list is already filled when the dialog appears.
        adapter.setData(uid, greetings);
        show();
    }

    /** 同 show(uid, …) */
    public void showHiDialog(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String name, boolean vip) {
        show(uid, greetings, avatar, name, vip);
    }
}
