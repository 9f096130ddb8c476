/*
 * Shows a user's photos and videos in a RecyclerView grid and reports taps by position to an
 * optional listener. Binding loads the image, shows a play icon for items with a video URL, and
 * then applies the mask status. Status 1 greys out and locks every item after the first, status 2
 * locks them and reloads the image blurred through a Fresco postprocessor, and any other status
 * shows everything plainly. The first item never gets the grey overlay or the lock.
 */
package com.pelmevex.app251437.fragment.adapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.blur.BlurPostprocessor;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhotoInfoEntity> photos;
    private OnItemClickListener clickListener;

    public PhotoGridAdapter(Context context, List<PhotoInfoEntity> photos) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PhotoHolder.
        bindPhoto((PhotoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    /**
     * Every item uses the same layout whatever viewType is passed.
     */
    public PhotoHolder createPhotoHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_jiaoyou, parent, false);
        PhotoHolder holder = new PhotoHolder(view);
        return holder;
    }

    public void bindPhoto(PhotoHolder holder, final int position) {
        PhotoInfoEntity photoInfoEntity = photos.get(position);
        // An empty URL skips the image load.
        if (!StringUtils.isEmpty(photoInfoEntity.getUrl())) {
            holder.photoImage.setImageURI(Uri.parse(photoInfoEntity.getUrl()));
        }
        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, and the listener receives the position
                // captured at bind time.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        // The mask branches below may hide the play icon again on locked items.
        if (!StringUtils.isEmpty(photoInfoEntity.getVideo_url())) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        if (photoInfoEntity.getMaskStatus() == 1) {
            // Position 0 stays clear; with 4 photos at status 1, position 0 is shown plainly while
            // positions 1 to 3 are greyed, locked and lose the play icon.
            if (position == 0) {
                holder.grayMask.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.GONE);
            } else {

                holder.grayMask.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
            }

        } else if (photoInfoEntity.getMaskStatus() == 2) {
            // Status 2 uses no grey overlay; locked items are blurred instead.
            holder.grayMask.setVisibility(View.GONE);
            if (position == 0) {
                holder.lockIcon.setVisibility(View.GONE);
            } else {
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
                try {
                    // The blur runs as a Fresco postprocessor on the decoded image, and the old
                    // controller is passed so Fresco can reuse it; an exception here leaves the
                    // image already set above in place.
                    BlurPostprocessor blurPostprocessor = new BlurPostprocessor(context);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoInfoEntity.getUrl()))
                            .setPostprocessor(blurPostprocessor)
                            .build();


                    com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(holder.photoImage.getController())
                            .build();
                    holder.photoImage.setController(controller);
                } catch (Exception e) {
                }
            }
        } else {
            // Other statuses clear both overlays and leave the play icon as set above.
            holder.grayMask.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One item per photo, with no footer row.
        return photos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView photoImage;
        private ImageView lockIcon;
        private ImageView playIcon;
        private ImageView grayMask;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
            grayMask = (ImageView) itemView.findViewById(R.id.iv_gray);
            playIcon = (ImageView) itemView.findViewById(R.id.imv_play);
        }
    }
}
