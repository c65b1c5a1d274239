/*
 * Gives typed access to the two child views of the item_appointment_slot layout, which has a
 * FrameLayout root. inflate creates the tree and bind finds the card and the time label by id.
 * Either one missing raises a NullPointerException with that view's resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAppointmentSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cvAppointmentSlot;

  @NonNull
  public final TextView tvTimeSlot;

  private ItemAppointmentSlotBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cvAppointmentSlot, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.cvAppointmentSlot = cvAppointmentSlot;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the slot's own root, and parent only supplies its layout params.
    View root = inflater.inflate(R.layout.item_appointment_slot, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentSlotBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    missingId: {
      // Checked before tv_time_slot, so when both are absent the card's id is the one reported.
      id = R.id.cv_appointment_slot;
      MaterialCardView cvAppointmentSlot = ViewBindings.findChildViewById(rootView, id);
      if (cvAppointmentSlot == null) {
        break missingId;
      }

      id = R.id.tv_time_slot;
      TextView tvTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // Built only after both lookups succeed, which keeps both public fields non-null.
      return new ItemAppointmentSlotBinding((FrameLayout) rootView, cvAppointmentSlot, tvTimeSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
