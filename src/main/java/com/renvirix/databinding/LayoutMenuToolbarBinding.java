/*
 * Binds a toolbar layout whose root is itself the clToolbar ConstraintLayout, plus an action image
 * and two text views. bind checks the three children in order and throws with the first id not
 * found; because the root is taken directly rather than searched for, clToolbar and getRoot()
 * return the same object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutMenuToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParentClassName;

  private LayoutMenuToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageView ivAction, @NonNull TextView tvName,
      @NonNull TextView tvParentClassName) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivAction = ivAction;
    this.tvName = tvName;
    this.tvParentClassName = tvParentClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The child lookup skips the root view, so the toolbar container is taken from rootView
      // directly; a root of another type throws ClassCastException here, before any lookup.
      ConstraintLayout clToolbar = (ConstraintLayout) rootView;

      // Setting id before each lookup keeps it pointing at the view just searched, so a break
      // reports it; with iv_action and tv_name present but tv_parent_class_name absent, the
      // message names that last id.
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_parent_class_name;
      TextView tvParentClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentClassName == null) {
        break missingId;
      }

      // The same root object fills both the rootView and clToolbar fields.
      return new LayoutMenuToolbarBinding((ConstraintLayout) rootView, clToolbar, ivAction, tvName,
          tvParentClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
