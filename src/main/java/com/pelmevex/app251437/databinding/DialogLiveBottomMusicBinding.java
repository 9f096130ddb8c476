/*
 * Binds the two SeekBars of the music panel layout so callers can read and set their progress.
 * inflate builds the tree, and bind resolves both ids in order and throws if either is absent.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;

/**
 * Binding for R.layout.dialog_live_bottom_music: music progress and volume bars.
 */
public final class DialogLiveBottomMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarMDialogLiveBottomMusic;

  @NonNull
  public final SeekBar seekBarPDialogLiveBottomMusic;

  private DialogLiveBottomMusicBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBarMDialogLiveBottomMusic, @NonNull SeekBar seekBarPDialogLiveBottomMusic) {
    this.rootView = rootView;
    this.seekBarMDialogLiveBottomMusic = seekBarMDialogLiveBottomMusic;
    this.seekBarPDialogLiveBottomMusic = seekBarPDialogLiveBottomMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned root is the layout itself. It is added to parent
   * only when attachToParent is true, and in that case parent must be non-null.
   */
  @NonNull
  public static DialogLiveBottomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_bottom_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both bars are missing the error names
      // seekBarM_dialog_live_bottom_music.
      id = R.id.seekBarM_dialog_live_bottom_music;
      SeekBar seekBarMDialogLiveBottomMusic = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMDialogLiveBottomMusic == null) {
        break missingId;
      }

      id = R.id.seekBarP_dialog_live_bottom_music;
      SeekBar seekBarPDialogLiveBottomMusic = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPDialogLiveBottomMusic == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both bars are found.
      return new DialogLiveBottomMusicBinding((LinearLayout) rootView, seekBarMDialogLiveBottomMusic, seekBarPDialogLiveBottomMusic);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
