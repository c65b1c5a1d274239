/*
 * Binds the notification bell layout: a FrameLayout root holding a bell image and a red-dot image.
 * bind requires both children and throws naming the first id not found; the toolbar binding in
 * this package also calls bind to wrap the bell it finds inside its own layout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutNotificationsBellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivRedDot;

  private LayoutNotificationsBellBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBell,
      @NonNull ImageView ivRedDot) {
    this.rootView = rootView;
    this.ivBell = ivBell;
    this.ivRedDot = ivRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationsBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationsBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lends layout parameters without attaching; attachment, if requested, happens
    // by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.layout_notifications_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationsBellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bell first, then red dot, and id is updated before each, so a layout with the
    // bell but no red dot fails with R.id.iv_red_dot named.
    missingId: {
      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutNotificationsBellBinding((FrameLayout) rootView, ivBell, ivRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
