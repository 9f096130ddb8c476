/*
 * Adds a single header row for a special-topic block. It shows the title given at construction and
 * a tag whose background and text colour are tinted with the same hex colour. As in the footer
 * adapter, the plain bind method is empty and all view setup runs in onBindViewHolderWithOffset.
 */
package com.pelmevex.app251437.activity.infoflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.a.g;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.util.DrawableUtils;

public class SpecialHeadAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * Set only by the constructor, so every bind shows the same title.
     */
    private String title;

    public SpecialHeadAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new helper on every call rather than a stored one.
        return new g();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type for the one header row.
        return 1007;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeadHolder(parent, viewType);
    }

    public BaseViewHolder createHeadHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_special_head, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHeadHolder((BaseViewHolder) holder, position);
    }

    /**
     * Intentionally empty; the binding work is in bindHeadHolderWithOffset.
     */
    public void bindHeadHolder(final BaseViewHolder holder, final int position) {

    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        bindHeadHolderWithOffset((BaseViewHolder) holder, position, offsetTotal);
    }

    protected void bindHeadHolderWithOffset(BaseViewHolder holder, int position, int offsetTotal) {
        TextView titleView = holder.getView(R.id.tv_title);
        titleView.setText(title);

        TextView textView = holder.getView(R.id.tv_tag);
        // The tag background starts from a drawable resource that DrawableUtils tints with the
        // colour parsed from the "#" + hex string.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.corner_info_flow_tag);

        // setBackground exists only from API 16, JELLY_BEAN. Older devices take
        // setBackgroundDrawable with the same tinted drawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(DrawableUtils.tintDrawable(drawable, Color.parseColor("#" + "70A7CF")));

        } else {
            textView.setBackgroundDrawable(DrawableUtils.tintDrawable(drawable, Color.parseColor("#" + "70A7CF")));
        }
        // The text uses the same colour as the tinted background, so the tag text and its
        // background match.
        textView.setTextColor(Color.parseColor("#" + "70A7CF"));

    }
}
