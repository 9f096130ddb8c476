/*
 * Binds the item_choose_special_topic layout: a RelativeLayout root holding seven required
 * children, which are four TextViews, an RImageView, a plain View and an RRelativeLayout. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves the children in a
 * fixed order and stops at the first absent id. The root is exposed twice, as rootView and
 * rootAlias, and both fields point to the same layout object.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;

public final class ItemChooseSpecialTopicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; it is filled from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView article;

  @NonNull
  public final RImageView ivImage;

  @NonNull
  public final View line;

  @NonNull
  public final TextView number;

  @NonNull
  public final RRelativeLayout rlBody;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvMyTitle;

  public ItemChooseSpecialTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootAlias, @NonNull TextView article, @NonNull RImageView ivImage,
      @NonNull View line, @NonNull TextView number, @NonNull RRelativeLayout rlBody,
      @NonNull TextView time, @NonNull TextView tvMyTitle) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.article = article;
    this.ivImage = ivImage;
    this.line = line;
    this.number = number;
    this.rlBody = rlBody;
    this.time = time;
    this.tvMyTitle = tvMyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies matching layout params here; it is attached below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseSpecialTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child could be reported.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // The lookup order only decides the error text. For example, if both article and time are
      // absent, the message names article because it is checked first.
      id = R.id.article;
      TextView article = ViewBindings.findChildViewById(rootView, id);
      if (article == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as plain View, so a view of any class under this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rl_body;
      // findChildViewById returns a generic type, so a view under rl_body that is not an
      // RRelativeLayout fails with ClassCastException at this assignment rather than reporting the
      // id as missing.
      RRelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_my_title;
      TextView tvMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTitle == null) {
        break missingId;
      }

      return new ItemChooseSpecialTopicBinding((RelativeLayout) rootView, rootAlias, article,
          ivImage, line, number, rlBody, time, tvMyTitle);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
