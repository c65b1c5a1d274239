/*
 * Wraps a layout whose entire content is one ImageView, so the binding holds no child fields and
 * getRoot returns that image. Inflation follows the same pattern as the other bindings: inflate
 * detached, attach by hand if asked, then bind the result.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class LayoutLoginTopBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutLoginTopBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginTopBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only input rejected here; a non-null view that is
    // not an ImageView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLoginTopBinding((ImageView) rootView);
  }
}
