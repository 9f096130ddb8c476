package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

/**
 * View binding for R.layout.activity_novel_readrecord; every field is resolved once in bind and is
 * never null afterwards.
 */
public final class ActivityNovelReadrecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout finishNovelRecord;

  @NonNull
  public final RecyclerView rvNovelRecord;

  @NonNull
  public final TextView titleNovelRecord;

  @NonNull
  public final Toolbar toolBarNovelRecord;

  public ActivityNovelReadrecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout finishNovelRecord, @NonNull RecyclerView rvNovelRecord,
      @NonNull TextView titleNovelRecord, @NonNull Toolbar toolBarNovelRecord) {
    this.rootView = rootView;
    this.finishNovelRecord = finishNovelRecord;
    this.rvNovelRecord = rvNovelRecord;
    this.titleNovelRecord = titleNovelRecord;
    this.toolBarNovelRecord = toolBarNovelRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNovelReadrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelReadrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the layout's own root, then attaches by hand;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_novel_readrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelReadrecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before the null check, so breaking out reports the exact view that
    // was absent.
    missingId: {
      id = R.id.finish_novel_record;
      RelativeLayout finishNovelRecord = ViewBindings.findChildViewById(rootView, id);
      if (finishNovelRecord == null) {
        break missingId;
      }

      id = R.id.rv_novel_record;
      RecyclerView rvNovelRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvNovelRecord == null) {
        break missingId;
      }

      id = R.id.title_novel_record;
      TextView titleNovelRecord = ViewBindings.findChildViewById(rootView, id);
      if (titleNovelRecord == null) {
        break missingId;
      }

      id = R.id.tool_bar_novel_record;
      Toolbar toolBarNovelRecord = ViewBindings.findChildViewById(rootView, id);
      if (toolBarNovelRecord == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityNovelReadrecordBinding((LinearLayout) rootView, finishNovelRecord,
          rvNovelRecord, titleNovelRecord, toolBarNovelRecord);
    }
    // Reached only from a break; getResourceName turns the numeric ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
