/*
 * Binds the views of layout_custom_switch_view, a ConstraintLayout root with three children found
 * by id. inflate creates the tree, attaches it to a parent only on request, and hands the root to
 * bind. bind either returns a binding with all fields set or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutCustomSwitchViewBinding implements ViewBinding {
  /**
   * Holds the root bind received; its ConstraintLayout type fixes the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swSwitcher;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomSwitchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swSwitcher, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.swSwitcher = swSwitcher;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root layout attributes have no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens through addView. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSwitchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if swSwitcher and tvSubtitle are found but tvTitle is not, id still holds
    // R.id.tvTitle when the block is left.
    missingId: {
      id = R.id.swSwitcher;
      SwitchCompat swSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (swSwitcher == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutCustomSwitchViewBinding((ConstraintLayout) rootView, swSwitcher, tvSubtitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
