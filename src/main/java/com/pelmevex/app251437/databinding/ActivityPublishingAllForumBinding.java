/*
 * Binds the activity_publishing_all_forum layout to typed references for two RecyclerViews, a
 * finish container, a title, a divider and the root. The inflate overloads inflate the layout and
 * call bind. bind checks the children in a fixed order and throws with the resource name of the
 * first one missing. rootContainer is not looked up; it is the root itself.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

public final class ActivityPublishingAllForumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView childForumRecyclerview;

  @NonNull
  public final RecyclerView parentFourmRecyclerview;

  /**
   * The same LinearLayout as rootView, taken from the root cast rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView title;

  /**
   * Kept as a plain View, so any view type carrying the v_divider id satisfies bind.
   */
  @NonNull
  public final View vDivider;

  public ActivityPublishingAllForumBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childForumRecyclerview,
      @NonNull RecyclerView parentFourmRecyclerview, @NonNull LinearLayout rootContainer,
      @NonNull RelativeLayout rlFinish, @NonNull TextView title, @NonNull View vDivider) {
    this.rootView = rootView;
    this.childForumRecyclerview = childForumRecyclerview;
    this.parentFourmRecyclerview = parentFourmRecyclerview;
    this.rootContainer = rootContainer;
    this.rlFinish = rlFinish;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishingAllForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishingAllForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned value as the inflated root, with parent used only for layout
    // parameters. Attaching is then done manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publishing_all_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishingAllForumBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      // Both RecyclerView lookups come first, so if either list is missing, the error names it
      // before any later view is checked.
      id = R.id.child_forum_recyclerview;
      RecyclerView childForumRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (childForumRecyclerview == null) {
        break missingId;
      }

      id = R.id.parent_fourm_recyclerview;
      RecyclerView parentFourmRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (parentFourmRecyclerview == null) {
        break missingId;
      }

      // Placed between lookups with no id assigned; if the root is not a LinearLayout this throws
      // ClassCastException, and the later lookups never run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Any view found under v_divider passes, because the target type is View.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivityPublishingAllForumBinding((LinearLayout) rootView, childForumRecyclerview,
          parentFourmRecyclerview, rootContainer, rlFinish, title, vDivider);
    }
    // id holds the last id tried. For example, if title is missing, id equals R.id.title and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
