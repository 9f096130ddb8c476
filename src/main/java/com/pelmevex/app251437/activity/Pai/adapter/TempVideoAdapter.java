/*
 * Lists saved temporary videos as video rows, then one record row, then a footer; edit mode drops
 * the record row. Outside edit mode, a thumbnail tap stores playingPosition and rebinds every row,
 * so that row plays inline and any other stops. In edit mode, the same tap deletes the video from
 * DraftService, from disk and from the list. Tapping a playing video opens the publish screen, and
 * tapping the record row opens recording and finishes the current screen; both pass the text set
 * through setContent. toggleEditMode flips the mode and clears playback.
 */
package com.pelmevex.app251437.activity.Pai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Pai.PaiPublishActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.entity.pai.TempVideoEntity;
import com.pelmevex.app251437.service.DraftService;
import com.pelmevex.app251437.util.FileUtils;
import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TempVideoAdapter extends RecyclerView.Adapter {

    private List<TempVideoEntity> videoList;
    /**
     * Decides the row layout, whether remove buttons show, and whether a thumbnail tap deletes or
     * plays.
     */
    private boolean editMode = false;
    /**
     * -1 means no video is playing. At most one row plays, because each bind compares its own
     * position with this value.
     */
    private int playingPosition = -1;
    /**
     * Sent as the "content" extra to the publish and record screens; it stays null until
     * setContent is called.
     */
    private String content;
    private Context context;

    public TempVideoAdapter(Context context, List<TempVideoEntity> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        if (this.editMode == false) {
            if (position < this.videoList.size()) {
                index = 1;
            } else if (position == this.videoList.size()) {
                index = 2;
            } else {
                index = 3;
            }
        } else {
            if (position < this.videoList.size()) {
                index = 1;
            } else {
                index = 3;
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside 1 to 3, which getItemViewType does not produce.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_temp_video, parent, false);
                holder = new TempVideoHolder(view);
                break;
            case 2:
                View recordView = LayoutInflater.from(this.context).inflate(R.layout.item_temp_video_record, parent, false);
                holder = new RecordVideoHolder(recordView);
                break;
            case 3:
                View footerView = LayoutInflater.from(this.context).inflate(R.layout.item_temp_video_footer, parent, false);
                holder = new TempVideoFooterHolder(footerView);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Views of one saved video: the thumbnail, the remove button, and an inline player inside the
     * videoHolder container.
     */
    class TempVideoHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView thumbnail;
        ImageView removeButton;
        TextureVideoView videoView;
        RelativeLayout videoHolder;

        public TempVideoHolder(View itemView) {
            super(itemView);
            thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.sdv_temp_video);
            removeButton = (ImageView) itemView.findViewById(R.id.imv_remove);
            videoView = (TextureVideoView) itemView.findViewById(R.id.videoView);
            videoHolder = (RelativeLayout) itemView.findViewById(R.id.rl_video_holder);
        }
    }

    /**
     * The whole root layout is the tap target that starts recording.
     */
    class RecordVideoHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        public RecordVideoHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

    /**
     * The footer binds no views.
     */
    class TempVideoFooterHolder extends RecyclerView.ViewHolder {

        public TempVideoFooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TempVideoHolder) {
            final TempVideoHolder tempHolder = (TempVideoHolder) holder;
            final TempVideoEntity entity = this.videoList.get(position);

            if (!TextUtils.isEmpty(entity.getThumbnail())) {
                tempHolder.thumbnail.setImageURI("file://" + entity.getThumbnail());
            }

            // 控制删除按钮的显示隐藏
            if (this.editMode) {
                tempHolder.removeButton.setVisibility(View.VISIBLE);
            } else {
                tempHolder.removeButton.setVisibility(View.GONE);
            }

            // 控制视频的播放
            tempHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(entity) drops the video by object match. The full rebind is needed
                    // because every later position, the record row and the footer all shift. No
                    // video can be playing at this point, since toggleEditMode reset
                    // playingPosition and taps in edit mode never start playback.
                    if (TempVideoAdapter.this.editMode == true) { // 删除
                        DraftService.deleteTempVideoById(entity.getId());
                        FileUtils.deleteFile(entity.getVideoPath());
                        TempVideoAdapter.this.videoList.remove(entity);
                        TempVideoAdapter.this.notifyDataSetChanged();

                    } else {
                        // 播放
                        TempVideoAdapter.this.playingPosition = position;
                        TempVideoAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            // The video path is set on every bind, but the animation and playback start only if
            // the player is not already playing, so repeated rebinds do not restart it.
            if (this.playingPosition == position) {
                //播放
                tempHolder.videoHolder.setVisibility(View.VISIBLE);
                tempHolder.videoView.setVideoPath(entity.getVideoPath());
                if (!tempHolder.videoView.isPlaying()) {
                    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.scale_in_temp_video);
                    tempHolder.videoHolder.startAnimation(animation);
                    tempHolder.videoView.prepare();
                    tempHolder.videoView.start();
                }
            } else {
                // 停止播放
                tempHolder.videoHolder.setVisibility(View.GONE);
                tempHolder.videoView.stop();
                tempHolder.thumbnail.setVisibility(View.VISIBLE);
            }

            // 控制视频预览的点击
            tempHolder.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TempVideoAdapter.this.context, PaiPublishActivity.class);
                    intent.putExtra("is_video_saved", true);
                    intent.putExtra("path", entity.getVideoPath());
                    intent.putExtra("need_start_photo_select_activity", false);
                    intent.putExtra("content", TempVideoAdapter.this.content);

                    tempHolder.videoView.stop();
                    tempHolder.thumbnail.setVisibility(View.VISIBLE);
                    TempVideoAdapter.this.context.startActivity(intent);
                }
            });

            // onInfo hides the thumbnail once the first video frame renders; below API 19, it is
            // also hidden as soon as the player is prepared.
            tempHolder.videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (android.os.Build.VERSION.SDK_INT < 19) {
                        tempHolder.thumbnail.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }

                @Override
                public void onCompletion(MediaPlayer mp) {

                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return false;
                }

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        tempHolder.thumbnail.setVisibility(View.GONE);
                    }
                    return false;
                }

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                }
            });

        } else if (holder instanceof RecordVideoHolder) {
            RecordVideoHolder recordVideoHolder = (RecordVideoHolder) holder;
            // 录制视频预览的点击
            recordVideoHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TempVideoAdapter.this.context, RecordVideoActivity.class);
                    intent.putExtra("content", TempVideoAdapter.this.content);
                    TempVideoAdapter.this.context.startActivity(intent);
                    ((Activity) TempVideoAdapter.this.context).finish();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Edit mode adds only the footer, while normal mode adds the record row and the footer. An
        // empty list therefore shows 1 or 2 rows.
        return this.editMode ? this.videoList.size() + 1 : this.videoList.size() + 2;
    }

    /**
     * No rebind is needed, because content is read only when a row is tapped.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Resetting playingPosition makes the full rebind stop any playing video. The full rebind is
     * required because the row count changes by one as the record row comes and goes.
     */
    public void toggleEditMode() {
        if (this.editMode == false) {
            this.editMode = true;
        } else {
            this.editMode = false;
        }
        this.playingPosition = -1;
        notifyDataSetChanged();
    }
}
