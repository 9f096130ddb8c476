/*
 * Wraps an inflated row_send_classify_item layout and keeps typed references to its nine child
 * views, so callers need no findViewById of their own. Both inflate overloads build the view tree
 * and pass its root to bind. Bind looks up each child by id in a fixed order and builds the
 * binding only when every one is found. The layout root must be a LinearLayout, because bind casts
 * it and getRoot returns it as one. All fields are final and set once in the constructor.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class RowSendClassifyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserhead;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final LinearLayout rowSentClassify;

  @NonNull
  public final ImageView sdvClassify;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelivered;

  /**
   * Stores each reference as given, with no lookup or null check; bind is the path that confirms
   * every view exists before calling this.
   */
  public RowSendClassifyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserhead,
      @NonNull ImageView msgStatus, @NonNull ProgressBar pbSending,
      @NonNull LinearLayout rowSentClassify, @NonNull ImageView sdvClassify,
      @NonNull TextView timestamp, @NonNull TextView tvAck, @NonNull TextView tvContent,
      @NonNull TextView tvDelivered) {
    this.rootView = rootView;
    this.ivUserhead = ivUserhead;
    this.msgStatus = msgStatus;
    this.pbSending = pbSending;
    this.rowSentClassify = rowSentClassify;
    this.sdvClassify = sdvClassify;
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
  public static RowSendClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSendClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params are resolved, but never attaches here;
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_send_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSendClassifyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in id order and the block is left at the first miss, so only that id is
    // reported; with tv_ack and tv_content both absent, the message names tv_ack.
    missingId: {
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

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.row_sent_classify;
      LinearLayout rowSentClassify = ViewBindings.findChildViewById(rootView, id);
      if (rowSentClassify == null) {
        break missingId;
      }

      id = R.id.sdv_classify;
      ImageView sdvClassify = ViewBindings.findChildViewById(rootView, id);
      if (sdvClassify == null) {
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

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new RowSendClassifyItemBinding((LinearLayout) rootView, ivUserhead, msgStatus,
          pbSending, rowSentClassify, sdvClassify, timestamp, tvAck, tvContent, tvDelivered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
