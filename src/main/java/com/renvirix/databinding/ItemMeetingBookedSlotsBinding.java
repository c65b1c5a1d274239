/*
 * Binds a LinearLayout item showing a date text and a nested LinearLayout container, exposing both
 * as final fields. inflate builds the item layout and defers to bind, which returns an instance
 * only if both children are found by id and otherwise throws naming the missing one.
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

public final class ItemMeetingBookedSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerSlots;

  @NonNull
  public final TextView tvDate;

  private ItemMeetingBookedSlotsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSlots, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.containerSlots = containerSlots;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingBookedSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingBookedSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView handles
    // attaching when asked.
    View root = inflater.inflate(R.layout.item_meeting_booked_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingBookedSlotsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error message.
    int id;
    // container_slots is checked first, so a layout lacking both children reports container_slots.
    missingId: {
      id = R.id.container_slots;
      LinearLayout containerSlots = ViewBindings.findChildViewById(rootView, id);
      if (containerSlots == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even after both lookups succeed.
      return new ItemMeetingBookedSlotsBinding((LinearLayout) rootView, containerSlots, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
