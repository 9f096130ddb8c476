/*
 * A full-screen pager for a list of image or video attachments. The launching Intent picks one of
 * three modes: album mode shows a caption for each page and loads more of a user's album near the
 * end, avatar mode shows a bare viewer, and gallery mode has a page counter and a save button.
 * Creation fills attaches (and, in album mode, contents), wires the page listeners, then builds
 * the adapter. A page change stops any playing video and re-evaluates the save button. Saving
 * copies the image out of the image pipeline's disk cache.
 */
package com.pelmevex.app251437.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api.ApiRequest2;
import com.pelmevex.app251437.api2.ApiCallback;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.activity.Pai.PaiDetailActivity;
import com.pelmevex.app251437.activity.photo.adapter.AttachesPagerAdapter;
import com.pelmevex.app251437.wedgit.MultiTouchViewPager;
import com.pelmevex.app251437.base.BaseActivity;
import com.pelmevex.app251437.entity.AlbumContentEntity;
import com.pelmevex.app251437.entity.AttachesEntity;
import com.pelmevex.app251437.entity.pai.UserAlbumEntity;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StatusBarUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoSeeAndSaveActivity extends BaseActivity{

	/**
	 * Intent extra keys: PHOTO_LIST carries a List<AttachesEntity> used when no album list is
	 * given, and POSITION is the start page, 0 by default.
	 */
	public static final String PHOTO_LIST = "photo_list";
	public static final String POSITION = "position";

	@BindView(R.id.viewpager)
	MultiTouchViewPager viewpager;
	@BindView(R.id.tv_num)
	TextView tv_num;
	@BindView(R.id.btn_save)
	Button btn_save;

	@BindView(R.id.tv_content)
	TextView tvContent;
	private TextureVideoView videoView ;

	private AttachesPagerAdapter adapter;
	/**
	 * In album mode the initial load adds one contents entry per attachment, so contents.get(i) is
	 * the caption of page i; outside album mode contents stays empty.
	 */
	private List<AttachesEntity> attaches;
	private List<AlbumContentEntity> contents;
	private boolean isAlbumMode = false;
	private int uid;
	private int currentPosition;
	/**
	 * Stops the next album page from being requested again while one is pending; set before
	 * loadAlbumPage and cleared in handleAlbumResponse.
	 */
	private boolean loadingMore ;
	private boolean viewAvatar ;

	private ApiRequest2<UserAlbumEntity> albumRequest;

	public static final String ALBUM_LIST = "album_list";
	public static final String UID = "uid";

	public static final String VIEW_AVATOR = "view_avator";

	@Override
	protected void initWindow() {
		//设置状态栏透明
		setBarStatus(false);
        StatusBarUtil.setTranslucent(this);
	}

	@Override
	protected void initAfterCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_photoseeandsave);
		//绑定注解框架
		ButterKnife.bind(PhotoSeeAndSaveActivity.this);
		setSlidrCanBack(); // 设置该页面可以侧滑退出
        attaches = new ArrayList<>();
        contents = new ArrayList<>();
        albumRequest = new ApiRequest2<>();
		List<UserAlbumEntity.DataEntity> dataEntities;
		// Album mode is chosen only when ALBUM_LIST is present and non-empty; each entry's
		// attachments are flattened into attaches, and UID must then be present as an int extra.
		if ((dataEntities = (List) getIntent().getExtras().get(ALBUM_LIST))!= null && dataEntities.size() > 0){
            for (UserAlbumEntity.DataEntity data : dataEntities) {
                for (AttachesEntity attach : data.getAttaches()){
                    contents.add(new AlbumContentEntity(attach.getContent(), attach.getSide_id()));
                }
                attaches.addAll(data.getAttaches());
            }
            uid = (int) getIntent().getExtras().get(UID);
            isAlbumMode = true;
		}

		viewAvatar = getIntent().getBooleanExtra(VIEW_AVATOR, false);

		// 关于标题内容的展示
		if (isAlbumMode){
			btn_save.setVisibility(View.GONE);
			tv_num.setVisibility(View.GONE);
			tvContent.setVisibility(View.VISIBLE);
		}else if (viewAvatar){
			btn_save.setVisibility(View.GONE);
			tv_num.setVisibility(View.GONE);
			tvContent.setVisibility(View.GONE);
		}else {
			btn_save.setVisibility(View.VISIBLE);
			tv_num.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.GONE);
		}


		// Falls back to PHOTO_LIST only when the album list gave nothing; if reading it throws,
		// the activity shows a toast and finishes.
		if (attaches != null && attaches.size() == 0)
			try {
				attaches = (List<AttachesEntity>) getIntent().getExtras().get(PHOTO_LIST);
			}catch (Exception ex){
				Toast.makeText(context, "图片不能为空哦……", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		// Must be a valid index into attaches, since it is used directly below to read the start
		// page.
		currentPosition = getIntent().getExtras().getInt(POSITION, 0);

		String videoUrl;
		// The start page's video URL decides the save button and is also handed to the adapter; an
		// empty or null list ends the activity.
		if (attaches != null && !attaches.isEmpty()){
			videoUrl = attaches.get(currentPosition).getVideo_url();
			if(!StringUtils.isEmpty(videoUrl)){
				btn_save.setVisibility(View.GONE);
			} else {
				if (isAlbumMode){
					btn_save.setVisibility(View.GONE);
				}else {
					btn_save.setVisibility(View.VISIBLE);
				}
			}
			bindPagerListeners();
			setupAdapter(videoUrl);
		} else {
			Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
			finish();
		}

		if (isAlbumMode)
			bindCaption(currentPosition);
	}

	/**
	 * Shows the caption for position with @-mentions made into links, and tapping it opens the
	 * detail screen with that attachment's side_id as the string extra "id". Needs a contents
	 * entry at position, so only album mode calls it; a null content becomes the text "null"
	 * through the + "".
	 */
	private void bindCaption(final int position){
		final AlbumContentEntity bean = contents.get(position);
		tvContent.setText(SpannableLinkHelper.linkifyAtMentions(context, tvContent, bean.getContent() + "", false, false));
		tvContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final AlbumContentEntity bean = contents.get(position);
				Intent intent = new Intent(PhotoSeeAndSaveActivity.this, PaiDetailActivity.class);
				intent.putExtra("id", bean.getSide_id() + "");
				startActivity(intent);
			}
		});
	}

	// 给翻页ViewPager 绑定所需的事件
	private void bindPagerListeners(){
		// The counter is 1-based: start position 2 with 5 attachments shows "3/5".
		tv_num.setText((currentPosition + 1) + "/" + attaches.size());
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the page shown at click time, not currentPosition, which only holds the
				// start page; for video pages it only logs.
				String videoUrl = attaches.get(viewpager.getCurrentItem()).getVideo_url();
				if(StringUtils.isEmpty(videoUrl)){
					DebugLog.logWarning("onClick", "点击保存图片");
					savePhoto();
				}else{
					DebugLog.logWarning("onClick", "点击保存视频");
				}
			}
		});

		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.e("LUYS", "onPageScrolled position>>> "+position+ "positionOffset :"+positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				Log.e("LUYS", "onPageSelected position>>> "+position);
				// 翻页的时候，停止上一个视频的播放，并把videoView置为空
				if(videoView != null){
					videoView.stop();
					videoView.setVideoPath(null);
					videoView = null;
				}
				// Same rule as at creation: hide the button for videos and in album mode;
				// updateSaveButton below may then change it in gallery mode.
				String videoUrl = attaches.get(position).getVideo_url();
				if(StringUtils.isEmpty(videoUrl)){
					if (isAlbumMode){
						btn_save.setVisibility(View.GONE);
					}else {
						btn_save.setVisibility(View.VISIBLE);
					}
				}else{
					btn_save.setVisibility(View.GONE);
				}
				tv_num.setText((position + 1) + "/" + attaches.size());
				updateSaveButton(position);
				if (isAlbumMode)
					bindCaption(position);
				// Triggers the prefetch on the second-to-last caption: with 10 captions it fires
				// at index 8 and asks for entries after the last side_id. With contents empty the
				// target is -2, and with one caption it is -1, so it never fires.
				if (position == contents.size()-2 && !loadingMore){
					loadingMore = true;
					loadAlbumPage(uid, contents.get(contents.size()-1).getSide_id());
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.e("LUYS", "onPageScrollStateChanged state>>> "+state);
			}
		});
	}

	// 适配器初始化
	private void setupAdapter(String videoUrl){
		// The adapter gets messageHandler so it can report the video view that is playing, plus
		// the start page's video URL.
		adapter = new AttachesPagerAdapter(this, this, messageHandler, videoUrl);
		adapter.addEntities(attaches);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(currentPosition);
		// 只是针对 非本地图片
		updateSaveButton(currentPosition);
	}

	/**
	 * Acts only in gallery mode. An http URL with no video shows the button, a /storage/ path or a
	 * video hides it, and any other case leaves it unchanged. The last page is skipped: with 5
	 * attachments, position 4 gives 4 + 1 >= 5. A null big URL becomes "null" and matches neither
	 * prefix.
	 */
	private void updateSaveButton(int position){
		if (!isAlbumMode && !viewAvatar)
		if (!(attaches == null || attaches.isEmpty() || position + 1 >= attaches.size())) {
			String largepic = "" + attaches.get(position).getBig_url();
			String currentVideoUrl = attaches.get(position).getVideo_url();
			if (largepic.startsWith("http") && StringUtils.isEmpty(currentVideoUrl)) {
				btn_save.setVisibility(View.VISIBLE);
			} else {
				if (largepic.startsWith("/storage/")) {
					btn_save.setVisibility(View.GONE);  // 本地图片暂不开启保存按钮
				}
				if (!StringUtils.isEmpty(currentVideoUrl)) {
					btn_save.setVisibility(View.GONE);
				}
			}
		}
	}

	/** 加载个人及他人相册*/
	private void loadAlbumPage(int uid, int last_side_id) {
		// Asks for uid's album entries after last_side_id; only onSuccess passes data on to
		// handleAlbumResponse.
		albumRequest.loadUserLast(uid, last_side_id,new ApiCallback<UserAlbumEntity>() {

			@Override
			public void onSuccess(UserAlbumEntity responseData) {

				handleAlbumResponse((UserAlbumEntity) responseData);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			// When ret is 0 and data is non-empty, adds the new attachments to attaches and the
			// adapter, and their captions to contents. It then clears loadingMore either way, so a
			// later page change can prefetch again.
			public void handleAlbumResponse(UserAlbumEntity albumEntity) {
				super.onSuccess(albumEntity);
				if (albumEntity.getRet() == 0 && albumEntity.getData().size()>0){
					List<UserAlbumEntity.DataEntity> albumList = albumEntity.getData();
					List<AttachesEntity> dataList = new ArrayList<AttachesEntity>();
					for(UserAlbumEntity.DataEntity data: albumList) {
						dataList.addAll(data.getAttaches());
						for (AttachesEntity attach : data.getAttaches()){
							if (attach != null)
							contents.add(new AlbumContentEntity(attach.getContent(), attach.getSide_id()));
						}
					}
					attaches.addAll(dataList);
					adapter.addEntities(dataList);
				}
				loadingMore = false;
			}
		});
	}

	/**
	 * Message what 1 carries the TextureVideoView now playing, kept so the next page change can
	 * stop it.
	 */
	private Handler messageHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 1:
				// 主要为了保存下当前播放的视频的句柄
				videoView= (TextureVideoView) msg.obj;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 保存大图到本地
	 */
	private void savePhoto() {
		FileInputStream input = null;
		FileOutputStream out = null;
		// Creates the save directory if it is absent.
		File file = new File(AppConfig.IMAGE_SAVE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}

		// Saves only when the big image is already in the main disk cache under its encoded cache
		// key; otherwise nothing is written and no toast appears.
		ImageRequest imageRequest = ImageRequest.fromUri(attaches.get(viewpager.getCurrentItem()).getBig_url());
		com.facebook.cache.common.CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
				.getEncodedCacheKey(imageRequest, null);
		// 只有磁盘缓存中已有该图片时才保存
		if (com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
			File cachedFile = ((com.facebook.binaryresource.FileBinaryResource) com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey)).getFile();

			// Opened only to sniff the image format; the copy uses a second stream on the same
			// cached file.
			FileInputStream is = null;
			try {
				is = new FileInputStream(cachedFile);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// 仅在复制过程中出现 IOException 时才被赋值
			String failTip = null;
			try {
				// gif, jpeg and png keep their type (jpeg as .jpg) and any other format is written
				// as .png, named by the current time in milliseconds.
				String extension = com.facebook.imageformat.ImageFormatChecker.getImageFormat(is).getFileExtension().toLowerCase();
				if (extension.equals("gif")) {
					file = new File(AppConfig.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".gif");
					out = new FileOutputStream(file);
					input = new FileInputStream(cachedFile);
					copyStream(input, out);
				} else if (extension.equals("jpeg")) {
					file = new File(AppConfig.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".jpg");
					out = new FileOutputStream(file);
					input = new FileInputStream(cachedFile);
					copyStream(input, out);
				} else if (extension.equals("png")) {
					file = new File(AppConfig.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".png");
					out = new FileOutputStream(file);
					input = new FileInputStream(cachedFile);
					copyStream(input, out);
				} else {
					file = new File(AppConfig.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".png");
					out = new FileOutputStream(file);
					input = new FileInputStream(cachedFile);
					copyStream(input, out);
				}

			} catch (IOException e) {
				e.printStackTrace();

				String tipMsg = "";
				// A permission-denied message adds a storage-permission hint; any other
				// IOException leaves an empty tip and gives the plain failure toast.
				if (e.getMessage().contains("Permission denied")) {
					tipMsg = "请检查存储权限";
				}
				failTip = tipMsg;
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

				if (out != null) {
					try {
						out.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

				if (is != null) {
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}


				// Runs in finally, so the media scan broadcast is sent for the target file even
				// after a failed copy.
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(file));
				context.sendBroadcast(intent);
				// A null tip means success, an empty tip means failure with no reason, and a
				// non-empty tip is appended to the failure toast.
				if (failTip == null) {
					Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
				} else if (StringUtils.isEmpty(failTip)) {
					Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "保存失败," + failTip, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private void copyStream(FileInputStream is, FileOutputStream os) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; the caller closes both streams.
		byte[] bytes = new byte[1024];
		int i;
		while ((i = is.read(bytes)) != -1) {
			os.write(bytes, 0, i);
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes the activity directly.
		finish();
	}
}
