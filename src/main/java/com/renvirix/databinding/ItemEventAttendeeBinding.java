/*
 * Binds the item_event_attendee layout, whose LinearLayout root holds a count TextView, a divider
 * view and a name TextView. bind resolves these three ids in order and builds the binding only
 * when all are present. Otherwise it stops at the first missing id and reports it by resource
 * name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemEventAttendeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendeesCounts;

  /**
   * Typed as plain View, so callers get only View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPupilName;

  private ItemEventAttendeeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendeesCounts, @NonNull View divider, @NonNull TextView tvPupilName) {
    this.rootView = rootView;
    this.attendeesCounts = attendeesCounts;
    this.divider = divider;
    this.tvPupilName = tvPupilName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching forced off and adding the root afterwards means that a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_event_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventAttendeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if attendees_counts and divider are found but tv_pupil_name is absent, id ends as
    // R.id.tv_pupil_name and the message names that resource.
    missingId: {
      id = R.id.attendees_counts;
      TextView attendeesCounts = ViewBindings.findChildViewById(rootView, id);
      if (attendeesCounts == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      TextView tvPupilName = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemEventAttendeeBinding((LinearLayout) rootView, attendeesCounts, divider,
          tvPupilName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
