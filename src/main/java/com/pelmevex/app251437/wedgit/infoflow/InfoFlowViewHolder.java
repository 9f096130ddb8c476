/*
 * Builds one info-flow row in code: the constructor adds a title TextView of at most two lines and
 * a 1-pixel divider to the item view, and bind() restyles both for each item. Only view type 8
 * gets 17sp bold text; every other type gets 15sp regular text. The title color follows isRead,
 * and the caller's notBeforeSubjectHead flag decides whether the divider takes space.
 */
package com.pelmevex.app251437.wedgit.infoflow;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.entity.home.InfoFlowEntity;
import com.pelmevex.app251437.util.ScreenUtil;

/**
 * 信息流的 ViewHolder：一条信息（标题，按 show_mode 区分样式），已读的标题变灰；
 * 专题头（show_mode 8）之前的一条不画分隔线。整行可点（getClickableView）。
 */
public class InfoFlowViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final View divider;

    public InfoFlowViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        titleView = new TextView(context);
        int pad = ScreenUtil.dp2px(context, 12);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setMaxLines(2);
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // If the item view is not a ViewGroup, the title and divider are created but never
        // attached, so bind() changes nothing visible.
        if (itemView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) itemView;
            root.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** 整行的点击区域 */
    public View getClickableView() {
        return itemView;
    }

    /**
     * @param viewType             show_mode：8 专题头、9 专题尾、10 横幅，其余为普通条目
     * @param isRead               是否已读（标题变灰）
     * @param notBeforeSubjectHead 下一条不是专题头时画分隔线
     */
    public void bind(Context context, int viewType, boolean isRead, InfoFlowEntity entity, int position, boolean notBeforeSubjectHead) {
        titleView.setText(entity.getTitle() == null ? "" : entity.getTitle());
        boolean head = viewType == 8;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, head ? 17 : 15);
        titleView.getPaint().setFakeBoldText(head);
        titleView.setTextColor(isRead ? Color.GRAY : Color.parseColor("#222222"));
        // GONE rather than INVISIBLE, so the row also loses the divider's pixel of height when the
        // next item is a subject head.
        divider.setVisibility(notBeforeSubjectHead ? View.VISIBLE : View.GONE);
    }
}
