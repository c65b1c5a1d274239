/*
 * Binds the timetable-changes row layout. inflate builds the tree from
 * R.layout.item_timetable_changes and hands the root to bind. bind looks up a date text view and a
 * TimetableChangesIconView and wraps them with the ConstraintLayout root. The lookups stop at the
 * first absent child and throw, so a returned binding always has both fields set.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.TimetableChangesIconView;

public final class ItemTimetableChangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDateUpcomingWeek;

  @NonNull
  public final TimetableChangesIconView tvReplacedTypeUpcomingWeek;

  private ItemTimetableChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDateUpcomingWeek,
      @NonNull TimetableChangesIconView tvReplacedTypeUpcomingWeek) {
    this.rootView = rootView;
    this.tvDateUpcomingWeek = tvDateUpcomingWeek;
    this.tvReplacedTypeUpcomingWeek = tvReplacedTypeUpcomingWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can apply the parent's layout params, but attaching is
    // done separately so that the item root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_timetable_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableChangesBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.tv_date_upcoming_week;
      TextView tvDateUpcomingWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDateUpcomingWeek == null) {
        break missingId;
      }

      id = R.id.tv_replaced_type_upcoming_week;
      // The result is cast to the declared type, so a view that has this ID but is not a
      // TimetableChangesIconView throws ClassCastException rather than yielding null.
      TimetableChangesIconView tvReplacedTypeUpcomingWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacedTypeUpcomingWeek == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type fails this cast even when both
      // children were found.
      return new ItemTimetableChangesBinding((ConstraintLayout) rootView, tvDateUpcomingWeek,
          tvReplacedTypeUpcomingWeek);
    }
    // For example, if the date view is present but the icon is not, id holds
    // tv_replaced_type_upcoming_week here, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
