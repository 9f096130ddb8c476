/*
 * Supplies the pages of a ViewPager that shows attachments: each page is either a zoomable image
 * or a video player with a cover picture on top. instantiateItem picks the page type by whether
 * the entity has a video address, then adds the page to the container and to a cache keyed by
 * position; destroyItem takes the page back out of that cache and the container. A video page
 * plays at once if its video address equals the one given to the constructor, otherwise after a
 * tap on its play button. playVideo hands the video view to the caller's Handler, downloads the
 * file, and then plays it on the UI thread. Tapping a page closes the activity, and long presses
 * open save dialogs once a file is at hand.
 */
package com.pelmevex.app251437.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.base.download.DownloadCallback;
import com.pelmevex.app251437.base.download.DownloadManager;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.photoview.PhotoImageView.PhotoImageView;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.dialog.ImageActionDialog;
import com.pelmevex.app251437.wedgit.dialog.VideoSaveDialog;
import com.pelmevex.app251437.wedgit.listVideo.widget.CircleProgressView;
import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachesPagerAdapter extends PagerAdapter {
	private Context context;
	private Activity activity;
	/**
	 * Address of the video that starts without a tap. It is cleared once a matching page starts
	 * it, so a page created again for that entity waits for a tap.
	 */
	private String videoUrl;
	/**
	 * Gets a message with what set to 1 and the video view as obj each time playback is requested.
	 */
	private Handler handler;

	/** 项视图缓存 */
	private final SparseArray<View> viewCache;

	/**
	 * Changes only through addEntities; getCount reads its size.
	 */
	private List<AttachesEntity> entities = new ArrayList<AttachesEntity>();
	
	/**
	 * One dialog serves all image pages; each long press loads it with that page's file before
	 * showing it.
	 */
	private ImageActionDialog saveDialog;
	/**
	 * Shared by all video pages; each successful download sets its path, so it holds the most
	 * recently downloaded file.
	 */
	private VideoSaveDialog videoDialog;
	
	private Drawable defaultDrawable;
	private Drawable loadingDrawable;
	private Drawable backgroundDrawable;

	public AttachesPagerAdapter(Context context ,Activity activity,Handler handler,String videoUrl) {
		this.context = context;
		this.activity = activity;
		this.handler = handler;
		this.videoUrl = videoUrl;
		this.viewCache = new SparseArray<View>();//项视图缓存初始化
		
		defaultDrawable = ContextCompat.getDrawable(this.context, R.mipmap.preview_default);
		loadingDrawable = 
				new AutoRotateDrawable(ContextCompat.getDrawable(this.context,
						R.mipmap.loading_01),1000);
		backgroundDrawable = ContextCompat.getDrawable(this.context, R.color.black);
		
		saveDialog = new ImageActionDialog(context);
		videoDialog= new VideoSaveDialog(context);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		 // The page is looked up by position instead of through the object argument, so the cache
		 // must hold the view that instantiateItem stored for this position.
		 View view = viewCache.get(position);//先在项视图缓存中去寻找这个项视图
		 viewCache.remove(position);//删除项视图
	       container.removeView(view);
	       Log.e("PHOTO_PAGER", "destroyItem========"+position);
	}

	
	public void addEntities(List<AttachesEntity> datas){
		// Appends without removing duplicates; notifyDataSetChanged makes the pager read the new
		// count.
		entities.addAll(datas);
		notifyDataSetChanged();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
        AttachesEntity entity = entities.get(position);
		String url = entity.getBig_url();
		// An empty video address gives an image page built from the big URL; any other value gives
		// a video page.
		if (StringUtils.isEmpty(entity.getVideo_url())) {
			view = createImageView(url);
		}else{
			try {
				view = createVideoView(entity);
			} catch (Exception e) {
				e.printStackTrace();
				view=null;
			}
		}
		// The two -1 values are MATCH_PARENT for width and height, so the page fills the pager.
		container.addView(view, -1, -1);
		viewCache.put(position, view);
		return view;
	}

	/**
	 * 创建视频播放页面视图
	 */
	private View createVideoView(final AttachesEntity entity) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_video_play, null);
		final TextureVideoView videoView = (TextureVideoView) view
				.findViewById(R.id.videoview_display);
		final SimpleDraweeView coverView = (SimpleDraweeView) view.findViewById(R.id.sdv_cover);

		final TextView touchOutView = (TextView) view
				.findViewById(R.id.tv_touch_out);
		final CircleProgressView progressView = (CircleProgressView) view
				.findViewById(R.id.circleProgressView);

		final RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
		final ImageView playButton = (ImageView) view.findViewById(R.id.imv_play);
		// A tap anywhere on the page closes the viewer; playVideo sets the same listener again
		// once the download finishes.
		rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				activity.finish();
			}
		});
		videoView
				.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width,
							int height) {

					}

					@Override
					public void onPrepared(MediaPlayer mp) {
						// Below API 19 the cover fades 200 ms after the player is prepared; on
						// newer levels onInfo fades it when the first frame renders.
						if (android.os.Build.VERSION.SDK_INT < 19) {
							DebugLog.logDebugMessage("ready to start");
							videoView.postDelayed(new Runnable() {

								@Override
								public void run() {
									AlphaAnimation animation2 = new AlphaAnimation(
											1.0f, 0.0f);
									animation2.setDuration(500);
									coverView.startAnimation(animation2);
									// Setting INVISIBLE right after starting the animation keeps
									// the cover hidden once the 500 ms fade ends.
									coverView.setVisibility(View.INVISIBLE);
								}
							}, 200);

						}
					}

					@Override
					public void onCompletion(MediaPlayer mp) {
						DebugLog.logDebugMessage("onCompletion");
						touchOutView
								.setVisibility(View.VISIBLE);

					}

					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						Toast.makeText(context, "播放出错，错误码 " + what,
								Toast.LENGTH_SHORT).show();
						return false;
					}

					/*
					 * 开始渲染画面时淡出封面图
					 */
					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						// The visibility check keeps the fade from running a second time if the
						// cover is already hidden.
						if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
								&& coverView
										.getVisibility() == View.VISIBLE) {
							DebugLog.logDebugMessage("ready to start");
							AlphaAnimation animation = new AlphaAnimation(1.0f,
									0.0f);
							animation.setDuration(500);
							coverView.startAnimation(animation);
							coverView.setVisibility(View.INVISIBLE);
						}
						return false;
					}

					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {

					}
				});

		// The cover is sized to the screen, keeping its aspect ratio, before its image loads.
		resizeImageView(entity, coverView);

		if (!StringUtils.isEmpty(entity.getBig_url())) {
			coverView.setImageURI(Uri.parse(entity.getBig_url()));
		}
		
		
		// The entity's video address is not empty here, because instantiateItem only builds video
		// pages for entities that have one; clearing videoUrl afterwards means only the first
		// matching page autoplays.
		if (!StringUtils.isEmpty(videoUrl) && entity.getVideo_url().equals(videoUrl)) {
			playButton.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			playVideo(videoView, progressView, rootLayout, entity, playButton);
			videoUrl="";
		} else {
			playButton.setVisibility(View.VISIBLE);
			playButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					progressView.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.GONE);
					playVideo(videoView, progressView, rootLayout, entity, playButton);
				}
			});
		}

		// When playback stops, the cover image and play button come back and the button is set up
		// to play again. This is done through runOnUiThread so the views change on the main
		// thread, and only when a cover URL exists.
		videoView
				.setVideoPlayStopCallback(new TextureVideoView.VideoPlayStopCallback() {

					@Override
					public void onVideoPlayStop() {
						if (!StringUtils.isEmpty(entity.getBig_url())) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										coverView.setVisibility(View.VISIBLE);
										coverView.setImageURI(Uri.parse(entity
												.getBig_url()));
										playButton.setVisibility(View.VISIBLE);
										playButton.setOnClickListener(new View.OnClickListener(){

											@Override
											public void onClick(View v) {
												playButton.setVisibility(View.GONE);
												playVideo(videoView, progressView, rootLayout, entity, playButton);
											}
										});
									} catch (final Exception ex) {
									}
								}
							});
						}
					}
				});

		// Hides the play button on the main thread once playback has really started.
		videoView
				.setVideoPlayStartCallback(new TextureVideoView.VideoPlayStartCallback() {

					@Override
					public void onVideoPlayStart() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								playButton.setVisibility(View.GONE);
							}
						});
					}
				});
		return view;
	}
	
	/**
	 * Posts the video view to the Handler first and then downloads the file. On success it
	 * resizes, starts playback and sets up the long-press save dialog on the UI thread; a download
	 * error closes the activity.
	 */
	private void playVideo(final TextureVideoView videoView,
			final CircleProgressView progressView, final RelativeLayout rootLayout,
			final AttachesEntity entity, final ImageView playButton) {
		// 把当前播放的视频视图交给Handler
		Message msg = new Message();
		msg.what=1;
		msg.obj=videoView;
		handler.sendMessage(msg);
		DownloadManager.getInstance().download(
				entity.getVideo_url(),
				new DownloadCallback() {

					@Override
					protected void onSuccess(final String filePath) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The view is sized from the entity's width and height before the
								// path is set.
								resizeVideoView(entity, videoView);
								progressView.setVisibility(View.GONE);
								videoView.setVideoPath(filePath);
								videoView.start();
								if (playButton!=null) {
									playButton.setVisibility(View.GONE);
								}
								rootLayout
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												activity.finish();
											}
										});
								
								videoDialog.setVideoPath(filePath);
								rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
									
									@Override
									public boolean onLongClick(View v) {
										videoDialog.show();
										return false;
									}
								});
							}
						});

					}

					@Override
					protected void onError(String errorMessage) {
						// A failed download closes the whole viewer instead of leaving the page
						// spinning.
						activity.finish();
					}

					@Override
					protected void onProgress(final long progress,
							final long total, boolean done) {
						// Progress is posted to the view's thread as a fraction: 512 of 2048 bytes
						// gives 0.25.
						progressView.post(new Runnable() {

							@Override
							public void run() {
								progressView.setProgress(progress * 1.0f
										/ total);
								DebugLog.logInfoMessage("progress>>>"
										+ progress * 1.0f / total);
							}
						});
					}

					@Override
					protected void onFailure(final okhttp3.Call call) {
					}
				});
	}

	/**
	 * Builds an image page: a tap closes the activity, and the long-press save action is only set
	 * up after the file is ready.
	 */
	private View createImageView(final String imageUrl) {
		final PhotoImageView imageView = new PhotoImageView(context);
		imageView.setImageUrl(imageUrl);
		imageView.setOnTapListener(new PhotoImageView.OnTapListener() {

			@Override
			public void onTap() {
				activity.finish();
			}
		});
		
		imageView.setOnFileReadyListener(new PhotoImageView.OnFileReadyListener() {
			
			@Override
			public void onFileReady(final File file, final String imagePath) {
				// A long press does nothing until a non-null file has been delivered.
				if (file!=null) {
					imageView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
						
						@Override
						public void onImageLongClick() {
							saveDialog.setFile(file,imagePath);
							saveDialog.showDialog();
						}
					});
				}
			}
		});
		
		return imageView;
	}
	
	/**
	 * Fits the cover inside the screen while keeping its aspect ratio. On API 17 and up the real
	 * metrics include the system bars. Example: on a 1080x1920 screen (ratio 1.78), a 1920x1080
	 * picture (0.5625) is not taller, so width is 1080 and height is 1080*1080/1920 = 607. A
	 * 720x1600 picture (2.22) is taller, so height is 1920 and width is 720*1920/1600 = 864.
	 */
	private void resizeImageView(final AttachesEntity entity, final SimpleDraweeView coverView) {
		DisplayMetrics display = new DisplayMetrics();
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
			activity.getWindowManager().getDefaultDisplay()
			.getRealMetrics(display);// 获取屏幕物理分辨率
		}else{
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(display);
		}
		
		int videoWidth = entity.getWidth();
		int videoHeight = entity.getHeight();
		
		int screenWidth = 0;
		int screenHeight = 0;
		
		// A missing size (zero width or height) is replaced by the screen size, so the cover then
		// fills the screen.
		if (videoWidth == 0 || videoHeight == 0) {
			videoWidth = display.widthPixels;
			videoHeight = display.heightPixels;
		}
		screenWidth = display.widthPixels;
		screenHeight = display.heightPixels;

		int width = 0;
		int height = 0;
		if ((float) videoHeight / videoWidth > (float) screenHeight
				/ screenWidth) {
			height = screenHeight;
			width = (int) ((float) videoWidth * height / videoHeight);
		} else {
			width = screenWidth;
			height = (int) ((float) videoHeight * width / videoWidth);
		}
		
		ViewGroup.LayoutParams params = coverView
				.getLayoutParams();
		params.width = width;
		params.height =height;
		coverView.setLayoutParams(params);
	}

	/** 以屏幕分辨率,按图片比例计算图片宽高 **/
	private void resizeVideoView(final AttachesEntity entity, final TextureVideoView video_player_textureview) {
		// Uses the same fit as resizeImageView, but takes the entity's width and height as given,
		// with no screen-size fallback.
		DisplayMetrics display = new DisplayMetrics();
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
			activity.getWindowManager().getDefaultDisplay()
			.getRealMetrics(display);// 获取屏幕物理分辨率
		}else{
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(display);
		}
		
		int videoWidth = entity.getWidth();
		int videoHeight = entity.getHeight();
		int screenWidth = display.widthPixels;
		int screenHeight = display.heightPixels;

		int width = 0;
		int height = 0;
		if ((float) videoHeight / videoWidth > (float) screenHeight
				/ screenWidth) {
			height = screenHeight;
			width = (int) ((float) videoWidth * height / videoHeight);
		} else {
			width = screenWidth;
			height = (int) ((float) videoHeight * width / videoWidth);
		}
		
		ViewGroup.LayoutParams params = video_player_textureview
				.getLayoutParams();
		params.width = width;
		params.height =height;
		
		// The logs show the screen width from resources next to the computed size, for comparison.
		DebugLog.logDebugMessage("screen width:"+context.getResources().getDisplayMetrics().widthPixels);
		DebugLog.logDebugMessage("video width:"+params.width);
		DebugLog.logDebugMessage("video height:"+params.height);

		video_player_textureview
				.setLayoutParams(params);
	}

}
