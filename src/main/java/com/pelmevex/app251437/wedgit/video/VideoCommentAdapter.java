/*
 * A vlayout DelegateAdapter section that shows one comment, or nothing when reply is null. Each
 * bind rebuilds the item's vertical layout in code: the author, the text, up to three nested
 * replies on a grey background, and a total-replies line when the count is not zero. Holder keeps
 * only the root LinearLayout, which is refilled on every bind.
 */
package com.pelmevex.app251437.wedgit.video;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.util.ScreenUtil;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

/**
 * 视频评论适配器：详情页列表里的一条评论（作者、内容、回复数），下面最多列出 3 条楼中回复。
 */
public class VideoCommentAdapter extends DelegateAdapter.Adapter<VideoCommentAdapter.Holder> {

    private final Context context;
    private final PaiReplyEntity reply;

    public VideoCommentAdapter(Context context, PaiReplyEntity reply) {
        this.context = context;
        this.reply = reply;
    }

    public PaiReplyEntity getReplyEntity() {
        return reply;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new g();
    }

    @Override
    public int getItemCount() {
        // The section holds one item at most, so the position in onBindViewHolder is always 0.
        return reply == null ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtil.dp2px(context, 12);
        root.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams are set because the RecyclerView attaches this view and
        // expects its own params type.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LinearLayout root = holder.root;
        // Views from an earlier bind are cleared first; otherwise a recycled holder would stack a
        // second copy of the rows.
        root.removeAllViews();
        String name = reply.getUser() == null ? "" : reply.getUser().username;
        root.addView(text(name, 13, Color.GRAY));
        root.addView(text(reply.getContent(), 15, Color.parseColor("#333333")));
        List<PaiReplyEntity> items = reply.getItems();
        if (items != null) {
            // Stops at three even when items has more; e.g. five nested replies show only the
            // first three.
            for (int i = 0; i < items.size() && i < 3; i++) {
                PaiReplyEntity sub = items.get(i);
                // With no user the prefix is empty; otherwise it is the name followed by a
                // full-width colon.
                String subName = sub.getUser() == null ? "" : sub.getUser().username + "：";
                TextView tv = text(subName + sub.getContent(), 13, Color.DKGRAY);
                tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                root.addView(tv);
            }
        }
        String num = reply.getReply_num();
        // A null, empty or "0" count hides the line, and any other string, even one that is not a
        // number, is shown as it is.
        if (num != null && !num.isEmpty() && !"0".equals(num)) {
            root.addView(text("共" + num + "条回复", 12, Color.GRAY));
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s == null ? "" : s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        int pad = ScreenUtil.dp2px(context, 2);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout root;

        Holder(LinearLayout itemView) {
            super(itemView);
            root = itemView;
        }
    }
}
