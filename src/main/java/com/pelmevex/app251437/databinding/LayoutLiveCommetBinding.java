/*
 * Exposes the live-comment input layout as typed final fields: an expression panel, a paste-aware
 * edit text, a send image and the containers around them. inflate builds the tree from
 * R.layout.layout_live_commet and hands it to bind. bind looks up the six children in a fixed
 * order and stops at the first one missing. A successful bind returns a binding whose fields are
 * all non-null, and a failed one throws a NullPointerException carrying the missing view's
 * resource name.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.PasteEditText;
import com.qianfanyun.base.wedgit.expression.ChatExpressionView;

public final class LayoutLiveCommetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is found under R.id.emoji_viewpager_live, whose name differs from the field's.
   */
  @NonNull
  public final ChatExpressionView emojiPagerLive;

  @NonNull
  public final PasteEditText etCommentLive;

  @NonNull
  public final ImageView ivSendLive;

  @NonNull
  public final LinearLayout llEmojiLive;

  @NonNull
  public final LinearLayout llSendLive;

  @NonNull
  public final RelativeLayout rlEmojiRootLive;

  public LayoutLiveCommetBinding(@NonNull LinearLayout rootView,
      @NonNull ChatExpressionView emojiPagerLive, @NonNull PasteEditText etCommentLive,
      @NonNull ImageView ivSendLive, @NonNull LinearLayout llEmojiLive,
      @NonNull LinearLayout llSendLive, @NonNull RelativeLayout rlEmojiRootLive) {
    this.rootView = rootView;
    this.emojiPagerLive = emojiPagerLive;
    this.etCommentLive = etCommentLive;
    this.ivSendLive = ivSendLive;
    this.llEmojiLive = llEmojiLive;
    this.llSendLive = llSendLive;
    this.rlEmojiRootLive = rlEmojiRootLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveCommetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveCommetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches here; attaching happens below
    // only when asked, and it fails if parent is null.
    View root = inflater.inflate(R.layout.layout_live_commet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveCommetBinding bind(@NonNull View rootView) {
    int id;
    // There are six checks, each assigning id first, so the id left after a break is the one whose
    // lookup returned null. For example, if emoji_viewpager_live exists but et_comment_live does
    // not, the block exits on the second check with id set to R.id.et_comment_live.
    missingId: {
      id = R.id.emoji_viewpager_live;
      ChatExpressionView emojiPagerLive = ViewBindings.findChildViewById(rootView, id);
      if (emojiPagerLive == null) {
        break missingId;
      }

      id = R.id.et_comment_live;
      PasteEditText etCommentLive = ViewBindings.findChildViewById(rootView, id);
      if (etCommentLive == null) {
        break missingId;
      }

      id = R.id.iv_send_live;
      ImageView ivSendLive = ViewBindings.findChildViewById(rootView, id);
      if (ivSendLive == null) {
        break missingId;
      }

      id = R.id.ll_emoji_live;
      LinearLayout llEmojiLive = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiLive == null) {
        break missingId;
      }

      id = R.id.ll_send_live;
      LinearLayout llSendLive = ViewBindings.findChildViewById(rootView, id);
      if (llSendLive == null) {
        break missingId;
      }

      id = R.id.rl_emoji_root_live;
      RelativeLayout rlEmojiRootLive = ViewBindings.findChildViewById(rootView, id);
      if (rlEmojiRootLive == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here, after all six lookups have succeeded.
      return new LayoutLiveCommetBinding((LinearLayout) rootView, emojiPagerLive, etCommentLive,
          ivSendLive, llEmojiLive, llSendLive, rlEmojiRootLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
