/*
 * Gives typed references to the views of the activity_pay_setting layout: a text input, a title
 * bar with its labels, and a list. Both inflate methods end in bind, which looks up seven children
 * by ID, throws on the first one missing, and only then builds the binding, so every field of a
 * returned instance is non-null. The root view must be a LinearLayout.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.qianfanyun.qfui.rlayout.RTextView;

public final class ActivityPaySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText summaryEdit;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Typed as RecyclerView, so rv_feiyong must be a RecyclerView or subclass; bind casts to it.
   */
  @NonNull
  public final RecyclerView feiyongList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearText;

  /**
   * Typed as RTextView, so tv_next in the layout must be that class or a subclass, or the cast in
   * bind fails.
   */
  @NonNull
  public final RTextView nextText;

  @NonNull
  public final TextView titleText;

  public ActivityPaySettingBinding(@NonNull LinearLayout rootLayout, @NonNull EditText summaryEdit,
      @NonNull RelativeLayout titleBarLayout, @NonNull RecyclerView feiyongList,
      @NonNull TextView cancelText, @NonNull TextView clearText, @NonNull RTextView nextText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.summaryEdit = summaryEdit;
    this.titleBarLayout = titleBarLayout;
    this.feiyongList = feiyongList;
    this.cancelText = cancelText;
    this.clearText = clearText;
    this.nextText = nextText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Because bind runs after addView, a missing child
   * throws only after the root is already inside parent.
   */
  @NonNull
  public static ActivityPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the most recent ID tried, so it names the failing view when a break leaves
    // this block.
    missingId: {
      id = R.id.et_summary;
      EditText summaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (summaryEdit == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_feiyong;
      RecyclerView feiyongList = ViewBindings.findChildViewById(rootView, id);
      if (feiyongList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws ClassCastException if rootView is
      // not a LinearLayout, and arguments follow the constructor's parameter order one to one.
      return new ActivityPaySettingBinding((LinearLayout) rootView, summaryEdit, titleBarLayout,
          feiyongList, cancelText, clearText, nextText, titleText);
    }
    // The number is converted to its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
