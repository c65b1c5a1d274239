/*
 * Gives typed access to the views of the class register dashboard layout, whose top level is a
 * SwipeRefreshLayout. The inflate overloads inflate the layout resource and pass the new root to
 * bind. bind resolves each required child by id in a fixed order and stops with the resource name
 * of the first one missing. swProgress is not searched for like the other views: it is the root
 * itself, taken from rootView by a cast, so rootView and swProgress refer to the same object. The
 * views fall into a deactivated-state group, five card entries each made of a card, an icon and a
 * title, and extra attendance texts.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and assigned once by the private constructor. None is null, because bind
 * refuses to build an instance while any view is missing.
 */
public final class FragmentClassRegisterDashboardBinding implements ViewBinding {
  /**
   * Same object as the public swProgress field; it is returned by getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The five deactivated-prefixed views are resolved independently, and bind requires all of them
   * to be present. Nothing in this class decides when they are shown.
   */
  @NonNull
  public final LinearLayout classRegisterDashboardDeactivatedContainer;

  @NonNull
  public final TextView classRegisterDashboardDeactivatedHint;

  @NonNull
  public final ImageView classRegisterDashboardDeactivatedImage;

  @NonNull
  public final TextView classRegisterDashboardDeactivatedText;

  @NonNull
  public final TextView classRegisterDashboardDeactivatedTitle;

  /**
   * Cards, icons and titles come in matching sets of five: attendance, entries, pupil list,
   * settings and timetable, with one view of each type per set.
   */
  @NonNull
  public final MaterialCardView cvAttendance;

  @NonNull
  public final MaterialCardView cvEntries;

  @NonNull
  public final MaterialCardView cvPupilList;

  @NonNull
  public final MaterialCardView cvSettings;

  @NonNull
  public final MaterialCardView cvTimetable;

  @NonNull
  public final ImageView ivAttendance;

  @NonNull
  public final ImageView ivEntries;

  @NonNull
  public final ImageView ivPupilList;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivTimetable;

  @NonNull
  public final LinearLayout llDashboard;

  /**
   * Public alias for the root. bind fills it straight from rootView, so it is never looked up by
   * id and can never be the id named in the missing-view exception.
   */
  @NonNull
  public final SwipeRefreshLayout swProgress;

  /**
   * Attendance has four text views (activate, date, label and title), while each other card has
   * only a title. All four are still mandatory in bind.
   */
  @NonNull
  public final TextView tvAttendanceActivate;

  @NonNull
  public final TextView tvAttendanceDate;

  @NonNull
  public final TextView tvAttendanceLabel;

  @NonNull
  public final TextView tvAttendanceTitle;

  @NonNull
  public final TextView tvEntriesTitle;

  @NonNull
  public final TextView tvPupilListTitle;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvTimetableTitle;

  /**
   * Reached only from bind. The argument order must match the list passed at the end of bind. Many
   * parameters share a type, so a swapped pair of TextViews or ImageViews would still compile and
   * would silently bind the wrong views.
   */
  private FragmentClassRegisterDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout classRegisterDashboardDeactivatedContainer,
      @NonNull TextView classRegisterDashboardDeactivatedHint,
      @NonNull ImageView classRegisterDashboardDeactivatedImage,
      @NonNull TextView classRegisterDashboardDeactivatedText,
      @NonNull TextView classRegisterDashboardDeactivatedTitle,
      @NonNull MaterialCardView cvAttendance, @NonNull MaterialCardView cvEntries,
      @NonNull MaterialCardView cvPupilList, @NonNull MaterialCardView cvSettings,
      @NonNull MaterialCardView cvTimetable, @NonNull ImageView ivAttendance,
      @NonNull ImageView ivEntries, @NonNull ImageView ivPupilList, @NonNull ImageView ivSettings,
      @NonNull ImageView ivTimetable, @NonNull LinearLayout llDashboard,
      @NonNull SwipeRefreshLayout swProgress, @NonNull TextView tvAttendanceActivate,
      @NonNull TextView tvAttendanceDate, @NonNull TextView tvAttendanceLabel,
      @NonNull TextView tvAttendanceTitle, @NonNull TextView tvEntriesTitle,
      @NonNull TextView tvPupilListTitle, @NonNull TextView tvSettingsTitle,
      @NonNull TextView tvTimetableTitle) {
    this.rootView = rootView;
    this.classRegisterDashboardDeactivatedContainer = classRegisterDashboardDeactivatedContainer;
    this.classRegisterDashboardDeactivatedHint = classRegisterDashboardDeactivatedHint;
    this.classRegisterDashboardDeactivatedImage = classRegisterDashboardDeactivatedImage;
    this.classRegisterDashboardDeactivatedText = classRegisterDashboardDeactivatedText;
    this.classRegisterDashboardDeactivatedTitle = classRegisterDashboardDeactivatedTitle;
    this.cvAttendance = cvAttendance;
    this.cvEntries = cvEntries;
    this.cvPupilList = cvPupilList;
    this.cvSettings = cvSettings;
    this.cvTimetable = cvTimetable;
    this.ivAttendance = ivAttendance;
    this.ivEntries = ivEntries;
    this.ivPupilList = ivPupilList;
    this.ivSettings = ivSettings;
    this.ivTimetable = ivTimetable;
    this.llDashboard = llDashboard;
    this.swProgress = swProgress;
    this.tvAttendanceActivate = tvAttendanceActivate;
    this.tvAttendanceDate = tvAttendanceDate;
    this.tvAttendanceLabel = tvAttendanceLabel;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvEntriesTitle = tvEntriesTitle;
    this.tvPupilListTitle = tvPupilListTitle;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvTimetableTitle = tvTimetableTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentClassRegisterDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The inflater is always told not to
   * attach and addView does the attaching instead, so bind always receives the new root rather
   * than the parent.
   */
  @NonNull
  public static FragmentClassRegisterDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_register_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from the dashboard layout. Twenty-four child lookups run in field
   * order, and the first null result jumps to the error path. For example, if ll_dashboard is
   * missing, the fifteen deactivated, card and icon lookups before it have passed, id holds
   * R.id.ll_dashboard, and the message names it.
   */
  @NonNull
  public static FragmentClassRegisterDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The normal exit is the return at the end of the block. Every break skips that return and
    // lands on the error path.
    missingId: {
      id = R.id.classRegisterDashboardDeactivatedContainer;
      LinearLayout classRegisterDashboardDeactivatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedHint;
      TextView classRegisterDashboardDeactivatedHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedHint == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedImage;
      ImageView classRegisterDashboardDeactivatedImage = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedImage == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedText;
      TextView classRegisterDashboardDeactivatedText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedText == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedTitle;
      TextView classRegisterDashboardDeactivatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedTitle == null) {
        break missingId;
      }

      // These ids are snake_case in the layout while the fields are camelCase. Renaming an id in
      // the layout means changing the R.id constant used here, not the field name.
      id = R.id.cv_attendance;
      MaterialCardView cvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cvAttendance == null) {
        break missingId;
      }

      id = R.id.cv_entries;
      MaterialCardView cvEntries = ViewBindings.findChildViewById(rootView, id);
      if (cvEntries == null) {
        break missingId;
      }

      id = R.id.cv_pupil_list;
      MaterialCardView cvPupilList = ViewBindings.findChildViewById(rootView, id);
      if (cvPupilList == null) {
        break missingId;
      }

      id = R.id.cv_settings;
      MaterialCardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.cv_timetable;
      MaterialCardView cvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (cvTimetable == null) {
        break missingId;
      }

      id = R.id.iv_attendance;
      ImageView ivAttendance = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendance == null) {
        break missingId;
      }

      id = R.id.iv_entries;
      ImageView ivEntries = ViewBindings.findChildViewById(rootView, id);
      if (ivEntries == null) {
        break missingId;
      }

      id = R.id.iv_pupil_list;
      ImageView ivPupilList = ViewBindings.findChildViewById(rootView, id);
      if (ivPupilList == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_timetable;
      ImageView ivTimetable = ViewBindings.findChildViewById(rootView, id);
      if (ivTimetable == null) {
        break missingId;
      }

      id = R.id.ll_dashboard;
      LinearLayout llDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llDashboard == null) {
        break missingId;
      }

      // The root is the swipe view itself, and findChildViewById searches only below rootView, so
      // the root is taken by a cast. id is not updated because this step cannot fail as a missing
      // view. A root of another type throws ClassCastException here, before the remaining lookups
      // run.
      SwipeRefreshLayout swProgress = (SwipeRefreshLayout) rootView;

      id = R.id.tv_attendance_activate;
      TextView tvAttendanceActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceActivate == null) {
        break missingId;
      }

      id = R.id.tv_attendance_date;
      TextView tvAttendanceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceDate == null) {
        break missingId;
      }

      id = R.id.tv_attendance_label;
      TextView tvAttendanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_attendance_title;
      TextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_entries_title;
      TextView tvEntriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_pupil_list_title;
      TextView tvPupilListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilListTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_title;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_timetable_title;
      TextView tvTimetableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetableTitle == null) {
        break missingId;
      }

      // This cast repeats the one used for swProgress, so the first two constructor arguments that
      // hold layouts of this type are the same object.
      return new FragmentClassRegisterDashboardBinding((SwipeRefreshLayout) rootView,
          classRegisterDashboardDeactivatedContainer, classRegisterDashboardDeactivatedHint,
          classRegisterDashboardDeactivatedImage, classRegisterDashboardDeactivatedText,
          classRegisterDashboardDeactivatedTitle, cvAttendance, cvEntries, cvPupilList, cvSettings,
          cvTimetable, ivAttendance, ivEntries, ivPupilList, ivSettings, ivTimetable, llDashboard,
          swProgress, tvAttendanceActivate, tvAttendanceDate, tvAttendanceLabel, tvAttendanceTitle,
          tvEntriesTitle, tvPupilListTitle, tvSettingsTitle, tvTimetableTitle);
    }
    // Reachable only through a break, so id is the first missing view; getResourceName gives its
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of this @NonNull method never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
