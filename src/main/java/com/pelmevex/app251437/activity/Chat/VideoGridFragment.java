/*
 * Shows the device's videos from the MediaStore in a grid, with an extra first cell for recording
 * a new one, and hands the chosen video's path and duration back to the hosting activity. onCreate
 * fills the videos list and sets up the thumbnail loader. onCreateView wires up the grid, pauses
 * loading during flings and adds a one-shot layout listener that sizes cells to the column width.
 * The adapter maps grid position i to videos[i - 1], so position 0 is the recording cell. Picking
 * a stored video and finishing a recording both end in setResult, which puts "path" and "dur" on
 * the activity's intent and finishes it.
 */
package com.pelmevex.app251437.activity.Chat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.easemob.thumbnail.ThumbnailLoader;
import com.pelmevex.app251437.easemob.thumbnail.ViewUtils;
import com.pelmevex.app251437.easemob.thumbnail.cache.ThumbnailConfig;
import com.pelmevex.app251437.easemob.domain.VideoEntity;
import com.pelmevex.app251437.util.DateUtil;
import com.pelmevex.app251437.util.DebugLog;
import com.pelmevex.app251437.util.PermissionUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.d;
import com.hyphenate.util.k;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频的界面
 */

public class VideoGridFragment extends Fragment implements AdapterView.OnItemClickListener {

  private VideoGridAdapter gridAdapter;
  private ThumbnailLoader imageLoader;
  /**
   * Pixel sizes read from dimension resources in onCreate. The layout listener in onCreateView
   * uses them to work out the column count.
   */
  private  int thumbnailSize, thumbnailSpacing;
  /**
   * Filled once by loadVideos, in DISPLAY_NAME order. It backs the adapter, and grid positions are
   * offset by one from its indexes because of the recording cell.
   */
  List<VideoEntity> videos;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
    thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
    videos = new ArrayList<>();
    // Runs before the adapter is built and on the calling thread, so the grid already has its full
    // list the first time it draws.
    loadVideos();
    gridAdapter = new VideoGridAdapter(getActivity());

    // The memory cache budget of 0.25 reaches the loader through addImageCache below.
    ThumbnailConfig cacheParams = new ThumbnailConfig();
    cacheParams.setMemoryCachePercent(0.25f);

    imageLoader = new ThumbnailLoader(getActivity(), thumbnailSize);
    // Placeholder shown in a cell until its thumbnail has loaded.
    imageLoader.setLoadingImage(R.mipmap.preview_default);
    imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.image_grid_fragment, container, false);
    final GridView gridView = (GridView) v.findViewById(R.id.gridView);
    gridView.setAdapter(gridAdapter);

    gridView.setOnItemClickListener(this);
    gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Pause fetcher to ensure smoother scrolling when flinging
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
          // Pausing is skipped when ViewUtils.keepLoadingOnFling returns true. Any scroll state
          // other than fling unpauses the loader, so loading resumes once the fling settles.
          if (!ViewUtils.keepLoadingOnFling()) {
            imageLoader.setPauseWork(true);
          }
        } else {
          imageLoader.setPauseWork(false);
        }
      }

      @Override
      public void onScroll(AbsListView absListView, int i, int i1, int i2) {
      }
    });

    // Uses the final width of the GridView to compute the number of columns and the
    // width of each column; the column width becomes the item height.
    gridView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
          @Override
          public void onGlobalLayout() {

            // Example: a 1080 px wide grid with 100 px thumbnails and 8 px spacing gives 1080 /
            // 108 = 10 columns and a column width of 1080 / 10 - 8 = 100 px. The division is done
            // on ints, so Math.floor does not change the result.
            final int numColumns = (int) Math.floor(gridView.getWidth() / (thumbnailSize + thumbnailSpacing));
            // The grid reports width 0 before it is measured, which gives 0 columns. In that case
            // the listener stays registered and tries again on the next layout pass, and the
            // division by numColumns on the next line never runs with zero.
            if(numColumns > 0) {
              final int columnWidth = (gridView.getWidth() / numColumns) - thumbnailSpacing;
              gridAdapter.setItemHeight(columnWidth);

              // Once a height is applied the listener removes itself: it uses the newer method on
              // Jelly Bean and later, and the older one below that.
              if (ViewUtils.hasJellyBean()) {
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              } else {
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
              }
            }
          }
        });

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Lets the loader run its tasks again when the fragment comes back, then rebinds the visible
    // cells.
    imageLoader.setExitTasksEarly(false);
    gridAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The cache is cleared and then closed, so imageLoader must not be used after onDestroy.
    imageLoader.clearCache();
    imageLoader.closeCache();
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // Any click pauses loading. The next scroll state that is not a fling unpauses it.
    imageLoader.setPauseWork(true);
    // Position 0 opens RecorderVideoActivity with request code 100, handled in onActivityResult.
    // This happens only when both permission checks return true; otherwise
    // onRequestPermissionsResult can open it later.
    if (i == 0) {
      if (PermissionUtil.checkCameraPermission(getContext(), this) && PermissionUtil.checkAudioPermission(getContext(), this)) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RecorderVideoActivity.class);
        startActivityForResult(intent, 100);
      }
    } else {
      // Every other position is shifted back by one to index the videos list.
      VideoEntity ve = videos.get(i - 1);
      long length = ve.size;
      // Files over 10 MB (1024 × 1024 × 10 = 10,485,760 bytes) are refused with a toast. Anything
      // at or below that goes straight back to the caller.
      if (length > 1024 * 1024 * 10) {
        String stre = getResources().getString(R.string.temporary_does_not);
        Toast.makeText(getActivity(), stre, Toast.LENGTH_SHORT).show();
      } else {
        setResult(getActivity(), ve.filePath, ve.duration);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Handles request codes 126 and 125, and only grantResults[0] is examined. After a grant on
    // 126 the audio check must still pass, and after a grant on 125 the camera check must pass,
    // before the recorder opens with code 100. A refusal shows a toast instead.
    if (requestCode == 126) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && PermissionUtil.checkAudioPermission(getContext(), this)) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RecorderVideoActivity.class);
        startActivityForResult(intent, 100);
      } else {
        Toast.makeText(getContext(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
      }
    }
    if (requestCode == 125) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && PermissionUtil.checkCameraPermission(getContext(), this)) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RecorderVideoActivity.class);
        startActivityForResult(intent, 100);
      } else {
        Toast.makeText(getContext(), "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Adapter for the video grid; position 0 is the entry for recording a new video.
   */
  private class VideoGridAdapter extends BaseAdapter {

    /**
     * One params object shared by every thumbnail. setItemHeight replaces it, so both new and
     * recycled cells pick up the current row height.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Stays 0 until the layout listener in onCreateView reports a column width.
     */
    private int rowHeight = 0;
    private final Context context;

    public VideoGridAdapter(Context context) {
      this.context = context;
      layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getCount() {
      return videos.size() + 1;  // + 1 for the static view
    }

    @Override
    public Object getItem(int i) {
      // The recording cell has no entity behind it, so it yields null.
      if (i == 0)
        return null;
      else {
        return videos.get(i - 1);
      }
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
      GridViewHolder holder;
      // View-holder pattern: child views are looked up once per inflated cell, stored in the
      // view's tag and reused when the GridView recycles the cell.
      if (view == null) {
        holder = new GridViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.choose_griditem, parent, false);
        holder.thumbView = (SimpleDraweeView) view.findViewById(R.id.imageView);
        holder.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
        holder.durationView = (TextView) view.findViewById(R.id.chatting_length_iv);
        holder.sizeView = (TextView) view.findViewById(R.id.chatting_size_iv);
        holder.thumbView.setLayoutParams(layoutParams);
        view.setTag(holder);
      } else {
        holder = (GridViewHolder) view.getTag();
      }

      // A recycled cell may still carry an older height, so the current params are reapplied
      // whenever its height differs from rowHeight.
      if (holder.thumbView.getLayoutParams().height != rowHeight) {
        holder.thumbView.setLayoutParams(layoutParams);
      }
      String videoFootage = getResources().getString(R.string.Video_footage);
      // The recording cell hides the icon and duration and shows the footage label over a packaged
      // resource image. Because cells are recycled, the else branch has to make those views
      // visible again for video cells.
      if (i == 0 ) {
        holder.videoIcon.setVisibility(View.GONE);
        holder.durationView.setVisibility(View.GONE);
        holder.sizeView.setText(videoFootage);
        holder.thumbView.setImageURI(Uri.parse("res://" + context.getPackageName()
             + "/2131492864"));
      } else {
        holder.videoIcon.setVisibility(View.VISIBLE);
        VideoEntity video = videos.get(i - 1);
        holder.durationView.setVisibility(View.VISIBLE);
        holder.durationView.setText(DateUtil.formatDuration(video.duration));
        holder.sizeView.setText(k.a(video.size));
        holder.thumbView.setImageURI(Uri.parse("file://" + video.filePath));
      }
      return view;
    }

    /**
     * Sets the item height so that it matches the column width.
     */
    public void setItemHeight(int height) {
      // An unchanged height returns early, so there is no needless redraw. Otherwise the method
      // builds new params, tells the loader the new image size and calls notifyDataSetChanged, so
      // visible cells rebind through getView with the new height.
      if (height == rowHeight) {
        return;
      }
      rowHeight = height;
      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
      imageLoader.setImageSize(height);
      notifyDataSetChanged();
    }

    class GridViewHolder{
      SimpleDraweeView thumbView;
      ImageView videoIcon;
      TextView durationView;
      TextView sizeView;
    }
  }

  /**
   * Queries every row of the external video table, sorted by display name, and appends one
   * VideoEntity per row to videos. A null cursor or an empty result only logs a warning and leaves
   * the list empty. Each column index is looked up with getColumnIndexOrThrow, so a missing column
   * throws.
   */
  private void loadVideos() {
    Cursor mVideoCursor = getActivity().getContentResolver().query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        , null, null, null, MediaStore.Video.Media.DISPLAY_NAME);

    if (mVideoCursor == null || !mVideoCursor.moveToFirst()) {
      DebugLog.logWarning("cursor", "cursor==null");
      if (mVideoCursor != null) {
        DebugLog.logWarning("cursor", "cursor.moveToFirst()" + mVideoCursor.moveToFirst());
      }
    } else {

      do {
        int idCol = mVideoCursor.getColumnIndexOrThrow(
            MediaStore.Video.Media._ID);

        int id = mVideoCursor.getInt(idCol);

        int titleCol = mVideoCursor.getColumnIndexOrThrow(
            MediaStore.Video.Media.TITLE);


        String title = mVideoCursor.getString(titleCol);
        DebugLog.logWarning("title", "title==>" + title);

        int pathCol = mVideoCursor.getColumnIndexOrThrow(
            MediaStore.Video.Media.DATA);

        String url = mVideoCursor.getString(pathCol);
        DebugLog.logWarning("url", "url==>" + url);

        int durationCol = mVideoCursor.getColumnIndexOrThrow(
            MediaStore.Video.Media.DURATION);

        int duration = mVideoCursor.getInt(durationCol);
        DebugLog.logWarning("duration", "duration==>" + duration);

        // Uses the Audio constant, which resolves to the same shared MediaColumns size column as
        // the video table.
        int sizeCol = mVideoCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);

        int size = (int) mVideoCursor.getLong(sizeCol);
        DebugLog.logWarning("size", "size==>" + size);

        VideoEntity ve = new VideoEntity();
        ve.id = id;
        ve.title = title;
        ve.filePath = url;
        ve.duration = duration;
        ve.size = size;

        videos.add(ve);

      } while (mVideoCursor.moveToNext());//向下一条数据移动
    }
    // The cursor is closed in both the empty and the filled branch.
    if (mVideoCursor != null) {
      mVideoCursor.close();
    }
  }

  /**
   * Reuses the activity's own launching intent as the result data, adds "path" and "dur" (the
   * MediaStore DURATION value as read), then finishes the activity with RESULT_OK.
   */
  private static void setResult(Activity activity, String path, int dur) {
    Intent intent = activity.getIntent();
    intent.putExtra("path", path);
    intent.putExtra("dur", dur);

    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //录制视频
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      String path = null;
      Uri videoUri = data.getParcelableExtra("uri");
      int seconds = 0;
      String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
      Cursor cursor = getActivity().getContentResolver().query(videoUri, filePathColumn, null, null, null);
      if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        path = cursor.getString(columnIndex);
        int ds = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
        seconds = cursor.getInt(ds);
        d.a("ImageGridFragment", "duration:" + seconds);

      }
      if (cursor != null) {
        cursor.close();
      }
      setResult(getActivity(), path, seconds);
    }
  }
}
