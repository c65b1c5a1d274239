/*
 * Holds typed references to the quiet-hours layout inside a ConstraintLayout root: a description,
 * from and until values with their labels, a Barrier and a plain View. inflate builds the tree and
 * calls bind. bind finds each child once, exposes the root a second time as clQuietHoursLayout,
 * and throws naming the first absent id. Apart from these final view fields, it keeps no state.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutQuietHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clQuietHoursLayout;

  @NonNull
  public final TextView tvQuietHoursDescription;

  @NonNull
  public final TextView tvQuietHoursFrom;

  @NonNull
  public final TextView tvQuietHoursFromLabel;

  @NonNull
  public final TextView tvQuietHoursUntil;

  @NonNull
  public final TextView tvQuietHoursUntilLabel;

  @NonNull
  public final View view;

  /**
   * Private, so it is reached only from bind.
   */
  private LayoutQuietHoursBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clQuietHoursLayout,
      @NonNull TextView tvQuietHoursDescription, @NonNull TextView tvQuietHoursFrom,
      @NonNull TextView tvQuietHoursFromLabel, @NonNull TextView tvQuietHoursUntil,
      @NonNull TextView tvQuietHoursUntilLabel, @NonNull View view) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clQuietHoursLayout = clQuietHoursLayout;
    this.tvQuietHoursDescription = tvQuietHoursDescription;
    this.tvQuietHoursFrom = tvQuietHoursFrom;
    this.tvQuietHoursFromLabel = tvQuietHoursFromLabel;
    this.tvQuietHoursUntil = tvQuietHoursUntil;
    this.tvQuietHoursUntilLabel = tvQuietHoursUntilLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuietHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuietHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params and the attach happens below. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_quiet_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuietHoursBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The barrier is checked before the root cast, so a missing barrier is reported even when
      // the root has the wrong class.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Any other root class fails with ClassCastException here. For example, a LinearLayout root
      // that does contain the barrier passes the lookup above and stops at this cast.
      ConstraintLayout clQuietHoursLayout = (ConstraintLayout) rootView;

      id = R.id.tv_quiet_hours_description;
      TextView tvQuietHoursDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHoursDescription == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_from;
      TextView tvQuietHoursFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHoursFrom == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_from_label;
      TextView tvQuietHoursFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHoursFromLabel == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_until;
      TextView tvQuietHoursUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHoursUntil == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_until_label;
      TextView tvQuietHoursUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHoursUntilLabel == null) {
        break missingId;
      }

      // Last in order, so a tree missing both view and tv_quiet_hours_from reports
      // tv_quiet_hours_from.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast again and is the same object passed as clQuietHoursLayout.
      return new LayoutQuietHoursBinding((ConstraintLayout) rootView, barrier, clQuietHoursLayout,
          tvQuietHoursDescription, tvQuietHoursFrom, tvQuietHoursFromLabel, tvQuietHoursUntil,
          tvQuietHoursUntilLabel, view);
    }
    // After a break, id is the last value assigned, which is the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
