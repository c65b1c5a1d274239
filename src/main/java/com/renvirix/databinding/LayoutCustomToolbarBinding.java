/*
 * Binds the views of layout_custom_toolbar, whose root must be a RelativeLayout. inflate creates
 * the tree, optionally adds it to a parent, and passes the root to bind. bind looks up three child
 * views by id and reuses the root itself for rlCustomToolbarLayout. Any missing id ends in a
 * NullPointerException that names it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChevron;

  /**
   * Refers to the same object as rootView, so it and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout rlCustomToolbarLayout;

  @NonNull
  public final TextView tvToolbarSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private LayoutCustomToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChevron, @NonNull RelativeLayout rlCustomToolbarLayout,
      @NonNull TextView tvToolbarSubtitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.rlCustomToolbarLayout = rlCustomToolbarLayout;
    this.tvToolbarSubtitle = tvToolbarSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent LayoutParams on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_chevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so no id check guards it; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rlCustomToolbarLayout = (RelativeLayout) rootView;

      // id still holds R.id.iv_chevron until this line, which keeps the missing-view message
      // correct even though the root step above sets no id.
      id = R.id.tv_toolbar_subtitle;
      TextView tvToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once, already cast, as rlCustomToolbarLayout.
      return new LayoutCustomToolbarBinding((RelativeLayout) rootView, ivChevron,
          rlCustomToolbarLayout, tvToolbarSubtitle, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
