/*
 * Holds direct references to every view in the event message screen so callers can reach them
 * without repeated lookups. The two inflate methods build the layout's view tree and hand its root
 * to bind. bind looks up each child by id, stops at the first one it cannot find, and only then
 * builds the holder. The fields are final and are set once, so an instance stays tied to the one
 * view tree that bind received.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.travijuu.numberpicker.library.NumberPicker;

public final class FragmentMessageEventBinding implements ViewBinding {
  /**
   * Returned only through getRoot. bind casts the root it receives to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDisable;

  @NonNull
  public final MaterialButton btnJoinVideoLesson;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CardView cvVideoLesson;

  @NonNull
  public final View divider;

  @NonNull
  public final NumberPicker numberPickerAttending;

  @NonNull
  public final RadioButton rbChildNo;

  @NonNull
  public final RadioButton rbChildYes;

  @NonNull
  public final RadioButton rbParentNo;

  @NonNull
  public final RadioButton rbParentYes;

  @NonNull
  public final RadioGroup rgChildAttend;

  @NonNull
  public final RadioGroup rgParentAttend;

  @NonNull
  public final ScrollView svAttendance;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvAttendChildTitle;

  @NonNull
  public final TextView tvAttendParentTitle;

  @NonNull
  public final TextView tvChildSpots;

  @NonNull
  public final TextView tvNumberAttending;

  @NonNull
  public final TextView tvParentRegistrationOpenUntil;

  @NonNull
  public final TextView tvParentsSpots;

  @NonNull
  public final TextView tvPupilRegistrationOpenUntil;

  @NonNull
  public final TextView tvVideoLessonStart;

  /**
   * The constructor is private and is called only from bind, which passes it a non-null reference
   * for each field after every lookup has succeeded.
   */
  private FragmentMessageEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDisable, @NonNull MaterialButton btnJoinVideoLesson,
      @NonNull MaterialButton btnSend, @NonNull CardView cvVideoLesson, @NonNull View divider,
      @NonNull NumberPicker numberPickerAttending, @NonNull RadioButton rbChildNo,
      @NonNull RadioButton rbChildYes, @NonNull RadioButton rbParentNo,
      @NonNull RadioButton rbParentYes, @NonNull RadioGroup rgChildAttend,
      @NonNull RadioGroup rgParentAttend, @NonNull ScrollView svAttendance,
      @NonNull TabLayout tlTabs, @NonNull TextView tvAttendChildTitle,
      @NonNull TextView tvAttendParentTitle, @NonNull TextView tvChildSpots,
      @NonNull TextView tvNumberAttending, @NonNull TextView tvParentRegistrationOpenUntil,
      @NonNull TextView tvParentsSpots, @NonNull TextView tvPupilRegistrationOpenUntil,
      @NonNull TextView tvVideoLessonStart) {
    this.rootView = rootView;
    this.btnDisable = btnDisable;
    this.btnJoinVideoLesson = btnJoinVideoLesson;
    this.btnSend = btnSend;
    this.cvVideoLesson = cvVideoLesson;
    this.divider = divider;
    this.numberPickerAttending = numberPickerAttending;
    this.rbChildNo = rbChildNo;
    this.rbChildYes = rbChildYes;
    this.rbParentNo = rbParentNo;
    this.rbParentYes = rbParentYes;
    this.rgChildAttend = rgChildAttend;
    this.rgParentAttend = rgParentAttend;
    this.svAttendance = svAttendance;
    this.tlTabs = tlTabs;
    this.tvAttendChildTitle = tvAttendChildTitle;
    this.tvAttendParentTitle = tvAttendParentTitle;
    this.tvChildSpots = tvChildSpots;
    this.tvNumberAttending = tvNumberAttending;
    this.tvParentRegistrationOpenUntil = tvParentRegistrationOpenUntil;
    this.tvParentsSpots = tvParentsSpots;
    this.tvPupilRegistrationOpenUntil = tvPupilRegistrationOpenUntil;
    this.tvVideoLessonStart = tvVideoLessonStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. Use the
    // three-argument form when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent only supplies layout params here, and addView
    // below does the attaching, so bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_message_event, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent view ends the block. If both btn_send and
      // tv_child_spots were absent, the message would name only btn_send.
      id = R.id.btn_disable;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so the root itself is never matched.
      MaterialButton btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btn_join_video_lesson;
      MaterialButton btnJoinVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinVideoLesson == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cv_video_lesson;
      CardView cvVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoLesson == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.number_picker_attending;
      // The generic result is cast to the declared local type at this assignment. A view with this
      // id but of another class throws ClassCastException here rather than producing null.
      NumberPicker numberPickerAttending = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerAttending == null) {
        break missingId;
      }

      id = R.id.rb_child_no;
      RadioButton rbChildNo = ViewBindings.findChildViewById(rootView, id);
      if (rbChildNo == null) {
        break missingId;
      }

      id = R.id.rb_child_yes;
      RadioButton rbChildYes = ViewBindings.findChildViewById(rootView, id);
      if (rbChildYes == null) {
        break missingId;
      }

      id = R.id.rb_parent_no;
      RadioButton rbParentNo = ViewBindings.findChildViewById(rootView, id);
      if (rbParentNo == null) {
        break missingId;
      }

      id = R.id.rb_parent_yes;
      RadioButton rbParentYes = ViewBindings.findChildViewById(rootView, id);
      if (rbParentYes == null) {
        break missingId;
      }

      id = R.id.rg_child_attend;
      RadioGroup rgChildAttend = ViewBindings.findChildViewById(rootView, id);
      if (rgChildAttend == null) {
        break missingId;
      }

      id = R.id.rg_parent_attend;
      RadioGroup rgParentAttend = ViewBindings.findChildViewById(rootView, id);
      if (rgParentAttend == null) {
        break missingId;
      }

      id = R.id.sv_attendance;
      ScrollView svAttendance = ViewBindings.findChildViewById(rootView, id);
      if (svAttendance == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      // tl_tabs and btn_send are the same id constants that the survey bindings use. Each search
      // is confined to this root, so the ids can repeat across layouts without matching each
      // other's views.
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_attend_child_title;
      TextView tvAttendChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendChildTitle == null) {
        break missingId;
      }

      id = R.id.tv_attend_parent_title;
      TextView tvAttendParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendParentTitle == null) {
        break missingId;
      }

      id = R.id.tv_child_spots;
      TextView tvChildSpots = ViewBindings.findChildViewById(rootView, id);
      if (tvChildSpots == null) {
        break missingId;
      }

      id = R.id.tv_number_attending;
      TextView tvNumberAttending = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAttending == null) {
        break missingId;
      }

      id = R.id.tv_parent_registration_open_until;
      TextView tvParentRegistrationOpenUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvParentRegistrationOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_parents_spots;
      TextView tvParentsSpots = ViewBindings.findChildViewById(rootView, id);
      if (tvParentsSpots == null) {
        break missingId;
      }

      id = R.id.tv_pupil_registration_open_until;
      TextView tvPupilRegistrationOpenUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilRegistrationOpenUntil == null) {
        break missingId;
      }

      id = R.id.tv_video_lesson_start;
      TextView tvVideoLessonStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLessonStart == null) {
        break missingId;
      }

      // The root cast runs after every lookup. A layout whose top element is not a
      // ConstraintLayout therefore passes all the checks and then fails here with
      // ClassCastException.
      return new FragmentMessageEventBinding((ConstraintLayout) rootView, btnDisable,
          btnJoinVideoLesson, btnSend, cvVideoLesson, divider, numberPickerAttending, rbChildNo,
          rbChildYes, rbParentNo, rbParentYes, rgChildAttend, rgParentAttend, svAttendance, tlTabs,
          tvAttendChildTitle, tvAttendParentTitle, tvChildSpots, tvNumberAttending,
          tvParentRegistrationOpenUntil, tvParentsSpots, tvPupilRegistrationOpenUntil,
          tvVideoLessonStart);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry name,
    // so the message ends in something like id/btn_send instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
