/*
 * RecyclerView adapter whose rows are single TextViews built in code, one per greeting entry.
 * setData records the target uid and replaces the rows. The list passed to the constructor is the
 * backing store and is cleared and refilled in place by setData. On a tap, the event is posted on
 * the application bus with the uid held at that moment.
 */
package com.pelmevex.app251437.wedgit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.entity.pai.PaiHiEntity;
import com.pelmevex.app251437.model.flags.ChatInviteEvent;
import com.pelmevex.app251437.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼语列表（FriendRecommendDialog 内）：每行一条招呼语，点选后发出 ChatInviteEvent
 * (来源 tag、对方 uid、招呼语 id)，由打开对话框的页面关闭对话框并发送招呼。
 */
public class PaiFriendRecommendAdapter extends RecyclerView.Adapter<PaiFriendRecommendAdapter.HiHolder> {
    private final Context context;
    private final List<PaiHiEntity.PaiHiData> list;
    private final String source;
    /**
     * Stays 0 until setData is first called, so taps before then send uid 0.
     */
    private int targetUid;

    public PaiFriendRecommendAdapter(Context context, List<PaiHiEntity.PaiHiData> list, String source) {
        this.context = context;
        // A null list is replaced with an empty one, so list is never null.
        this.list = list != null ? list : new ArrayList<PaiHiEntity.PaiHiData>();
        this.source = source;
    }

    /** 设置对方 uid 与招呼语，整表刷新。 */
    public void setData(int uid, List<PaiHiEntity.PaiHiData> data) {
        targetUid = uid;
        // When the backing list itself is passed, the clear is skipped; otherwise it would empty
        // the list before addAll copies from it.
        if (data != list) {
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public int getTargetUid() {
        return targetUid;
    }

    @Override
    public HiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int padH = ScreenUtil.dp2px(context, 15);
        int padV = ScreenUtil.dp2px(context, 12);
        tv.setPadding(padH, padV, padH, padV);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TypedValue bg = new TypedValue();
        // The theme's selectable background gives touch feedback; if the attribute does not
        // resolve, the row has no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, bg, true)) {
            tv.setBackgroundResource(bg.resourceId);
        }
        // Layout params are set here because the view is not inflated into parent; MATCH_PARENT
        // makes the full row width tappable.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HiHolder(tv);
    }

    @Override
    public void onBindViewHolder(HiHolder holder, int position) {
        final PaiHiEntity.PaiHiData item = list.get(position);
        holder.text.setText(item.getText());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // targetUid is read when the tap happens, not when the row was bound, so a later
                // setData also changes it for rows already on screen.
                MyApplication.getBus().post(new ChatInviteEvent(source, targetUid, item.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class HiHolder extends RecyclerView.ViewHolder {
        final TextView text;

        HiHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
