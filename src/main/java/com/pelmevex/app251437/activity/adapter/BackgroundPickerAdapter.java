/*
 * Shows twelve bundled background images in a RecyclerView, marks the one that matches the user's
 * stored cover value, and reports taps by position to a registered listener. onCreateViewHolder
 * and onBindViewHolder only delegate to createBackgroundHolder and bindBackgroundHolder, which do
 * the inflating and binding.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.util.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述:个人背景选择器
 * <p/>
 */
public class BackgroundPickerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Drawable ids in display order. An index here is both the adapter position and the matching
     * cover value minus one.
     */
    private int[] backgroundResIds;

    /**
     * Receives taps. While it is null, taps are ignored.
     */
    OnBackgroundSelectListener listener;

    public BackgroundPickerAdapter(Context context) {
        backgroundResIds = new int[]{R.mipmap.bg_webp_1, R.mipmap.bg_webp_2, R.mipmap.bg_webp_3, R.mipmap.bg_webp_4, R.mipmap.bg_webp_5, R.mipmap.bg_webp_6, R.mipmap.bg_webp_7, R.mipmap.bg_webp_8, R.mipmap.bg_webp_9,
                R.mipmap.bg_webp_10, R.mipmap.bg_webp_11, R.mipmap.bg_webp_12};
        inflater = LayoutInflater.from(context);
    }

    public BackgroundViewHolder createBackgroundHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.item_person_bg_img, parent, false);
        return new BackgroundViewHolder(layout);
    }

    public void bindBackgroundHolder(BackgroundViewHolder holder, final int position) {
        holder.bgImage.setImageURI(Uri.parse("res:///" + backgroundResIds[position]));
        holder.bgImage.setAspectRatio(1);

        final int originCover = UserManager.getInstance().getCover2();
        // Cover values 1 to 12 map to positions 0 to 11, and any other value, such as 0 or 13,
        // marks position 0. For example, a stored cover of 5 marks position 4.
        int selected = 0;
        if (originCover > 0 && originCover < 13) {
            selected = originCover - 1;
        }

        // Both branches set visibility because a recycled holder may still show the mark from its
        // previous position.
        if (selected == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        // The listener gets the 0-based position captured at bind time, which is one less than the
        // matching cover value.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackgroundSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgroundResIds.length;
    }

    public void setListener(OnBackgroundSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBackgroundHolder((BackgroundViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBackgroundHolder(parent, viewType);
    }

    public interface OnBackgroundSelectListener {
        void onBackgroundSelected(int position);
    }

    /**
     * Holds the tile's root for clicks, the image, and the selection mark for one row.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView bgImage;
        ImageView selectedMark;
        View rootView;
        public BackgroundViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            bgImage = (SimpleDraweeView) convertView.findViewById(R.id.img_bg);
            selectedMark = (ImageView) convertView.findViewById(R.id.img_select);
        }
    }
}
