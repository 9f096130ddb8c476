/*
 * Binds the fragment_oneclicklogin layout, which exposes only its FrameLayout root and no child
 * views. inflate builds that view, and bind wraps it without any ID lookups.
 */
package com.pelmevex.app251437.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app251437.R;

public final class FragmentOneclickloginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FragmentOneclickloginBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOneclickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneclickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout parameters here. The view is attached via addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_oneclicklogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneclickloginBinding bind(@NonNull View rootView) {
    // With no children to resolve, the null check on rootView is the only validation. The cast
    // below still throws ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOneclickloginBinding((FrameLayout) rootView);
  }
}
