/*
 * Fills one article or video row from an InfoFlowListEntity in one of four shapes, picked by which
 * bind...Item method the adapter calls. Every shape sets the title first and then the tag and
 * description. After that, each shape adds its own parts: the camera and time line, a single
 * image, a three-slot image grid or a sized video cover. All views are fetched with getView by id,
 * so each shape needs a row layout that holds the ids it touches. Most branches set visibility
 * both ways, because a reused holder would otherwise keep the previous item's state.
 */
package com.pelmevex.app251437.activity.infoflow2.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.api2.AppConfig;
import com.pelmevex.app251437.base.adapter.BaseViewHolder;
import com.pelmevex.app251437.entity.home.InfoFlowEntity;
import com.pelmevex.app251437.entity.infoflowmodule.InfoFlowListEntity;
import com.pelmevex.app251437.util.DrawableUtils;
import com.pelmevex.app251437.util.EmojiTextBuilder;
import com.pelmevex.app251437.util.ScreenUtil;
import com.pelmevex.app251437.util.SpannableLinkHelper;
import com.pelmevex.app251437.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class InfoFlowArticleHolder extends BaseViewHolder {


  public InfoFlowArticleHolder(View itemView) {
    super(itemView);
  }

  /**
   * Cover rows bind only the title, the tag and description, and the time line; no image is loaded
   * here.
   */
  public void bindCoverItem(Context context, boolean read, InfoFlowListEntity item) {
    bindTitle(context, item.getTitle_tag_type(), item.getTitle(),read);
    bindDescTag(context, item.getDesc_tag_text(), item.getDesc_tag_color(), item.getDesc());
    bindTime(item.getCamera_icon(), item.getTime_text(), item.getTime_color());
  }

  /**
   * Video rows take the single-image path instead of the time line. bindTitle must run before
   * bindSingleImage, because bindSingleImage reads the title's line count to anchor the image.
   */
  public void bindVideoItem(Context context, boolean read, InfoFlowListEntity item) {
    bindTitle(context, item.getTitle_tag_type(), item.getTitle(),read);
    bindDescTag(context, item.getDesc_tag_text(), item.getDesc_tag_color(), item.getDesc());
    bindSingleImage(item.getAttaches(), item.getAttach_num(), item.getPlay_button());
  }

  /**
   * Multi-image rows add the three-slot grid after the time line.
   */
  public void bindMultiImageItem(Context context, boolean read, InfoFlowListEntity item) {
    bindTitle(context, item.getTitle_tag_type(), item.getTitle(),read);
    bindDescTag(context, item.getDesc_tag_text(), item.getDesc_tag_color(), item.getDesc());
    bindTime(item.getCamera_icon(), item.getTime_text(), item.getTime_color());
    bindImageGrid(item.getAttaches(), item.getAttach_num());
  }

  /**
   * Video-cover rows add a full-width cover whose height comes from the first attachment's aspect
   * ratio.
   */
  public void bindVideoCoverItem(Context context, boolean read, InfoFlowListEntity item) {
    bindTitle(context, item.getTitle_tag_type(), item.getTitle(),read);
    bindDescTag(context, item.getDesc_tag_text(), item.getDesc_tag_color(), item.getDesc());
    bindTime(item.getCamera_icon(), item.getTime_text(), item.getTime_color());
    bindVideoCover(context, item.getAttaches(), item.getPlay_button(), item.getVideo_time());
  }

  /**
   * Height = imageHeight / width × (screen width − 2 × app_margins). For example, an 800×600 image
   * on a 1080px screen with 30px margins gives 600/800 × 1020 = 765px. A missing list, or a zero
   * width or height, falls back to a fixed 150dp, which also keeps the division from running on
   * zero.
   */
  private void bindVideoCover(Context context, List<InfoFlowEntity.AttacheEntity> attacheList, int play_button, String videoTimeStr) {
    SimpleDraweeView image = getView(R.id.sdv_banner);
    ImageView imvPlay = getView(R.id.imv_play);
    TextView tvVideoTime = getView(R.id.tv_video_time);
    int height = ScreenUtil.dp2px(context, 150.0f);
    String url = "";
    int width = 0;
    int imageHeight = 0;
    if (attacheList != null && attacheList.size() > 0) {
      url = attacheList.get(0).getUrl();
      width = attacheList.get(0).getWidth();
      imageHeight = attacheList.get(0).getHeight();
    }
    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) image.getLayoutParams();
    if (width == 0 || imageHeight == 0) {
      p.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
      p.height = height;
    } else {
      p.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
      p.height = (int) ((float) imageHeight / (float) width * (AppConfig.screenWidth -
        2 * (int) ScreenUtil.getDimension(R.dimen.app_margins)));
    }
    image.setLayoutParams(p);
    // The play overlay shows only when play_button is exactly 1; any other value hides it.
    if (play_button == 1) {
      imvPlay.setVisibility(View.VISIBLE);
    } else {
      imvPlay.setVisibility(View.GONE);
    }
    // An empty duration hides the label rather than showing an empty box.
    if (StringUtils.isEmpty(videoTimeStr)) {
      tvVideoTime.setVisibility(View.GONE);
    } else {
      tvVideoTime.setVisibility(View.VISIBLE);
      tvVideoTime.setText(videoTimeStr);
    }
    // With no attachment the URL stays empty, so an empty Uri is passed.
    image.setImageURI(Uri.parse(url));


  }

  /**
   * Fills up to three slots. The count comes from imageNum, but a branch is taken only when the
   * list really holds that many attachments. Unused slots are INVISIBLE, which keeps their space
   * in the layout, whereas GONE would release it. Example: imageNum 5 with five attachments shows
   * three images and the label "5图".
   */
  private void bindImageGrid(List<InfoFlowEntity.AttacheEntity> list, int imageNum) {
    SimpleDraweeView image1 = getView(R.id.image_first);
    SimpleDraweeView image2 = getView(R.id.image_second);
    SimpleDraweeView image3 = getView(R.id.image_third);
    SimpleDraweeView icon1 = getView(R.id.icon_gif_first);
    SimpleDraweeView icon2 = getView(R.id.icon_gif_second);
    SimpleDraweeView icon3 = getView(R.id.icon_gif_third);
    TextView tvImageNum = getView(R.id.tv_image_num);
    // With no attachments every slot, gif badge and the count label are hidden, and nothing is
    // loaded.
    if (list == null || list.size() == 0) {
      image1.setVisibility(View.GONE);
      image2.setVisibility(View.GONE);
      image3.setVisibility(View.GONE);
      icon1.setVisibility(View.GONE);
      icon2.setVisibility(View.GONE);
      icon3.setVisibility(View.GONE);
      tvImageNum.setVisibility(View.GONE);
      return;
    }
    // Slots that get no attachment keep an empty URL, so the gif checks below are false for them
    // and their badges are hidden.
    String url1 = "";
    String url2 = "";
    String url3 = "";

    if (imageNum == 1) {
      url1 += list.get(0).getUrl();
      image1.setVisibility(View.VISIBLE);
      image2.setVisibility(View.INVISIBLE);
      image3.setVisibility(View.INVISIBLE);
    } else if (imageNum == 2 && list.size() >= 2) {
      url1 += list.get(0).getUrl();
      url2 += list.get(1).getUrl();
      image1.setVisibility(View.VISIBLE);
      image2.setVisibility(View.VISIBLE);
      image3.setVisibility(View.INVISIBLE);
    } else if (imageNum >= 3 && list.size() >= 3) {
      url1 += list.get(0).getUrl();
      url2 += list.get(1).getUrl();
      url3 += list.get(2).getUrl();
      image1.setVisibility(View.VISIBLE);
      image2.setVisibility(View.VISIBLE);
      image3.setVisibility(View.VISIBLE);
    }

    // The badge is decided by ".gif" in the URL alone; the storage suffix below only changes which
    // URL is loaded.
    if (url1.contains(".gif")) {
      // 七牛存储的gif图取jpg格式
      if (url1.contains("qiniu")) {
        url1 += "/format/jpg";
      }
      icon1.setVisibility(View.VISIBLE);
    } else {
      icon1.setVisibility(View.GONE);
    }

    if (url2.contains(".gif")) {
      // 七牛存储的gif图取jpg格式
      if (url2.contains("qiniu")) {
        url2 += "/format/jpg";
      }
      icon2.setVisibility(View.VISIBLE);
    } else {
      icon2.setVisibility(View.GONE);
    }

    if (url3.contains(".gif")) {
      // 七牛存储的gif图取jpg格式
      if (url3.contains("qiniu")) {
        url3 += "/format/jpg";
      }
      // When there are more than three images, the count label is shown and the third slot's gif
      // badge is suppressed.
      if (imageNum > 3) {
        icon3.setVisibility(View.GONE);
      } else {
        icon3.setVisibility(View.VISIBLE);
      }
    } else {
      icon3.setVisibility(View.GONE);
    }

    image1.setImageURI(Uri.parse(url1));
    image2.setImageURI(Uri.parse(url2));
    image3.setImageURI(Uri.parse(url3));

    // The label shows the server's total, not the three loaded images; for example, imageNum 7
    // gives "7图".
    if (imageNum > 3) {
      tvImageNum.setVisibility(View.VISIBLE);
      String text = imageNum + "图";
      tvImageNum.setText(text);
    } else {
      tvImageNum.setVisibility(View.GONE);
    }

  }


  /**
   * Anchors the image against the title height, then loads the first attachment with its gif, play
   * and count overlays.
   */
  private void bindSingleImage(List<InfoFlowEntity.AttacheEntity> list, int imageNum, int play_button) {
    TextView title = getView(R.id.tv_title);
    SimpleDraweeView image = getView(R.id.sdv_image);
    TextView tvImageNum = getView(R.id.tv_image_num);
    ImageView icon = getView(R.id.icon_gif);
    ImageView imvPlay = getView(R.id.imv_play);
    // Below three title lines, bottomToBottom is set to PARENT_ID; at three or more it is UNSET.
    if (title.getLineCount() < 3) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      image.setLayoutParams(layoutParams);
    } else {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
      image.setLayoutParams(layoutParams);
    }

    // With no attachments only the gif badge and the count label are hidden, and no image is
    // loaded.
    if (list == null || list.size() == 0) {
      icon.setVisibility(View.GONE);
      tvImageNum.setVisibility(View.GONE);
      return;
    }

    String url = "";
    url += list.get(0).getUrl();
    if (url.contains(".gif")) {
      // 七牛存储的gif图取jpg格式
      if (url.contains("qiniu")) {
        url += "/format/jpg";
      }
      // The gif badge appears only for a lone image; with two or more images the count label is
      // shown instead.
      if (imageNum >= 2) {
        icon.setVisibility(View.GONE);
      } else {
        icon.setVisibility(View.VISIBLE);
      }

    } else {
      icon.setVisibility(View.GONE);
    }

    if (play_button == 1) {
      imvPlay.setVisibility(View.VISIBLE);
    } else {
      imvPlay.setVisibility(View.GONE);
    }

    // Visibility follows the list size, while the text uses imageNum. For example, a list of 2
    // with imageNum 6 shows "6图".
    if (list.size() >= 2) {
      tvImageNum.setText(imageNum + "图");
      tvImageNum.setVisibility(View.VISIBLE);
    } else {
      tvImageNum.setVisibility(View.GONE);
    }

    image.setImageURI(Uri.parse(url));


  }

  /**
   * 绑定文章或者视频的标题
   */
  public void bindTitle(Context context, int title_type, String title,boolean read) {
    TextView tvTitle = getView(R.id.tv_title);

    // Types 1 and 2 prefix the emoji-processed title with a topic or activity icon; type 0 and any
    // unknown type show it plain.
    switch (title_type) {
      case 0:
        tvTitle.setText(SpannableLinkHelper.linkifyEmojiOnly(context, tvTitle, title));
        break;
      case 1:
        EmojiTextBuilder.setTextWithIcon(tvTitle, SpannableLinkHelper.linkifyEmojiOnly(context, tvTitle, title),
          R.mipmap.icon_title_topic);
        break;
      case 2:
        EmojiTextBuilder.setTextWithIcon(tvTitle, SpannableLinkHelper.linkifyEmojiOnly(context, tvTitle, title),
          R.mipmap.icon_title_activity);
        break;
      default:
        tvTitle.setText(SpannableLinkHelper.linkifyEmojiOnly(context, tvTitle, title));
    }

    // Read items are drawn in grey, unread ones in the normal title color.
    if (read) {
      tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_8e8e8e));
    } else {
      tvTitle.setTextColor(ContextCompat.getColor(context, R.color.home_title_text_color));
    }

  }

  /**
   * 绑定标签和描述
   */
  public void bindDescTag(Context context, String desc_tag_text, String desc_tag_color,
                          String desc) {
    TextView tvTag = getView(R.id.tv_tag);
    TextView tvDesc = getView(R.id.tv_desc);
    // The tag color arrives as hex without '#', for example "ff6600" becomes #ff6600. It both
    // tints the rounded background and colors the text. With no color, only the text is set.
    if (StringUtils.isEmpty(desc_tag_text)) {
      tvTag.setVisibility(View.GONE);
    } else {
      tvTag.setVisibility(View.VISIBLE);
      tvTag.setText(desc_tag_text);
      if (!StringUtils.isEmpty(desc_tag_color)) {
        Drawable bgTag = ContextCompat.getDrawable(context, R.drawable.corner_info_flow_tag);
        // setBackground exists from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
          tvTag.setBackground(DrawableUtils.tintDrawable(bgTag, Color.parseColor("#" + desc_tag_color)));
        } else {
          tvTag.setBackgroundDrawable(DrawableUtils.tintDrawable(bgTag, Color.parseColor("#" + desc_tag_color)));
        }
        tvTag.setTextColor(Color.parseColor("#" + desc_tag_color));
      }
    }
    if (StringUtils.isEmpty(desc)) {
      tvDesc.setVisibility(View.GONE);
    } else {
      tvDesc.setVisibility(View.VISIBLE);
      tvDesc.setText(desc);
    }
  }

  /**
   * 绑定相机图标和时间
   */
  public void bindTime(int camera_icon, String time_text, String time_color) {
    ImageView imvCamera = getView(R.id.imv_camera);
    TextView tvTime = getView(R.id.tv_time);
    if (camera_icon == 1) {
      imvCamera.setVisibility(View.VISIBLE);
    } else {
      imvCamera.setVisibility(View.GONE);
    }
    // An empty time hides the label. The time color follows the same hex-without-'#' rule as the
    // tag, and an empty color leaves the current text color.
    if (StringUtils.isEmpty(time_text)) {
      tvTime.setVisibility(View.GONE);
    } else {
      tvTime.setVisibility(View.VISIBLE);
      tvTime.setText(time_text);
      if (!StringUtils.isEmpty(time_color)) {
        tvTime.setTextColor(Color.parseColor("#" + time_color));
      }
    }

  }


}
