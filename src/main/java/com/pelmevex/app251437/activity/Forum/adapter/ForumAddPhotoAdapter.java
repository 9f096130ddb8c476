/*
 * Feeds a RecyclerView of attachment tiles for a forum post. A blank spacer sits before and after
 * the tiles, and each tile shows one entity from the shared entities list, or an add tile whose
 * url is the literal "add". Tapping the add tile opens a photo picker or, in select mode 1, a
 * dialog offering recording or picking; results return to the hosting activity under request codes
 * 522 and 523, and previews of images under 520. Binding an uncompressed .mp4 sends message 100 to
 * the caller's handler and sets the app-wide compressing flag. Deleting a tile animates, removes
 * the entity, keeps an add tile present and redraws.
 */
package com.pelmevex.app251437.activity.Forum.adapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app251437.MyApplication;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.activity.Forum.explosion.ExplosionField;
import com.pelmevex.app251437.activity.Pai.VideoPlayActivity;
import com.pelmevex.app251437.activity.photo.PhotoActivity;
import com.pelmevex.app251437.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app251437.activity.video.RecordVideoActivity;
import com.pelmevex.app251437.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app251437.util.ConfigManager;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.StringUtils;
import com.pelmevex.app251437.wedgit.PublishChoiceDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumAddPhotoAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; each spacer occupies one position, so entity i sits
     * at adapter position i + headerCount.
     */
    private static final int ITEM_TYPE_LEADING_SPACER = 0;
    private static final int ITEM_TYPE_ITEM = 1;
    private static final int ITEM_TYPE_TRAILING_SPACER = 2;
    /**
     * The caller's list itself, not a copy: the delete handler and ensureAddPlaceholder mutate it
     * directly, and binding reads it by position minus headerCount.
     */
    private List<ForumQiNiuKeyEntity> entities;
    private Context context;
    /**
     * Used only in the delete handler, where explode is called on the tile image before the entity
     * is removed 490 ms later.
     */
    private ExplosionField explosionField;
    /**
     * Set true when the user chooses recording from the dialog and false when choosing to pick;
     * sent as IS_DELETE with the compression message when an uncompressed .mp4 tile is next bound.
     */
    private boolean isDelete;
    /**
     * Set through setSelectMode; only the value 1 makes the add tile open the choice dialog, any
     * other value goes straight to the photo picker.
     */
    private int selectMode;

    // 录视频相关
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};// 需要的全部权限
    /**
     * Rebuilt on each checkPermissionsAndRecord call, so it holds only the permissions found
     * missing at that check.
     */
    private List<String> missingPermissions = new ArrayList<>();// 没有通过的权限
    /**
     * Given by the caller and sent unchanged as ADD_POSITION with every intent and with the
     * compression message.
     */
    private int addPosition;
    /**
     * Owned by the caller; it receives message 102 when the choice dialog opens and message 100 to
     * compress a newly added video.
     */
    private Handler handler;
    /**
     * Read once at construction and not refreshed; each tile is a square of screenWidth / 4 - 14
     * px, e.g. a 1080 px wide screen gives 1080 / 4 - 14 = 256 px.
     */
    private int screenWidth;
    /**
     * Same object as context, kept as an Activity to call startActivityForResult,
     * overridePendingTransition and requestPermissions.
     */
    private Activity activity;

    /**
     * One spacer before and one after the tiles; getItemCount adds these and every
     * position-to-index conversion subtracts headerCount.
     */
    private int headerCount = 1;
    private int footerCount = 1;


    /**
     * position becomes addPosition, and handler is kept for the compression and dialog messages;
     * the adapter builds its own ExplosionField on the given activity.
     */
    public ForumAddPhotoAdapter(Activity context, List<ForumQiNiuKeyEntity> entities, int position, Handler handler) {
        this.entities = entities;
        this.context = context;
        this.activity = context;
        explosionField = new ExplosionField(context);
        addPosition = position;
        this.handler = handler;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds a 7 dp wide, full-height blank View for either spacer type and inflates
     * item_forum_add_recyclerview for a tile. The tile branch compares viewType against
     * headerCount, which equals ITEM_TYPE_ITEM while headerCount is 1; any other viewType, or an
     * exception during creation, makes it return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (viewType == ITEM_TYPE_LEADING_SPACER) {
                View emptyView = new View(context);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dp2px(
                        context, 7.0F), ViewGroup.LayoutParams.MATCH_PARENT));
                return new LeadingSpacerViewHolder(emptyView);
            } else if (viewType == headerCount) {

                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forum_add_recyclerview, parent, false));
            } else if (viewType == ITEM_TYPE_TRAILING_SPACER) {
                View emptyView = new View(context);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dp2px(
                        context, 7.0F), ViewGroup.LayoutParams.MATCH_PARENT));
                return new TrailingSpacerViewHolder(emptyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only tiles are bound; spacers need nothing. The entity index is position minus headerCount,
     * e.g. adapter position 3 is entities[2]. Each bind rebuilds the tile size, the list of real
     * urls and all click listeners, and those listeners keep this bind's position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ForumQiNiuKeyEntity entity = entities.get(position - headerCount);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.image.setVisibility(View.VISIBLE);
            // A square tile a quarter of the screen width less 14 px, the same size later
            // requested from Fresco for decoding.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth / 4 - 14, screenWidth / 4 - 14);
            itemHolder.fl_content.setLayoutParams(layoutParams);
            // Snapshot of every url except the add tile, in list order; the click handlers copy it
            // into MyApplication's selected-image list before opening another screen.
            final List<String> urls = new ArrayList<>();
            for (int i = 0; i < entities.size(); i++) {
                if (!"add".equals(entities.get(i).getUrl())) {
                    urls.add(entities.get(i).getUrl());
                }
            }
            // 显示照片
            if (entity.getUrl().equals("add")) {
                itemHolder.image.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131493124"));
                // 点击添加图片
                itemHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in this order: a running compression blocks adding, then the
                        // upload limit from ConfigManager is compared with MyApplication's
                        // all-image list, and only then does selectMode choose between the dialog
                        // and the direct picker.
                        if (MyApplication.getInstance().isComressing()) {
                            Toast.makeText(context, "视频正在处理中", Toast.LENGTH_LONG).show();
                        } else if (MyApplication.getAllImageList().size() >=
                                ConfigManager.getInstance().getBbsUploadNum()) {
                            Toast.makeText(context,
                                    "单帖最多上传" + ConfigManager.getInstance().getBbsUploadNum() + "个附件",
                                    Toast.LENGTH_LONG).show();
                        } else if (selectMode == 1) {
                            // Tells the caller the choice dialog is opening before it is shown.
                            handler.sendEmptyMessage(102);
                            final PublishChoiceDialog dialog = new PublishChoiceDialog(
                                    context);
                            dialog.setOnClickListeners(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Remembered so the compression message for the next bound
                                    // .mp4 carries IS_DELETE true.
                                    isDelete = true;
                                    int photoNum = ConfigManager.getInstance().getBbsUploadNum() - MyApplication.getAllImageList().size();
                                    // The selected list is reset to the current real urls before
                                    // recording, so it matches the tiles on screen.
                                    MyApplication.getmSeletedImg().clear();
                                    MyApplication.getmSeletedImg().addAll(urls);
                                    photoNum = photoNum + MyApplication.getmSeletedImg().size();
                                    // 录视频
                                    checkPermissionsAndRecord();
                                    dialog.dismiss();

                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // Free slots are the upload limit minus attachments already
                                    // held, then raised by the urls just copied into the selected
                                    // list, e.g. limit 9, 4 held and 4 copied gives 9 - 4 + 4 = 9,
                                    // sent as PHOTO_NUM.
                                    int photoNum = ConfigManager.getInstance().getBbsUploadNum() - MyApplication.getAllImageList().size();
                                    MyApplication.getmSeletedImg().clear();
                                    MyApplication.getmSeletedImg().addAll(urls);
                                    photoNum = photoNum + MyApplication.getmSeletedImg().size();
                                    isDelete = false;
                                    // 选择照片
                                    Intent intent1 = new Intent(context,
                                            PhotoActivity.class);
                                    // Unlike the direct path, this picker intent asks for videos
                                    // and marks the request with FROM_FORUM.
                                    intent1.putExtra("SHOW_VIDEO", true);
                                    intent1.putExtra("show_take_photo", false);
                                    intent1.putExtra("ADD_POSITION", addPosition);
                                    intent1.putExtra("FROM_FORUM", "from_forum");
                                    intent1.putExtra("PHOTO_NUM", photoNum);
                                    // The result arrives in the host activity's onActivityResult
                                    // under request code 522, the same code as the direct picker
                                    // path.
                                    activity.startActivityForResult(intent1, 522);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Same slot count as the dialog's picking branch, but this intent does
                            // not ask for videos.
                            int photoNum = ConfigManager.getInstance().getBbsUploadNum() - MyApplication.getAllImageList().size();
                            MyApplication.getmSeletedImg().clear();
                            MyApplication.getmSeletedImg().addAll(urls);
                            photoNum = photoNum + MyApplication.getmSeletedImg().size();
                            // 选择照片
                            Intent intent = new Intent(context,
                                    PhotoActivity.class);
                            intent.putExtra("show_take_photo", false);
                            intent.putExtra("ADD_POSITION", addPosition);
                            intent.putExtra("PHOTO_NUM", photoNum);
                            activity.startActivityForResult(intent, 522);
                        }
                    }
                });
                // The add tile has no play icon, progress bar or delete button.
                itemHolder.imv_play.setVisibility(View.GONE);
                itemHolder.pgb_holder.setVisibility(View.GONE);
                itemHolder.icon_pic_del.setVisibility(View.GONE); // 删除按钮
            } else {
                itemHolder.icon_pic_del.setVisibility(View.VISIBLE); // 删除按钮
                String url = entity.getUrl();
                Uri uri = Uri.parse(url);
                // 清除该图片的缓存
                com.facebook.imagepipeline.core.ImagePipeline imagePipeline = Fresco.getImagePipeline();
                imagePipeline.evictFromMemoryCache(uri);
                imagePipeline.evictFromDiskCache(uri);
                imagePipeline.evictFromCache(uri);
                if (!StringUtils.isEmpty(url)) {
                    // Decoding is resized to the tile size, and the view's old controller is
                    // passed in so Fresco can reuse it for the new request.
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(screenWidth / 4 - 14,
                            screenWidth / 4 - 14)).build();
                    com.facebook.drawee.backends.pipeline.PipelineDraweeController pileController = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(itemHolder.image.getController())).setImageRequest
                            (imageRequest).build();
                    itemHolder.image.setController(pileController);
                    // A url ending in .mp4 but not in comp.mp4 counts as uncompressed: the
                    // progress bar shows, the app-wide compressing flag blocks the add tile, and
                    // message 100 asks the handler to compress it. E.g. clip.mp4 takes this
                    // branch, while clipcomp.mp4 takes the else branch and shows the play icon.
                    // This runs on every bind of such a tile, so each refresh sends message 100
                    // again until the url changes.
                    if (url.endsWith(".mp4") && !url.endsWith("comp.mp4")) {
                        itemHolder.pgb_holder.setVisibility(View.VISIBLE);
                        // 开始压缩
                        MyApplication.getInstance().setComressing(true);
                        Message message = new Message();
                        message.what = 100;
                        Bundle bundle = new Bundle();
                        bundle.putInt("ADD_POSITION", addPosition);
                        bundle.putString("VIDEO_PATH", url);
                        bundle.putBoolean("IS_DELETE", isDelete);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        if (url.endsWith("comp.mp4")) {
                            itemHolder.imv_play.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.imv_play.setVisibility(View.GONE);
                        }
                        itemHolder.pgb_holder.setVisibility(View.GONE);
                    }

                }
                itemHolder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            MyApplication.getmSeletedImg().clear();
                            MyApplication.getmSeletedImg().addAll(urls);
                            // Uses the position kept from bind time; entities and the selected
                            // list are both indexed by it minus headerCount.
                            int click_position = position - headerCount;
                            String url = entities.get(click_position).getUrl();
                            if (url.startsWith("file://")) {
                                url = url.replace("file://", "");
                            }
                            if (url.endsWith(".mp4")) {
                                Intent intent = new Intent(context,
                                        VideoPlayActivity.class);
                                intent.putExtra("video_path", url);
                                intent.putExtra("width", entities.get(click_position).getWidth());
                                intent.putExtra("height", entities.get(click_position).getHeight());
                                intent.putExtra("show_long_click_dialog", false);
                                context.startActivity(intent);
                            } else {
                                ArrayList<String> list = new ArrayList<String>();
                                for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                                    String string = MyApplication.getmSeletedImg().get(i);
                                    if (!string.endsWith(".mp4")) {
                                        list.add(string);
                                    }
                                }
                                // Maps the tapped index in the full list to its index among images
                                // only, e.g. urls [a.jpg, b.mp4, c.jpg] tapped at 2 give list
                                // [a.jpg, c.jpg] and real_position 1; with no match it stays 0.
                                int real_position = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).equals(MyApplication.getmSeletedImg().get(click_position))) {
                                        real_position = i;
                                        break;
                                    }
                                }
                                Intent intent = new Intent(context, SeeSelectedPhotoActivity.class);
                                intent.putExtra("ADD_POSITION", addPosition);
                                intent.putStringArrayListExtra("IMAGE_URL", list);
                                intent.putExtra("position", real_position);
                                activity.startActivityForResult(intent, 520);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            // The delete button hides itself and the play icon and runs the explosion on the
            // image, then removes the entity 490 ms later through a new Handler on the main
            // thread.
            itemHolder.icon_pic_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.INVISIBLE);
                    itemHolder.imv_play.setVisibility(View.GONE);
                    explosionField.explode(itemHolder.image);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String removeUrl = entities.get(position - headerCount).getUrl();
                            MyApplication.getAllImageList().remove(removeUrl);
                            if ((removeUrl.startsWith("file://"))
                                    && (removeUrl.endsWith(".mp4"))) {
                                removeUrl = removeUrl.replace(
                                        "file://", "");
                                File file = new File(removeUrl);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            // The index comes from the position kept at bind time; the add tile is
                            // then restored if it is missing, and the full redraw rebinds every
                            // tile with fresh positions.
                            entities.remove(position - headerCount);
                            ensureAddPlaceholder();
                            notifyDataSetChanged();
                        }
                    }, 490);
                }
            });
        }
    }

    /**
     * Takes effect on the next tap of the add tile, because the click handler reads selectMode
     * when clicked.
     */
    public void setSelectMode(int mSelectMode) {
        selectMode = mSelectMode;
    }

    // 判断权限
    private void checkPermissionsAndRecord() {
        // On Android 6.0 and later it collects every listed permission not yet granted. If none
        // are missing it opens RecordVideoActivity with request code 523 and a
        // slide-in-from-bottom transition. Otherwise it requests the missing ones with request
        // code 0 and does not record, so the user must tap again after granting. On earlier
        // versions it records directly.
        missingPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissions[i]);
                }
            }
            if (missingPermissions.size() == 0) {
                Intent intent1 = new Intent(context,
                        RecordVideoActivity.class);
                intent1.putExtra("from_type", "from_forum");
                intent1.putExtra("ADD_POSITION", addPosition);
                activity.startActivityForResult(intent1, 523);
                activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 0);
            }
        } else {
            Intent intent1 = new Intent(context,
                    RecordVideoActivity.class);
            intent1.putExtra("ADD_POSITION", addPosition);
            intent1.putExtra("from_type", "from_forum");
            activity.startActivityForResult(intent1, 523);
            activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * Scans every entity for the url "add" and appends one add entity at the end only when none is
     * found, so repeated calls never add a second one; an entity with a null url makes the scan
     * throw.
     */
    public void ensureAddPlaceholder() {
        boolean contains_add = false;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getUrl().equals("add")) {
                contains_add = true;
            }
        }
        if (!contains_add) {
            ForumQiNiuKeyEntity entity = new ForumQiNiuKeyEntity();
            entity.setUrl("add");
            entities.add(entity);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * ForumAddPhotoAdapter$ItemViewHolder_ViewBinding, which assigns them directly, so they cannot
     * be private.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        SimpleDraweeView image;
        @BindView(R.id.icon_pic_del)
        ImageView icon_pic_del;
        @BindView(R.id.fl_content)
        FrameLayout fl_content;
        @BindView(R.id.imv_play)
        ImageView imv_play;
        @BindView(R.id.pgb_holder)
        ProgressBar pgb_holder;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Spacer holders carry no state, and onBindViewHolder skips them.
     */
    public static class LeadingSpacerViewHolder extends RecyclerView.ViewHolder {
        public LeadingSpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Same as the leading spacer, placed after the last tile.
     */
    public static class TrailingSpacerViewHolder extends RecyclerView.ViewHolder {
        public TrailingSpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * E.g. three entities, two images and the add tile, give 3 + 1 + 1 = 5 positions.
     */
    @Override
    public int getItemCount() {
        // 普通Item的数目加上头部和尾部
        return entities.size() + headerCount + footerCount;
    }

    /**
     * 根据位置返回Item类型：头部、普通Item或尾部
     */
    @Override
    public int getItemViewType(int position) {
        // With one spacer at each end and 3 entities, position 0 is the leading spacer, 1 to 3 are
        // tiles and 4 (headerCount + 3) is the trailing spacer. Setting either count to 0 skips
        // that spacer's test, and -1 is returned only if an exception is thrown.
        try {
            int normalItemCount = entities.size();
            if (headerCount != 0 && position < headerCount) {
                return ITEM_TYPE_LEADING_SPACER;
            } else if (footerCount != 0 && position >= headerCount + normalItemCount) {
                return ITEM_TYPE_TRAILING_SPACER;
            } else {
                return ITEM_TYPE_ITEM;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }
}
