/*
 * Holds typed references to the views of the live room bottom menu layout, so callers can wire
 * clicks, icons and labels without repeated lookups. Instances come only from the static
 * factories. Both inflate overloads build the view tree and hand its root to bind, which resolves
 * every required id in a fixed order and builds the binding in one call. All fields are final, so
 * a binding belongs to one inflated tree for its whole life and must be recreated if the layout is
 * inflated again.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

/**
 * Binding for R.layout.dialog_live_bottom_menu: the live room menu items (each a row with icon and text).
 */
public final class DialogLiveBottomMenuBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind only after every child lookup succeeds, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are eight row containers. The filter, voice, splash, mirror live and screen live rows
   * each have a label and an icon field with a matching name. The screen row has only a label, and
   * the switch camera and fengmian rows have neither.
   */
  @NonNull
  public final LinearLayout llSwitchCameraBottomMenu;

  @NonNull
  public final LinearLayout llScreenBottomMenu;

  @NonNull
  public final LinearLayout llSplashBottomMenu;

  @NonNull
  public final LinearLayout llFengmianBottomMenu;

  @NonNull
  public final LinearLayout llVoiceCameraBottomMenu;

  @NonNull
  public final LinearLayout llFilterCameraBottomMenu;

  @NonNull
  public final LinearLayout llMirrorLiveCameraBottomMenu;

  @NonNull
  public final LinearLayout llScreenLiveCameraBottomMenu;

  /**
   * Each TextView/ImageView pair shares the name part of one row container, such as
   * tvFilterCameraBottomMenu and ivFilterCameraBottomMenu with llFilterCameraBottomMenu.
   */
  @NonNull
  public final TextView tvFilterCameraBottomMenu;

  @NonNull
  public final ImageView ivFilterCameraBottomMenu;

  @NonNull
  public final TextView tvVoiceCameraBottomMenu;

  @NonNull
  public final ImageView ivVoiceCameraBottomMenu;

  @NonNull
  public final TextView tvSplashBottomMenu;

  @NonNull
  public final ImageView ivSplashBottomMenu;

  @NonNull
  public final TextView tvMirrorLiveCameraBottomMenu;

  @NonNull
  public final ImageView ivMirrorLiveCameraBottomMenu;

  @NonNull
  public final TextView tvScreenLiveCameraBottomMenu;

  @NonNull
  public final ImageView ivScreenLiveCameraBottomMenu;

  /**
   * Label for the screen row; no icon field is bound for it.
   */
  @NonNull
  public final TextView tvScreenBottomMenu;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and many share
   * a type, so reordering parameters here without changing the call in bind would compile but
   * silently swap views.
   */
  private DialogLiveBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSwitchCameraBottomMenu, @NonNull LinearLayout llScreenBottomMenu, @NonNull LinearLayout llSplashBottomMenu, @NonNull LinearLayout llFengmianBottomMenu, @NonNull LinearLayout llVoiceCameraBottomMenu, @NonNull LinearLayout llFilterCameraBottomMenu, @NonNull LinearLayout llMirrorLiveCameraBottomMenu, @NonNull LinearLayout llScreenLiveCameraBottomMenu, @NonNull TextView tvFilterCameraBottomMenu, @NonNull ImageView ivFilterCameraBottomMenu, @NonNull TextView tvVoiceCameraBottomMenu, @NonNull ImageView ivVoiceCameraBottomMenu, @NonNull TextView tvSplashBottomMenu, @NonNull ImageView ivSplashBottomMenu, @NonNull TextView tvMirrorLiveCameraBottomMenu, @NonNull ImageView ivMirrorLiveCameraBottomMenu, @NonNull TextView tvScreenLiveCameraBottomMenu, @NonNull ImageView ivScreenLiveCameraBottomMenu, @NonNull TextView tvScreenBottomMenu) {
    this.rootView = rootView;
    this.llSwitchCameraBottomMenu = llSwitchCameraBottomMenu;
    this.llScreenBottomMenu = llScreenBottomMenu;
    this.llSplashBottomMenu = llSplashBottomMenu;
    this.llFengmianBottomMenu = llFengmianBottomMenu;
    this.llVoiceCameraBottomMenu = llVoiceCameraBottomMenu;
    this.llFilterCameraBottomMenu = llFilterCameraBottomMenu;
    this.llMirrorLiveCameraBottomMenu = llMirrorLiveCameraBottomMenu;
    this.llScreenLiveCameraBottomMenu = llScreenLiveCameraBottomMenu;
    this.tvFilterCameraBottomMenu = tvFilterCameraBottomMenu;
    this.ivFilterCameraBottomMenu = ivFilterCameraBottomMenu;
    this.tvVoiceCameraBottomMenu = tvVoiceCameraBottomMenu;
    this.ivVoiceCameraBottomMenu = ivVoiceCameraBottomMenu;
    this.tvSplashBottomMenu = tvSplashBottomMenu;
    this.ivSplashBottomMenu = ivSplashBottomMenu;
    this.tvMirrorLiveCameraBottomMenu = tvMirrorLiveCameraBottomMenu;
    this.ivMirrorLiveCameraBottomMenu = ivMirrorLiveCameraBottomMenu;
    this.tvScreenLiveCameraBottomMenu = tvScreenLiveCameraBottomMenu;
    this.ivScreenLiveCameraBottomMenu = ivScreenLiveCameraBottomMenu;
    this.tvScreenBottomMenu = tvScreenBottomMenu;
  }

  /**
   * Returns the view passed to bind, the top of the inflated tree, which is what gets added to a
   * dialog or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not turned into
   * LayoutParams until the view is added to some container.
   */
  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent still supplies
   * the root's LayoutParams, and inflate returns the layout's own root instead of the parent,
   * which is what bind needs. The view is then added by hand, so attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogLiveBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in field order. id always holds the id currently
   * being looked up, so the first null result breaks out of the labeled block with that id still
   * set.
   */
  @NonNull
  public static DialogLiveBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_switch_camera_bottom_menu;
      // findChildViewById is generic: a view found under this id but of another class fails this
      // assignment with ClassCastException instead of returning null.
      LinearLayout llSwitchCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_bottom_menu;
      LinearLayout llScreenBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llScreenBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_splash_bottom_menu;
      LinearLayout llSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_fengmian_bottom_menu;
      LinearLayout llFengmianBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFengmianBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_voice_camera_bottom_menu;
      LinearLayout llVoiceCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_filter_camera_bottom_menu;
      LinearLayout llFilterCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFilterCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_mirror_live_camera_bottom_menu;
      LinearLayout llMirrorLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMirrorLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_screen_live_camera_bottom_menu;
      LinearLayout llScreenLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llScreenLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_filter_camera_bottom_menu;
      TextView tvFilterCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_filter_camera_bottom_menu;
      ImageView ivFilterCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_voice_camera_bottom_menu;
      TextView tvVoiceCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_voice_camera_bottom_menu;
      ImageView ivVoiceCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_splash_bottom_menu;
      TextView tvSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_splash_bottom_menu;
      ImageView ivSplashBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_mirror_live_camera_bottom_menu;
      TextView tvMirrorLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_mirror_live_camera_bottom_menu;
      ImageView ivMirrorLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_screen_live_camera_bottom_menu;
      TextView tvScreenLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_screen_live_camera_bottom_menu;
      ImageView ivScreenLiveCameraBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLiveCameraBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_screen_bottom_menu;
      TextView tvScreenBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenBottomMenu == null) {
        break missingId;
      }

      // Reached only when all nineteen child views were found; the root itself is cast here.
      return new DialogLiveBottomMenuBinding((LinearLayout) rootView, llSwitchCameraBottomMenu, llScreenBottomMenu, llSplashBottomMenu, llFengmianBottomMenu, llVoiceCameraBottomMenu, llFilterCameraBottomMenu, llMirrorLiveCameraBottomMenu, llScreenLiveCameraBottomMenu, tvFilterCameraBottomMenu, ivFilterCameraBottomMenu, tvVoiceCameraBottomMenu, ivVoiceCameraBottomMenu, tvSplashBottomMenu, ivSplashBottomMenu, tvMirrorLiveCameraBottomMenu, ivMirrorLiveCameraBottomMenu, tvScreenLiveCameraBottomMenu, ivScreenLiveCameraBottomMenu, tvScreenBottomMenu);
    }
    // getResourceName returns the full package:type/entry form. If ll_switch_camera_bottom_menu is
    // found but ll_screen_bottom_menu is not, the message ends in id/ll_screen_bottom_menu,
    // prefixed by the resource package. Removing or renaming any required id in the layout
    // therefore fails here at runtime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every field be @NonNull, so callers may use
    // any field once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
