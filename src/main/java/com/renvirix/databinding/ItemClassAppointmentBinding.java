/*
 * Wraps the item_class_appointment layout: a ConstraintLayout root, reused as clClassAppointment,
 * a navigation image and two text views for the appointment time and class name. The inflate
 * overloads create the tree and pass it to bind, which casts the root and then looks up the three
 * children in order, building the binding only when all three are present.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemClassAppointmentBinding implements ViewBinding {
  /**
   * Same object as clClassAppointment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClassAppointment;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvAppointmentTime;

  @NonNull
  public final TextView tvClassName;

  private ItemClassAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClassAppointment, @NonNull ImageView ivNavigation,
      @NonNull TextView tvAppointmentTime, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.clClassAppointment = clClassAppointment;
    this.ivNavigation = ivNavigation;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller owns placing getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind requires; passing the parent
    // still lets the root's layout attributes become params for that parent.
    View root = inflater.inflate(R.layout.item_class_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassAppointmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clClassAppointment = (ConstraintLayout) rootView;

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      // With iv_navigation found but tv_appointment_time missing, the break leaves id on
      // tv_appointment_time and tv_class_name is never checked.
      id = R.id.tv_appointment_time;
      TextView tvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      return new ItemClassAppointmentBinding((ConstraintLayout) rootView, clClassAppointment,
          ivNavigation, tvAppointmentTime, tvClassName);
    }
    // The first missing view of the three decides the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
