/*
 * Binds a grid of local and remote photos and videos, with a list entry whose url is "ADD"
 * standing for the add button, and supports drag reordering through
 * ItemTouchCallback.ItemActionListener. Local .mp4 files not yet named "comp.mp4" trigger a
 * message with what 2 and a "VIDEO_PATH" extra to the given Handler and mark the application as
 * compressing. Deletes, moves and the drop to a single entry post ProfileInfo events on the
 * application bus with levels 11, 13 and 14. Every change works directly on the list the caller
 * passed in.
 */
package com.pelmevex.app251437.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.itemtouch.ItemTouchCallback;
import com.pelmevex.app251437.entity.my.PhotoInfoEntity;
import com.pelmevex.app251437.profile.ProfileInfo;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Collections;
import java.util.List;

/**
 * 重写RecyclerView.Adapter 为了实现拖动排序
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> implements ItemTouchCallback.ItemActionListener {

    /**
     * This is the caller's own list object, not a copy, so every add, remove and swap here changes
     * it.
     */
    private List<PhotoInfoEntity> photos;
    private int layoutId;
    private Context context;
    /**
     * Width basis for decoding local images: each side is scaled to itemSize / 4 - 14.
     */
    private int itemSize;
    private Handler handler;

    public PhotoAdapter(int layoutId, int itemSize, List<PhotoInfoEntity> photos, Handler handler) {
        this.photos = photos;
        this.layoutId = layoutId;
        this.itemSize = itemSize;
        this.handler = handler;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // The add-button entry shows only the add icon; delete, status, play and progress views
        // are hidden.
        if ("ADD".equals(photos.get(position).getUrl())) {//添加按钮
            holder.photoView.setImageResource(R.mipmap.icon_add_photo);
            holder.deleteView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            PhotoInfoEntity entity = photos.get(position);
            if (entity.getType() == 0) {//0 代表是加载本地图片
                String uri = entity.getLoaclUrl();
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                        .setResizeOptions(new ResizeOptions(itemSize / 4 - 14, itemSize / 4 - 14)).build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.photoView.getController())
                        .setImageRequest(request)
                        .build();
                holder.photoView.setController(controller);
                holder.statusView.setVisibility(View.GONE);
                // Each bind of such an uncompressed video entry shows the progress bar and sends
                // the compression message again.
                if (uri.endsWith(".mp4") && !uri.endsWith("comp.mp4")) {//压缩视频
                    holder.progressBar.setVisibility(View.VISIBLE);
                    MyApplication.getInstance().setComressing(true);
                    Message message = new Message();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("VIDEO_PATH", uri);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {//不需要压缩
                    // A path ending in "comp.mp4" is already compressed video, so the play icon
                    // shows and no progress is needed.
                    if (uri.endsWith("comp.mp4")) {
                        holder.playView.setVisibility(View.VISIBLE);
                    } else {
                        holder.playView.setVisibility(View.GONE);
                    }
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {//远程图片
                holder.progressBar.setVisibility(View.GONE);
                // Status 2 shows the no-pass badge, status 0 the under-review badge, and any other
                // status shows no badge.
                if (entity.getStatus() == 2) {//审核不通过
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setBackgroundResource(R.mipmap.icon_no_pass);
                } else if (entity.getStatus() == 0) {//待审核
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setBackgroundResource(R.mipmap.icon_reviewed);

                } else {//其他状态不显示审核状态
                    holder.statusView.setVisibility(View.GONE);
                }
                // Remote entries show the play icon whenever a video url is present.
                if (!StringUtils.isEmpty(entity.getVideo_url())) {
                    holder.playView.setVisibility(View.VISIBLE);
                } else {
                    holder.playView.setVisibility(View.GONE);
                }
                holder.photoView.setImageURI(Uri.parse(entity.getUrl()));
            }
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read at tap time rather than captured at bind time, because
                    // earlier removals shift rows without rebinding this listener.
                    int position = holder.getLayoutPosition();
                    PhotoInfoEntity entity = photos.get(position);
                    // The local path is read before removal, since the entry leaves the list on
                    // the next line.
                    String videoUrl = entity.getLoaclUrl();
                    removePhoto(position);
                    // The event carries level 11, the removed entry's id as the nickname, and the
                    // local path as the signature only when it ends in ".mp4".
                    ProfileInfo profileInfo = new ProfileInfo();
                    profileInfo.setLevel(11);
                    profileInfo.setNickname(String.valueOf(entity.getId()));
                    if (!StringUtils.isEmpty(videoUrl) && videoUrl.endsWith(".mp4")) {
                        profileInfo.setSignature(videoUrl);
                    }
                    MyApplication.getBus().post(profileInfo);
                    // Once the list drops to 11 entries with no add button at the end, one is
                    // appended at index 11; for example, deleting from 12 photos leaves 11, and
                    // the button makes it 12 again.
                    if (photos.size() == 11) {
                        PhotoInfoEntity entity1 = new PhotoInfoEntity();
                        entity1.setUrl("ADD");
                        if (!"ADD".equals(photos.get(photos.size() - 1).getUrl())) {
                            addPhoto(entity1, 11);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, int srcPosition, int targetPosition) {
        //源位置和目标位置都不能是加号按钮
        if ("ADD".equals(photos.get(srcPosition).getUrl()) || "ADD".equals(photos.get(targetPosition).getUrl())) {
            return;
        }

        // Adjacent swaps carry the dragged item to the target and shift the ones between by one;
        // moving from 1 to 3 swaps (1,2) then (2,3).
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(photos, i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(photos, i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);
        // The target row is rebound after the move, and a level 13 event is posted.
        notifyItemChanged(targetPosition);
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.setLevel(13);
        MyApplication.getBus().post(profileInfo);
    }

    @Override
    public void onItemSwiped(int position) {
        // Unlike removePhoto, a swipe posts no bus event.
        photos.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed position to the end so their positions stay current.
        notifyItemRangeChanged(position, photos.size());
    }

    public void removePhoto(int position) {
        photos.remove(position);
        // Level 14 is posted once a single entry is left.
        if (photos.size() == 1) {
            ProfileInfo profileInfo = new ProfileInfo();
            profileInfo.setLevel(14);
            MyApplication.getBus().post(profileInfo);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, photos.size());
    }

    public void addPhoto(PhotoInfoEntity entity, int index) {
        // The index must lie from 0 to the list size inclusive, or List.add throws.
        photos.add(index, entity);
        notifyItemInserted(index);
    }

    /**
     * 照片Holder
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView playView;
        private SimpleDraweeView photoView;
        private ImageView deleteView;
        private ImageView statusView;
        ProgressBar progressBar;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            statusView = (ImageView) itemView.findViewById(R.id.iv_no_pass);
            playView = (ImageView) itemView.findViewById(R.id.imv_play);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pgb_holder);
        }
    }
}
