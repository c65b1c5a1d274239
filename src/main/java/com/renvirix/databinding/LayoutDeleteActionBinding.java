/*
 * Binds four views of a delete action layout that is inflated straight into a caller's container.
 * Unlike the other bindings here, inflate has no detached form. The layout's views are added to
 * parent, and parent itself becomes the binding's root. As a result, bind searches the parent's
 * whole subtree, and getRoot returns the container, typed only as View.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutDeleteActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout rlDeleteAction;

  @NonNull
  public final TextView tvLabelSignatures;

  private LayoutDeleteActionBinding(@NonNull View rootView, @NonNull FrameLayout flRight,
      @NonNull LinearLayout llActions, @NonNull RelativeLayout rlDeleteAction,
      @NonNull TextView tvLabelSignatures) {
    this.rootView = rootView;
    this.flRight = flRight;
    this.llActions = llActions;
    this.rlDeleteAction = rlDeleteAction;
    this.tvLabelSignatures = tvLabelSignatures;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException naming parent before
    // any inflation happens. The result needs a container both to attach to and to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_delete_action, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDeleteActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rl_delete_action;
      RelativeLayout rlDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteAction == null) {
        break missingId;
      }

      id = R.id.tv_label_signatures;
      TextView tvLabelSignatures = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSignatures == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any container type can host
      // the layout.
      return new LayoutDeleteActionBinding(rootView, flRight, llActions, rlDeleteAction,
          tvLabelSignatures);
    }
    // Only the first missing id is reported; views listed after it in the block are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
