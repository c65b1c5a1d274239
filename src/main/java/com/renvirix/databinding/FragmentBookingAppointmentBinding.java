/*
 * Binds the fragment_booking_appointment layout to typed references for its ConstraintLayout root
 * and sixteen child views. These include a RecyclerView, a SwitchCompat, a toolbar, two ImageViews
 * and seven TextViews. Control runs from inflate, which builds the tree from the layout resource,
 * to bind. bind looks up each id in field order and calls the private constructor only once all
 * sixteen are found. If any lookup fails, bind throws a NullPointerException naming that id, so
 * callers never get a binding with a null field. The root is read back through getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentBookingAppointmentBinding implements ViewBinding {
  /**
   * Set to the view passed to bind after a cast to ConstraintLayout; a different root type fails
   * in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOnlineToggle;

  @NonNull
  public final RecyclerView rvMeetingSlots;

  @NonNull
  public final SwitchCompat swOnline;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvAppointmentFor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNoFreeTimeSlots;

  @NonNull
  public final TextView tvOnlineEventHint;

  @NonNull
  public final TextView tvRemainingUnits;

  @NonNull
  public final LinearLayout vgEmptyView;

  /**
   * Only bind calls this, with every argument already checked non-null. Seven parameters share the
   * TextView type, so swapped arguments would still compile while pointing fields at the wrong
   * views. Keep bind's argument order in step with this list.
   */
  private FragmentBookingAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgressLayout, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llOnlineToggle,
      @NonNull RecyclerView rvMeetingSlots, @NonNull SwitchCompat swOnline,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextView tvAppointmentFor,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvFilter,
      @NonNull TextView tvNoFreeTimeSlots, @NonNull TextView tvOnlineEventHint,
      @NonNull TextView tvRemainingUnits, @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.flProgressLayout = flProgressLayout;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.llDate = llDate;
    this.llOnlineToggle = llOnlineToggle;
    this.rvMeetingSlots = rvMeetingSlots;
    this.swOnline = swOnline;
    this.tbToolbar = tbToolbar;
    this.tvAppointmentFor = tvAppointmentFor;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvFilter = tvFilter;
    this.tvNoFreeTimeSlots = tvNoFreeTimeSlots;
    this.tvOnlineEventHint = tvOnlineEventHint;
    this.tvRemainingUnits = tvRemainingUnits;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, this returns a detached root that has no layout parameters from a container.
   */
  @NonNull
  public static FragmentBookingAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Passing the parent lets LayoutInflater derive the root's
    // layout parameters, and attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.fragment_booking_appointment, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup so that, on a break, it names the view that was not
    // found. Example: if the first six lookups succeed and sw_online is absent, the break at its
    // check jumps past the remaining nine lookups, and the exception names sw_online.
    missingId: {
      id = R.id.fl_progress_layout;
      // findChildViewById searches the views below rootView; the root itself is not matched.
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_online_toggle;
      LinearLayout llOnlineToggle = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineToggle == null) {
        break missingId;
      }

      id = R.id.rv_meeting_slots;
      RecyclerView rvMeetingSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvMeetingSlots == null) {
        break missingId;
      }

      id = R.id.sw_online;
      SwitchCompat swOnline = ViewBindings.findChildViewById(rootView, id);
      if (swOnline == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_appointment_for;
      TextView tvAppointmentFor = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentFor == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_no_free_time_slots;
      TextView tvNoFreeTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFreeTimeSlots == null) {
        break missingId;
      }

      id = R.id.tv_online_event_hint;
      TextView tvOnlineEventHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineEventHint == null) {
        break missingId;
      }

      id = R.id.tv_remaining_units;
      TextView tvRemainingUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingUnits == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. rootView is cast here rather than
      // checked earlier, so a non-ConstraintLayout root fails only at this point.
      return new FragmentBookingAppointmentBinding((ConstraintLayout) rootView, flProgressLayout,
          ivBack, ivNext, llDate, llOnlineToggle, rvMeetingSlots, swOnline, tbToolbar,
          tvAppointmentFor, tvDate, tvDuration, tvFilter, tvNoFreeTimeSlots, tvOnlineEventHint,
          tvRemainingUnits, vgEmptyView);
    }
    // getResourceName yields the package:type/entry form of the failing id, or throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
