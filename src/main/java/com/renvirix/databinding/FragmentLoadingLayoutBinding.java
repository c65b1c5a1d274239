/*
 * Wraps the fragment_loading_layout layout, whose RelativeLayout root is also exposed as
 * progressLayout. bind looks up no children; it only checks and casts the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class FragmentLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root in for both.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  private FragmentLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressLayout) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingLayoutBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, and casting null succeeds. Without this check, a
    // null root would be stored silently instead of throwing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RelativeLayout progressLayout = (RelativeLayout) rootView;


    return new FragmentLoadingLayoutBinding((RelativeLayout) rootView, progressLayout);
  }
}
