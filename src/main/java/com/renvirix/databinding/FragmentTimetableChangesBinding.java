/*
 * Binds the timetable changes screen to typed final fields: a ConstraintLayout holding a toolbar
 * container, a progress overlay, a close image, a changes list and a title. inflate builds the
 * tree and passes it to bind. bind checks the five children in order and returns an instance only
 * when all exist; otherwise it throws naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentTimetableChangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by id; getRoot() returns the outer ConstraintLayout, not this view.
   */
  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageView ivActionClose;

  @NonNull
  public final RecyclerView rvTimetableChanges;

  @NonNull
  public final TextView tvTitleTimetableChanges;

  /**
   * Private; bind is the only caller and has already null-checked each view.
   */
  private FragmentTimetableChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout flProgressBar,
      @NonNull ImageView ivActionClose, @NonNull RecyclerView rvTimetableChanges,
      @NonNull TextView tvTitleTimetableChanges) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.flProgressBar = flProgressBar;
    this.ivActionClose = ivActionClose;
    this.rvTimetableChanges = rvTimetableChanges;
    this.tvTitleTimetableChanges = tvTitleTimetableChanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build suitable layout params; attachment happens below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_timetable_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableChangesBinding bind(@NonNull View rootView) {
    int id;
    // Example: if rv_timetable_changes is absent, the first three checks pass and the fourth
    // breaks with id set to R.id.rv_timetable_changes, which the message below then names.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_progress_bar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_action_close;
      ImageView ivActionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivActionClose == null) {
        break missingId;
      }

      id = R.id.rv_timetable_changes;
      RecyclerView rvTimetableChanges = ViewBindings.findChildViewById(rootView, id);
      if (rvTimetableChanges == null) {
        break missingId;
      }

      id = R.id.tv_title_timetable_changes;
      TextView tvTitleTimetableChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimetableChanges == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentTimetableChangesBinding((ConstraintLayout) rootView, clToolbar,
          flProgressBar, ivActionClose, rvTimetableChanges, tvTitleTimetableChanges);
    }
    // NullPointerException marks a required view that was absent; getResourceName supplies its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
