/*
 * Connects the publish screen's layout to its activity. The constructor finds twenty-two views in
 * the given root by id and stores each one in a field of the activity. unbind later sets those
 * same fields back to null. unbind works on the target the constructor saved and refuses a second
 * call.
 */
package com.pelmevex.app251437.activity.Pai;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CircleIndicator;
import com.pelmevex.app251437.wedgit.MyScrollView;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.pelmevex.app251437.wedgit.SquareGridView;
import com.pelmevex.app251437.wedgit.topicview.TopicView;

/**
 * Implements Unbinder, so the owner can keep this instance and call unbind once the bound views
 * should no longer be held.
 */
public class PaiPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private PaiPublishActivity target;


  /**
   * Every lookup is required: if an id is absent from source, or the view there has another type,
   * Utils.findRequiredViewAsType throws. The activity is then left partly bound, with the fields
   * before the failing one already set.
   */
  public PaiPublishActivity_ViewBinding(final PaiPublishActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message raised when this lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    // The view under this id must be a PasteEditText (or a subclass), or the type check fails.
    target.paiPublishEtInput = Utils.findRequiredViewAsType(source, R.id.pai_publish_et_input, "field 'paiPublishEtInput'", PasteEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", SquareGridView.class);
    target.emojiViewPager = Utils.findRequiredViewAsType(source, R.id.emojiViewPager, "field 'emojiViewPager'", ViewPager.class);
    target.llFace = Utils.findRequiredViewAsType(source, R.id.llFace, "field 'llFace'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.topicView = Utils.findRequiredViewAsType(source, R.id.topicView, "field 'topicView'", TopicView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llHideKeyBoard = Utils.findRequiredViewAsType(source, R.id.llHideKeyBoard, "field 'llHideKeyBoard'", LinearLayout.class);
    target.llAt = Utils.findRequiredViewAsType(source, R.id.ll_at, "field 'llAt'", LinearLayout.class);
    target.imvFace = Utils.findRequiredViewAsType(source, R.id.imv_faceimv_face, "field 'imvFace'", ImageView.class);
    target.imvDelAddress = Utils.findRequiredViewAsType(source, R.id.imv_del_address, "field 'imvDelAddress'", ImageView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    // Field and id names differ here: the view with id sdv_video_cover lands in sdvCover.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_video_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaiPublishActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the saved reference first means this binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Clearing each field drops the activity's references to the bound views; code that reads
    // these fields after unbind gets null.
    target.toolbar = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.btnPublish = null;
    target.paiPublishEtInput = null;
    target.tvTopic = null;
    target.photoGrid = null;
    target.emojiViewPager = null;
    target.llFace = null;
    target.tvAddress = null;
    target.scrollView = null;
    target.topicView = null;
    target.llRoot = null;
    target.llHideKeyBoard = null;
    target.llAt = null;
    target.imvFace = null;
    target.imvDelAddress = null;
    target.circleIndicator = null;
    target.rlVideo = null;
    target.sdvCover = null;
    target.imvPlay = null;
    target.progressBar = null;
  }
}
