/*
 * Binds item_special_topic_extra, a LinearLayout holding a QFSlidingTabLayout and the app's
 * NoHScrollFixedViewPager. inflate creates the tree, adds it to parent only when asked, and hands
 * it to bind. bind finds tabLayout first and then viewpager_topic_extra; it builds the binding
 * when both are present and otherwise throws naming the first missing id. The binding stores only
 * these references and sets up neither widget.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.NoHScrollFixedViewPager;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;

public final class ItemSpecialTopicExtraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QFSlidingTabLayout tabLayout;

  @NonNull
  public final NoHScrollFixedViewPager topicViewPager;

  public ItemSpecialTopicExtraBinding(@NonNull LinearLayout rootView,
      @NonNull QFSlidingTabLayout tabLayout, @NonNull NoHScrollFixedViewPager topicViewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topicViewPager = topicViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialTopicExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTopicExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching is done manually
    // afterwards, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_topic_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTopicExtraBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The result is cast to QFSlidingTabLayout, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view error.
      QFSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_topic_extra;
      // Reached only when tabLayout was found, so an error from here always names
      // viewpager_topic_extra.
      NoHScrollFixedViewPager topicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (topicViewPager == null) {
        break missingId;
      }

      return new ItemSpecialTopicExtraBinding((LinearLayout) rootView, tabLayout, topicViewPager);
    }
    // getResourceName expands the id so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
