/*
 * Holds the views of the test_screenscream layout: a ConstraintLayout root, the
 * CameraGLSurfaceView named gl and the ImageView named img. inflate creates the tree and passes it
 * to bind, which looks up both children in order and fails on the first one it cannot find.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app251437.R;
import com.pelmevex.app251437.wedgit.CameraGLSurfaceView;

public final class TestScreenscreamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraGLSurfaceView gl;

  @NonNull
  public final ImageView img;

  public TestScreenscreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraGLSurfaceView gl, @NonNull ImageView img) {
    this.rootView = rootView;
    this.gl = gl;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestScreenscreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestScreenscreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and addView does the attaching, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.test_screenscream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestScreenscreamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break the error names exactly
    // the view that was missing.
    missingId: {
      id = R.id.gl;
      CameraGLSurfaceView gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      // Reached only when gl was found, so a missing img is reported even when gl is present.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new TestScreenscreamBinding((ConstraintLayout) rootView, gl, img);
    }
    // For example, if gl is absent then id still equals R.id.gl, img is never searched for, and
    // the message carries the resource name of gl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
