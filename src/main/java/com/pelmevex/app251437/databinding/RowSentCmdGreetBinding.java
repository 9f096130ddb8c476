/*
 * Binds the row_sent_cmd_greet layout and exposes its root LinearLayout plus ten descendants as
 * typed fields. These include a VariableStateButton, a Fresco SimpleDraweeView and a
 * RelativeLayout container. Inflation always goes through bind, which resolves the ids in order
 * and either returns a full binding or throws for the first absent id. Unlike the other sent-row
 * bindings, the progress view here is looked up by the id progressBar, and the container
 * row_sent_pic is a RelativeLayout.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.wedgit.BubbleImageView;

public final class RowSentCmdGreetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VariableStateButton btView;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivSendPicture;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rowSentPic;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelivered;

  /**
   * Assigns the given views directly; bind is what guarantees none is null before this runs.
   */
  public RowSentCmdGreetBinding(@NonNull LinearLayout rootView,
      @NonNull VariableStateButton btView, @NonNull com.facebook.drawee.view.SimpleDraweeView ivSendPicture,
      @NonNull ImageView ivUserhead, @NonNull ImageView msgStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rowSentPic,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvContent,
      @NonNull TextView tvDelivered) {
    this.rootView = rootView;
    this.btView = btView;
    this.ivSendPicture = ivSendPicture;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.progressBar = progressBar;
    this.rowSentPic = rowSentPic;
    this.timestamp = timestamp;
    this.tvAck = tvAck;
    this.tvContent = tvContent;
    this.tvDelivered = tvDelivered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentCmdGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false; the row comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentCmdGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent used only for layout params; when attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_sent_cmd_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentCmdGreetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Ids are checked one at a time in alphabetical order; the first missing one breaks out with
    // id set to it, so with bt_view and tv_content both absent only bt_view is reported.
    missingId: {
      id = R.id.bt_view;
      VariableStateButton btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      // The id name iv_send_Picture is mixed case, and the generated R field matches that resource
      // name exactly.
      id = R.id.iv_send_Picture;
      com.facebook.drawee.view.SimpleDraweeView ivSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSendPicture == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.row_sent_pic;
      // The lookup is typed as RelativeLayout, so row_sent_pic must have that type in this layout,
      // unlike the LinearLayout used for the same id in the other sent rows.
      RelativeLayout rowSentPic = ViewBindings.findChildViewById(rootView, id);
      if (rowSentPic == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_ack;
      TextView tvAck = ViewBindings.findChildViewById(rootView, id);
      if (tvAck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delivered;
      TextView tvDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivered == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to LinearLayout, and any other root type
      // raises ClassCastException.
      return new RowSentCmdGreetBinding((LinearLayout) rootView, btView, ivSendPicture, ivUserhead,
          msgStatus, progressBar, rowSentPic, timestamp, tvAck, tvContent, tvDelivered);
    }
    // Resolves the failing id to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
