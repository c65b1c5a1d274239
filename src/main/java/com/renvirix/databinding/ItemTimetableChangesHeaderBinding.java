/*
 * Binds the header of the timetable-changes list. Its ConstraintLayout root must contain one text
 * view with the ID tv_changes_week. inflate creates the tree from
 * R.layout.item_timetable_changes_header and delegates to bind, which throws if that child is
 * absent.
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

public final class ItemTimetableChangesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangesWeek;

  private ItemTimetableChangesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChangesWeek) {
    this.rootView = rootView;
    this.tvChangesWeek = tvChangesWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableChangesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableChangesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and returns
    // the header root; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_timetable_changes_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableChangesHeaderBinding bind(@NonNull View rootView) {
    // Look up the required child; break out with its ID if it is missing.
    int id;
    missingId: {
      id = R.id.tv_changes_week;
      TextView tvChangesWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvChangesWeek == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemTimetableChangesHeaderBinding((ConstraintLayout) rootView, tvChangesWeek);
    }
    // With a single lookup, the only way to reach this line is a missing tv_changes_week, so the
    // message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
