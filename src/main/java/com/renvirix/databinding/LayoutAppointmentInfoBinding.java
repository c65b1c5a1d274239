/*
 * Binds the layout_appointment_info layout, whose root is a SwipeRefreshLayout, to typed fields
 * for a divider, an icon and four text views. inflate builds the tree and passes it to bind; bind
 * checks each required child in a fixed order and throws on the first missing one, so a returned
 * object has every field set. swipeRefresh is not a separate child but the root itself.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutAppointmentInfoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivEvent;

  /**
   * Same object as the private rootView, set by casting the root in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAppointmentDate;

  @NonNull
  public final TextView tvAppointmentPupil;

  @NonNull
  public final TextView tvAppointmentTeacher;

  @NonNull
  public final TextView tvAppointmentTopic;

  private LayoutAppointmentInfoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View divider, @NonNull ImageView ivEvent, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAppointmentDate, @NonNull TextView tvAppointmentPupil,
      @NonNull TextView tvAppointmentTeacher, @NonNull TextView tvAppointmentTopic) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivEvent = ivEvent;
    this.swipeRefresh = swipeRefresh;
    this.tvAppointmentDate = tvAppointmentDate;
    this.tvAppointmentPupil = tvAppointmentPupil;
    this.tvAppointmentTeacher = tvAppointmentTeacher;
    this.tvAppointmentTopic = tvAppointmentTopic;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppointmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppointmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so root is the inflated layout
    // root; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_appointment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppointmentInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.divider;
      // Searches only inside rootView; a root that is not a ViewGroup yields null here, so the
      // error names divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      // Casts the root without a lookup; a root of another type throws ClassCastException here,
      // after divider and ivEvent were found.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_appointment_date;
      TextView tvAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDate == null) {
        break missingId;
      }

      id = R.id.tv_appointment_pupil;
      TextView tvAppointmentPupil = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentPupil == null) {
        break missingId;
      }

      id = R.id.tv_appointment_teacher;
      TextView tvAppointmentTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTeacher == null) {
        break missingId;
      }

      id = R.id.tv_appointment_topic;
      TextView tvAppointmentTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTopic == null) {
        break missingId;
      }

      return new LayoutAppointmentInfoBinding((SwipeRefreshLayout) rootView, divider, ivEvent,
          swipeRefresh, tvAppointmentDate, tvAppointmentPupil, tvAppointmentTeacher,
          tvAppointmentTopic);
    }
    // Reached only through a break, with id holding the first id that was not found, e.g.
    // R.id.tv_appointment_pupil if the date view was found but the pupil view was not; its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
