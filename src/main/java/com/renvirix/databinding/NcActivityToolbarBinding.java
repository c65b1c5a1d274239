/*
 * Binds a LinearLayout root to two required children: a FrameLayout and a MaterialToolbar. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves
 * nc_content_container first and nc_toolbar second, then returns the binding; if either is missing
 * it throws a NullPointerException naming that id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class NcActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ncContentContainer;

  @NonNull
  public final MaterialToolbar ncToolbar;

  private NcActivityToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ncContentContainer, @NonNull MaterialToolbar ncToolbar) {
    this.rootView = rootView;
    this.ncContentContainer = ncContentContainer;
    this.ncToolbar = ncToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so parent only shapes the root's layout params. When
    // attachToParent is true the root is added next, which fails if parent is null.
    View root = inflater.inflate(R.layout.nc_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcActivityToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The FrameLayout is checked before the toolbar. When both ids are absent, the message names
    // nc_content_container.
    missingId: {
      id = R.id.nc_content_container;
      FrameLayout ncContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ncContentContainer == null) {
        break missingId;
      }

      id = R.id.nc_toolbar;
      MaterialToolbar ncToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ncToolbar == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both lookups succeed. A wrong root type
      // still throws ClassCastException rather than the missing-view error.
      return new NcActivityToolbarBinding((LinearLayout) rootView, ncContentContainer, ncToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
