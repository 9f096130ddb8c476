/*
 * Shows one roll-notice module: an optional title bar, a clickable icon, and an AutoTextView that
 * is fed one small inflated view per entity item. Each bind clears viewList, inflates a fresh view
 * for every item with its title, click handler and "最新"/"最热" label, and passes the list to the
 * AutoTextView. The icon click and the item clicks all go through isDoubleClick, which keeps a
 * single lastClickTime for the whole adapter. An item click that returns 0 from openDirect on an
 * item with subscript 1 marks the item read and rebinds the row, and the rebind rebuilds every
 * item view.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowRollNoticeEntity;
import com.pelmevex.app251437.util.ActionTracker;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.AutoTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RollNoticeAdapter extends DelegateAdapter.Adapter {
    /**
     * Reused across binds: it is cleared and refilled in bindHolder, and this same list object is
     * then passed to contentView.
     */
    private List<View> viewList = new ArrayList<View>();
    private Context context;
    private LayoutInflater inflater;
    private LayoutHelper layoutHelper;
    private InfoFlowRollNoticeEntity entity;
    /**
     * Time in milliseconds of the last click checked by isDoubleClick. It is shared by the icon
     * and every item view, and starting at 0 means the first click is accepted.
     */
    long lastClickTime = 0L;

    public RollNoticeAdapter(Context context, InfoFlowRollNoticeEntity entity) {
        this.context = context;
        this.layoutHelper = new g();
        this.entity = entity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RollNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RollNoticeHolder) holder, position);
    }

    public RollNoticeHolder createHolder(ViewGroup parent, int viewType) {
        return new RollNoticeHolder(inflater.inflate(R.layout.item_roll_notice, parent, false));
    }

    public void bindHolder(final RollNoticeHolder holder, final int position) {
        // Any exception thrown while binding is printed and ends the bind early, while the steps
        // already done stay applied.
        try {
            // An empty icon only skips the image load; the click listener below is attached either
            // way.
            if (!StringUtils.isEmpty(entity.getIcon())) {
                holder.imageView.setImageURI(entity.getIcon());
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isDoubleClick()) {
                        // The icon passes need_login as 0, whereas item clicks pass each item's
                        // own value.
                        ScreenUtil.openDirect(context, entity.getDirect(), 0);
                    }
                }
            });

            if (entity.getShow_title() == 1) {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText(entity.getTitle());
            } else {
                holder.topLayout.setVisibility(View.GONE);
            }

            // Cleared first so that views built by an earlier bind are not shown again alongside
            // the new ones.
            viewList.clear();

            final List<InfoFlowRollNoticeEntity.DataEntity> items = entity.getItems();

            for (int i = 0; i < items.size(); i++) {
                // Inflated with no parent. This local named View hides the class in expression
                // contexts, so the View.GONE and View.VISIBLE reads below go through this
                // variable, yet they still read the same static constants.
                LinearLayout View = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_view, null);
                TextView textView = (TextView) View.findViewById(R.id.tv_title1);
                TextView subscript = (TextView) View.findViewById(R.id.tv_subscript);
                final InfoFlowRollNoticeEntity.DataEntity item = items.get(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDoubleClick()) {
                            // Only when openDirect returns 0 and the subscript is 1: the subscript
                            // is reset before notifyItemChanged, so the rebind finds 0 and hides
                            // the label.
                            if (ScreenUtil.openDirect(context, item.getDirect(), item.getNeed_login()) == 0) {
                                if (item.getSubscript() == 1) {
                                    // 已读标记
                                    item.setSubscript(0);
                                    ScreenUtil.markRead( item.getId());
                                    notifyItemChanged(position);
                                }

                            }
                            // Tracking runs for every click that passes isDoubleClick, whatever
                            // openDirect returned.
                            ActionTracker.getInstance().track(item.getId());
                        }

                    }
                });
                // Subscript 1 shows "最新" unless the id is already read, subscript 2 shows "最热",
                // and any other value hides the label.
                int subscriptInt = items.get(i).getSubscript();
                if (subscriptInt == 1) {
                    if (ScreenUtil.isRead(item.getId())) {
                        // 已读
                        subscript.setVisibility(View.GONE);
                    } else {
                        subscript.setVisibility(View.VISIBLE);
                       subscript.setText("最新");
                    }

                } else  {
                    if (subscriptInt == 2) {
                        subscript.setVisibility(View.VISIBLE);
                        subscript.setText("最热");
                    } else {
                        subscript.setVisibility(View.GONE);
                    }

                }
                textView.setText(items.get(i).getTitle());

                viewList.add(View);
            }
            holder.contentView.setViews(viewList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the entity holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 206;
    }

    /**
     * Caches the header, the icon and the AutoTextView that rotates the per-item views.
     */
    static class RollNoticeHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        AutoTextView contentView;
        SimpleDraweeView imageView;
        ConstraintLayout topLayout;
        TextView titleView;

        public RollNoticeHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            contentView = (AutoTextView) itemView.findViewById(R.id.tv_content);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image_title);
            topLayout = (ConstraintLayout) itemView.findViewById(R.id.top);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);

        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

    }

    // 距上次点击不超过1秒视为重复点击
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Every call updates the time, including rejected clicks. For taps at 5000, 5800 and 6600
        // ms, the first passes and the next two are rejected with gaps of 800 each.
        lastClickTime = currentTime;
        // A gap of exactly 1000 ms still counts as a repeat; only gaps over 1000 pass.
        if (timeD > 1000) {
            return false;

        } else {
            return true;
        }
    }

}
