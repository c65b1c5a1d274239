/*
 * Binds a layout whose root is a LinearLayout that is also exposed as layoutNoInternetConnection,
 * so the binding holds no other views. Both inflate overloads inflate the layout and pass its root
 * to bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ViewNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so bind needs no child lookup.
   */
  @NonNull
  public final LinearLayout layoutNoInternetConnection;

  private ViewNoInternetConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoInternetConnection) {
    this.rootView = rootView;
    this.layoutNoInternetConnection = layoutNoInternetConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. A non-null parent
    // only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.view_no_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoInternetConnectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout layoutNoInternetConnection = (LinearLayout) rootView;

    return new ViewNoInternetConnectionBinding((LinearLayout) rootView, layoutNoInternetConnection);
  }
}
