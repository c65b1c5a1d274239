/*
 * Binds the activity_booking_meeting_slots layout, a ConstraintLayout root holding a toolbar,
 * image views, text views, linear layouts, a frame layout, a divider and a RecyclerView. inflate
 * builds the tree and passes it to bind. bind resolves eleven child ids in field order inside a
 * labeled block. The first null lookup breaks out with id still set to that lookup, and the method
 * throws a NullPointerException naming it. Only a binding with all thirteen references set is ever
 * constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBookingMeetingSlotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so getRoot() and clRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView rvMeetingSlots;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPleaseChooseAnotherDate;

  @NonNull
  public final LinearLayout vgEmptyView;

  /**
   * Thirteen parameters that match the fields one to one; bind passes the root twice, as rootView
   * and as clRoot.
   */
  private ActivityBookingMeetingSlotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View divider, @NonNull FrameLayout flProgressLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull LinearLayout llDate,
      @NonNull RecyclerView rvMeetingSlots, @NonNull MaterialToolbar tbToolbar,
      @NonNull TextView tvDate, @NonNull TextView tvFilter,
      @NonNull TextView tvPleaseChooseAnotherDate, @NonNull LinearLayout vgEmptyView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.divider = divider;
    this.flProgressLayout = flProgressLayout;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.llDate = llDate;
    this.rvMeetingSlots = rvMeetingSlots;
    this.tbToolbar = tbToolbar;
    this.tvDate = tvDate;
    this.tvFilter = tvFilter;
    this.tvPleaseChooseAnotherDate = tvPleaseChooseAnotherDate;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingMeetingSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingMeetingSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params; with attachToParent true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_booking_meeting_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingMeetingSlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup and before id is first assigned. This cast cannot break out of the
      // block, so a root of another type throws ClassCastException, and id is never read on that
      // path.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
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

      id = R.id.rv_meeting_slots;
      RecyclerView rvMeetingSlots = ViewBindings.findChildViewById(rootView, id);
      if (rvMeetingSlots == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_please_choose_another_date;
      TextView tvPleaseChooseAnotherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseChooseAnotherDate == null) {
        break missingId;
      }

      // vg_empty_view is the last check, so when the layout lacks several of these ids only the
      // earliest in this order is named.
      id = R.id.vg_empty_view;
      LinearLayout vgEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // Reached only after eleven non-null lookups; this second cast of rootView repeats the one
      // made for clRoot and cannot fail once that one succeeded.
      return new ActivityBookingMeetingSlotsBinding((ConstraintLayout) rootView, clRoot, divider,
          flProgressLayout, ivBack, ivNext, llDate, rvMeetingSlots, tbToolbar, tvDate, tvFilter,
          tvPleaseChooseAnotherDate, vgEmptyView);
    }
    // Example: if tv_filter is absent, the eight earlier lookups pass and id stays R.id.tv_filter.
    // The message then carries that resource's full name, of the form package:id/tv_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
