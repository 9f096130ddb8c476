/*
 * Lists forum threads added through addData, one row per thread, with a footer as the last
 * position; getItemViewType picks the footer by comparing position + 1 with getItemCount. Rows
 * bind title, author and a reply count, plus the first image with gif and count badges when the
 * thread has images; a tap opens PostActivity with the thread's tid. The page drives the footer
 * through setFooterState, which rebinds only the last position, and gets retry requests as message
 * 1 on the handler it passed in. clearData and addData both redraw the whole list.
 */
package com.pelmevex.app251437.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.PostActivity;
import com.pelmevex.app251437.entity.forum.ResultForumPlateEntity;
import com.pelmevex.app251437.util.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Threads of the forum tab's pages (24h hot, latest published, latest replied): title, author,
 * reply count and the first image, then the footer. Footer states: 1 loading, 2 no more, 3 failed
 * (a tap sends message 1 to the handler to retry), 4 more to come.
 */
public class ForumHomePlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0, TYPE_FOOTER = 1;

    private Context context;
    private Handler handler;
    /**
     * Starts at 1 (loading), so the footer shows the progress bar before the first result arrives.
     */
    private int footerState = 1;
    private final List<ResultForumPlateEntity.ForumPlateEntity> items = new ArrayList<>();

    public ForumHomePlateAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 threads getItemCount is 5, so position 4 is the footer and 0 to 3 are threads;
        // with no threads, position 0 is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ITEM) {
            return new PlateOneImageViewHolder(inflater.inflate(R.layout.item_forum_plate_one_image, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_footer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and onCreateViewHolder makes PlateOneImageViewHolder only
        // for TYPE_ITEM.
        if (holder instanceof PlateOneImageViewHolder) {
            PlateOneImageViewHolder plateHolder = (PlateOneImageViewHolder) holder;
            final ResultForumPlateEntity.ForumPlateEntity plate = items.get(position);
            plateHolder.tv_title.setText(plate.getSubject());
            plateHolder.tv_author.setText(plate.getAuthor());
            plateHolder.tv_comments_num.setText(plate.getReplies() + "评论");
            List<String> imgs = plate.getImgs();
            boolean hasImage = imgs != null && !imgs.isEmpty();
            plateHolder.rlImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            plateHolder.icon_spread.setVisibility(View.GONE);
            if (hasImage) {
                ImageUtils2.loadImage(context, plateHolder.image, imgs.get(0));
                // The gif badge follows how the first image URL ends, ignoring case: "a.GIF" shows
                // it, while "a.gif?x=1" does not.
                plateHolder.icon_gif.setVisibility(imgs.get(0).toLowerCase().endsWith(".gif") ? View.VISIBLE : View.GONE);
                // The count badge appears only with more than one image; for example, 3 images
                // show "3图". Its text is set even when the badge stays hidden.
                plateHolder.tv_image_num.setVisibility(imgs.size() > 1 ? View.VISIBLE : View.GONE);
                plateHolder.tv_image_num.setText(imgs.size() + "图");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PostActivity.class);
                    // The tid goes as a String extra, built by concatenating it with an empty
                    // string.
                    intent.putExtra("tid", "" + plate.getTid());
                    context.startActivity(intent);
                }
            });
        } else {
            View view = holder.itemView;
            ((ProgressBar) view.findViewById(R.id.pro_footer)).setVisibility(footerState == 1 || footerState == 4 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 2 ? View.VISIBLE : View.GONE);
            TextView retryText = (TextView) view.findViewById(R.id.tv_footer_again);
            retryText.setVisibility(footerState == 3 ? View.VISIBLE : View.GONE);
            // Retry only sends message 1 and leaves the footer state for the handler's owner to
            // change.
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current threads; a null list adds nothing but still redraws.
     */
    public void addData(List<ResultForumPlateEntity.ForumPlateEntity> plates) {
        if (plates != null) {
            items.addAll(plates);
        }
        notifyDataSetChanged();
    }

    /** Shows the footer as loading while page 1 is fetched again. */
    public void prepareReload() {
        setFooterState(1);
    }

    /**
     * Row holder whose view fields onBindViewHolder reads; the constructor calls ButterKnife.bind
     * once per inflated row.
     */
    static class PlateOneImageViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_author;
        TextView tv_comments_num;
        SimpleDraweeView image;
        TextView tv_image_num;
        ImageView icon_spread;
        ImageView icon_gif;
        LinearLayout ll_bottom;
        RelativeLayout rlImage;

        PlateOneImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
