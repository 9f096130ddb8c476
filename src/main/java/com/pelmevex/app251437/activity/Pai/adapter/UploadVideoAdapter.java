/*
 * Lists videos being prepared for upload. Each row shows a cover from a local file, a duration, a
 * state label, a size line and one progress bar. Rows are located by item id: the update methods
 * set the item's state (1 compressing, 2 uploading) and progress on the kept entity, then redraw,
 * and onBindViewHolder turns state and progress into texts and bar position. An id that is not
 * found is ignored by every update and by removeItem.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.video.VideoUploadStateEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class UploadVideoAdapter extends RecyclerView.Adapter {
   private Context context;
   private List<VideoUploadStateEntity> items;

   public UploadVideoAdapter(Context context) {
      this.items = new ArrayList();
      this.context = context;
   }

   // returns the position of the item with the given id, or -1
   public int findPosition(long id) {
      // This is a linear scan, and with duplicate ids the first match wins.
      for(int i = 0; i < this.items.size(); ++i) {
         if(this.items.get(i).getId() == id) {
            return i;
         }
      }

      return -1;
   }

   public List<VideoUploadStateEntity> getItems() {
      // Returns the live list, so changes made through it show up in the adapter without any
      // notify call.
      return this.items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public void markCompressing(long id) {
      int position = this.findPosition(id);
      if(position >= 0) {
         this.items.get(position).setState(1);
         this.notifyDataSetChanged();
      }

   }

   /**
    * Stores the size that the upload row later prints as KB and multiplies by upload progress.
    */
   public void markUploadStarted(long id, double fileSize) {
      int position = this.findPosition(id);
      if(position >= 0) {
         this.items.get(position).setState(2);
         this.items.get(position).setFileSize(fileSize);
         this.notifyDataSetChanged();
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_upload_video, parent, false);
      return new UploadVideoViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if(holder instanceof UploadVideoViewHolder) {
         VideoUploadStateEntity entity = this.items.get(position);
         UploadVideoViewHolder videoHolder = (UploadVideoViewHolder)holder;
         videoHolder.sdvCover.setImageURI(Uri.parse("file://" + entity.getPath()));
         videoHolder.tvDuration.setText(entity.getDuration());
         // compressing fills the first half of the bar, uploading the second half
         if(entity.getState() == 1) {
            videoHolder.tvState.setText("压缩中...");
            int progress;
            // Compression fills 0 to 50: a progress of 0.4 gives 20, and anything above 1.0 is
            // capped at 50.
            if(entity.getCompressProgress() <= 1.0D) {
               progress = (int)(entity.getCompressProgress() * 50.0D);
            } else {
               progress = 50;
            }

            videoHolder.progressbar.setProgress(progress);
            videoHolder.tvSize.setText("等待上传");
         } else if(entity.getState() == 2) {
            videoHolder.tvState.setText("上传中...");
            int progress;
            // Upload fills 50 to 100: 0.3 gives 65, and anything above 1.0 is capped at 100.
            if(entity.getUploadProgress() <= 1.0D) {
               progress = (int)(entity.getUploadProgress() * 50.0D + 50.0D);
            } else {
               progress = 100;
            }

            videoHolder.progressbar.setProgress(progress);
            // With a size of 2048.0 and progress 0.25, this prints "512KB/2048KB", with both parts
            // truncated to int.
            videoHolder.tvSize.setText((int)(entity.getFileSize() * entity.getUploadProgress()) + "KB" + "/" + (int)entity.getFileSize() + "KB");
         }
      }

   }

   public void removeItem(long id) {
      int position = this.findPosition(id);
      if(position >= 0) {
         this.items.remove(position);
         // Announces just this removal rather than redrawing the whole list.
         this.notifyItemRemoved(position);
      }

   }

   public void setItems(List<VideoUploadStateEntity> items) {
      // The caller's list itself is kept, not a copy, so later changes by either side are shared.
      this.items = items;
      this.notifyDataSetChanged();
   }

   /**
    * Also forces state 1, so a progress report alone moves the item into compressing.
    */
   public void updateCompressProgress(long id, double progress) {
      int position = this.findPosition(id);
      if(position >= 0) {
         this.items.get(position).setState(1);
         this.items.get(position).setCompressProgress(progress);
         this.notifyDataSetChanged();
      }

   }

   /**
    * Also forces state 2, so upload progress switches the row to the uploading display even
    * without markUploadStarted.
    */
   public void updateUploadProgress(long id, double progress) {
      int position = this.findPosition(id);
      if(position >= 0) {
         this.items.get(position).setState(2);
         this.items.get(position).setUploadProgress(progress);
         this.notifyDataSetChanged();
      }

   }

   class UploadVideoViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.progressbar)
      ProgressBar progressbar;
      @BindView(R.id.sdv_cover)
      SimpleDraweeView sdvCover;
      @BindView(R.id.tv_duration)
      TextView tvDuration;
      @BindView(R.id.tv_size)
      TextView tvSize;
      @BindView(R.id.tv_state)
      TextView tvState;

      public UploadVideoViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }
}
