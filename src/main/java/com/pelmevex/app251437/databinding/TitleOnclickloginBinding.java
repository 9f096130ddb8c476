/*
 * Binds the title_onclicklogin layout: a LinearLayout root holding two ImageViews, a
 * RelativeLayout and a plain View. inflate creates the tree and passes it to bind. bind searches
 * for the four children in a fixed order and stops at the first missing one, so at most one
 * missing view is ever reported per call.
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

public final class TitleOnclickloginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backTitleOneclick;

  @NonNull
  public final ImageView backivTitleOneclick;

  @NonNull
  public final RelativeLayout rlFinishTitleOneclick;

  @NonNull
  public final View viewTitleOneclick;

  public TitleOnclickloginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backTitleOneclick, @NonNull ImageView backivTitleOneclick,
      @NonNull RelativeLayout rlFinishTitleOneclick, @NonNull View viewTitleOneclick) {
    this.rootView = rootView;
    this.backTitleOneclick = backTitleOneclick;
    this.backivTitleOneclick = backivTitleOneclick;
    this.rlFinishTitleOneclick = rlFinishTitleOneclick;
    this.viewTitleOneclick = viewTitleOneclick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleOnclickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleOnclickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.title_onclicklogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleOnclickloginBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so the break path always knows which view
    // was absent.
    missingId: {
      id = R.id.back_title_oneclick;
      ImageView backTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (backTitleOneclick == null) {
        break missingId;
      }

      // Runs only after back_title_oneclick was found, so a missing backiv_title_oneclick is
      // reported first even if later views are also missing.
      id = R.id.backiv_title_oneclick;
      ImageView backivTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (backivTitleOneclick == null) {
        break missingId;
      }

      id = R.id.rl_finish_title_oneclick;
      RelativeLayout rlFinishTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishTitleOneclick == null) {
        break missingId;
      }

      id = R.id.view_title_oneclick;
      // Typed as plain View, so any widget with this ID satisfies the lookup and no cast can fail.
      View viewTitleOneclick = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleOneclick == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails with ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new TitleOnclickloginBinding((LinearLayout) rootView, backTitleOneclick,
          backivTitleOneclick, rlFinishTitleOneclick, viewTitleOneclick);
    }
    // For example, if back_title_oneclick is found but backiv_title_oneclick is not, id is left at
    // R.id.backiv_title_oneclick, and that resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
