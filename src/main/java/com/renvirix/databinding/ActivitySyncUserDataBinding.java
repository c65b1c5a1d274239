/*
 * Maps the activity_sync_user_data layout onto a ConstraintLayout root and four typed children: a
 * ProgressBar, a TextView, a LinearLayout and an ImageView. inflate builds the tree and passes it
 * to bind; bind finds each child by id in the order pb_progress, tv_message,
 * vg_description_header, view_triangle_visual, and only constructs the binding when all four are
 * present. On the first missing id it throws NullPointerException carrying that id's resource
 * name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ActivitySyncUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout vgDescriptionHeader;

  @NonNull
  public final ImageView viewTriangleVisual;

  private ActivitySyncUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvMessage,
      @NonNull LinearLayout vgDescriptionHeader, @NonNull ImageView viewTriangleVisual) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvMessage = tvMessage;
    this.vgDescriptionHeader = vgDescriptionHeader;
    this.viewTriangleVisual = viewTriangleVisual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_sync_user_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncUserDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: a tree holding pb_progress and tv_message but no vg_description_header leaves id at
    // R.id.vg_description_header and throws before view_triangle_visual is searched.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      LinearLayout vgDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.view_triangle_visual;
      ImageView viewTriangleVisual = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleVisual == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found.
      return new ActivitySyncUserDataBinding((ConstraintLayout) rootView, pbProgress, tvMessage,
          vgDescriptionHeader, viewTriangleVisual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
