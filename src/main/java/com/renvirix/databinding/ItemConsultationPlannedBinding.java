/*
 * Wraps the item_consultation_planned layout. inflate() builds the view tree from the layout
 * resource, adds it to a parent if asked, and hands the root to bind(). bind() stores the root as
 * rootView and clMessageItem, then looks up five child views by id in a fixed order. bind() can
 * also be called on its own for a tree that was inflated elsewhere.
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

/**
 * Views of item_consultation_planned, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class ItemConsultationPlannedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate lookup: bind() assigns the root itself here, so this field and rootView are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMessageItem;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMessageTypeIcon;

  @NonNull
  public final TextView tvAppointmentDuration;

  @NonNull
  public final TextView tvAppointmentTopic;

  @NonNull
  public final TextView tvPupilName;

  /**
   * Private, so instances come only from bind(), after every lookup has returned a view.
   */
  private ItemConsultationPlannedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessageItem, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivMessageTypeIcon, @NonNull TextView tvAppointmentDuration,
      @NonNull TextView tvAppointmentTopic, @NonNull TextView tvPupilName) {
    this.rootView = rootView;
    this.clMessageItem = clMessageItem;
    this.ivCalendar = ivCalendar;
    this.ivMessageTypeIcon = ivMessageTypeIcon;
    this.tvAppointmentDuration = tvAppointmentDuration;
    this.tvAppointmentTopic = tvAppointmentTopic;
    this.tvPupilName = tvPupilName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationPlannedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is returned
    // detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationPlannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_consultation_planned, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationPlannedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clMessageItem = (ConstraintLayout) rootView;

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_message_type_icon;
      ImageView ivMessageTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_appointment_duration;
      TextView tvAppointmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDuration == null) {
        break missingId;
      }

      id = R.id.tv_appointment_topic;
      TextView tvAppointmentTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTopic == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      TextView tvPupilName = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilName == null) {
        break missingId;
      }

      return new ItemConsultationPlannedBinding((ConstraintLayout) rootView, clMessageItem,
          ivCalendar, ivMessageTypeIcon, tvAppointmentDuration, tvAppointmentTopic, tvPupilName);
    }
    // Turns the failed id into its resource name for the message. For example, if both iv_calendar
    // and tv_pupil_name are absent, only iv_calendar is reported, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
