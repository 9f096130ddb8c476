/*
 * Renders each upload task as a row with a thumbnail, a progress bar, a finished-count tip and a
 * cancel control. convert tests the item against three task types. For each match it wires a row
 * tap to the matching open listener and takes the thumbnail from the task's first file. It counts
 * files in upload state 2 against the total and shows the cancel control only while that count is
 * below the total. The listeners call getAdapterContext for their context.
 */
package com.pelmevex.app251437.activity.My.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.entity.forum.OldPublishForumTask;
import com.pelmevex.app251437.entity.pai.PaiPublishPageData;
import com.pelmevex.app251437.entity.pai.PaiPublishTask;
import com.pelmevex.app251437.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app251437.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.pelmevex.app251437.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import upload.ForumUploadTask;
import upload.UploadTask;

import java.util.List;

import imageloader.ImageLoader;

public class UploadingTaskAdapter extends BaseQuickAdapter<UploadTask, BaseView> {

    public final PublishUploadingFragment fragment;

    public UploadingTaskAdapter(PublishUploadingFragment fragment, int layoutResId, List<UploadTask> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    // Gives the item click listeners access to the adapter's context.
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    public void convert(@NonNull BaseView baseView, UploadTask item) {
        TextView tv_progressTip = (TextView) baseView.getView(R.id.tv_progress_tip);
        TextView cancel = (TextView) baseView.getView(R.id.cancel);
        ImageView iv_video_begin = (ImageView) baseView.getView(R.id.iv_video_begin);
        ProgressBar progress = (ProgressBar) baseView.getView(R.id.progress);
        RImageView iv_pic = (RImageView) baseView.getView(R.id.iv_pic);

        // Old forum tasks keep their files inside each entry of mAddList, and only the first
        // entry's first file supplies the thumbnail.
        if (item instanceof OldPublishForumTask) {
            final OldPublishForumTask oldTask = (OldPublishForumTask) item;
            baseView.itemView.setOnClickListener(new OldTaskOpenListener(this, oldTask));

            OldPublishForumPageData pageData = oldTask.pageData;
            if (pageData.mAddList.get(0).getImagePath().size() > 0 && pageData.mAddList.get(0).getImagePath().size() > 0) {
                ImageLoader.INSTANCE.loadImage(iv_pic, pageData.mAddList.get(0).getImagePath().get(0).getPath());

                // A file type of 0 hides the iv_video_begin overlay, and any other type shows it.
                if (pageData.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                    iv_video_begin.setVisibility(View.GONE);
                } else {
                    iv_video_begin.setVisibility(View.VISIBLE);
                }
            }

            // totalFile sums the files across every entry, and uploadFinish counts those with
            // upload state 2. For example, two entries holding 2 and 1 files, two of them in state
            // 2, give the tip (2/3).
            int totalFile = 0;
            for (NewAddImgTextEntity entity : pageData.mAddList) {
                totalFile += entity.getImagePath().size();
            }
            int uploadFinish = 0;
            for (NewAddImgTextEntity entity : pageData.mAddList) {
                for (FileEntity file : entity.getImagePath()) {
                    if (file.getUploadState() == 2) {
                        uploadFinish++;
                    }
                }
            }
            // Both progress values are scaled by 100 and then truncated to int, which keeps
            // fractional progress. A total of 3.0 with 1.25 done gives max 300 and progress 125.
            progress.setMax((int) (oldTask.getTotalProgress() * 100.0));
            progress.setProgress((int) (oldTask.getCurrentProgress() * 100.0));
            tv_progressTip.setText("正在上传中（" + uploadFinish + "/" + totalFile + ")");
            // When every file is counted as finished, the cancel control is hidden. With no files
            // at all, 0 equals 0, so it is hidden too. The cancel listener is attached only when
            // the control is shown.
            if (uploadFinish == totalFile) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new OldTaskCancelListener(this, oldTask));
            }
        }

        if (item instanceof ForumUploadTask) {
            final ForumUploadTask draftTask = (ForumUploadTask) item;
            baseView.itemView.setOnClickListener(new DraftOpenListener(this, draftTask));

            PublishForumPageData pageData = draftTask.pageData;
            // The first uploadFiles entry gives the thumbnail. When uploadFiles is empty but
            // fujianFiles is not, the fixed fujian_icon resource is shown instead.
            if (pageData.uploadFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImage(iv_pic, pageData.uploadFiles.get(0).getPath());
                if (pageData.uploadFiles.get(0).getType() == 0) {
                    iv_video_begin.setVisibility(View.GONE);
                } else {
                    iv_video_begin.setVisibility(View.VISIBLE);
                }
            } else if (pageData.fujianFiles.size() > 0) {
                ImageLoader.INSTANCE.loadResource(iv_pic, R.mipmap.fujian_icon);
            }

            // The finished and total counts span both uploadFiles and fujianFiles. For example, 1
            // of 2 uploadFiles plus 1 of 1 fujianFiles in state 2 gives the tip (2/3).
            int uploadFinish = 0;
            for (FileEntity file : pageData.uploadFiles) {
                if (file.getUploadState() == 2) {
                    uploadFinish++;
                }
            }
            for (FileEntity file : pageData.fujianFiles) {
                if (file.getUploadState() == 2) {
                    uploadFinish++;
                }
            }
            int totalFiles = 0;
            totalFiles += pageData.uploadFiles.size();
            totalFiles += pageData.fujianFiles.size();

            progress.setMax((int) (draftTask.getTotalProgress() * 100.0));
            progress.setProgress((int) (draftTask.getCurrentProgress() * 100.0));
            tv_progressTip.setText("正在上传中（" + uploadFinish + "/" + totalFiles + ")");
            // Cancel is offered only while some file, in either list, has not reached state 2.
            if (uploadFinish == totalFiles) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new DraftCancelListener(this, draftTask));
            }

        }

        // Pai tasks keep a single file list in uploadData, which drives the thumbnail, the counts
        // and the cancel check.
        if (item instanceof PaiPublishTask) {
            final PaiPublishTask task = (PaiPublishTask) item;
            baseView.itemView.setOnClickListener(new PaiTaskOpenListener(this, task));

            PaiPublishPageData data = task.uploadData;
            if (data.fileEntityList.size() > 0) {
                ImageLoader.INSTANCE.loadImage(iv_pic, data.fileEntityList.get(0).getPath());
                if (data.fileEntityList.get(0).getType() == 0) {
                    iv_video_begin.setVisibility(View.GONE);
                } else {
                    iv_video_begin.setVisibility(View.VISIBLE);
                }
            }
            int uploadFinish = 0;
            for (FileEntity file : data.fileEntityList) {
                if (file.getUploadState() == 2) {
                    uploadFinish++;
                }
            }

            progress.setMax((int) (task.getTotalProgress() * 100.0));
            progress.setProgress((int) (task.getCurrentProgress() * 100.0));
            // The total comes straight from the list size, so an empty list shows (0/0) and hides
            // the cancel control.
            tv_progressTip.setText("正在上传中（" + uploadFinish + "/" + data.fileEntityList.size() + ")");
            if (uploadFinish == data.fileEntityList.size()) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new PaiTaskCancelListener(this, task));
            }
        }
    }

}
