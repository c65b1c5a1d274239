/*
 * Binds the fragment_edit_availabilities_time layout to five fields. Four of them are found by id,
 * and llContainer is the root LinearLayout itself. inflate builds the tree and passes its root to
 * bind. bind checks each id in turn and constructs the binding once all of them are found. Because
 * llContainer and getRoot return the same object, changing one changes the view seen through the
 * other.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentEditAvailabilitiesTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivInfo is the first view checked, so it is the one reported when the layout lacks several of
   * the required ids.
   */
  @NonNull
  public final ImageView ivInfo;

  /**
   * Same object as rootView. It is stored under its own name but has no separate lookup and cannot
   * cause a missing-view error.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llViewTimeslots;

  @NonNull
  public final RecyclerView rvAvailabilityTimeslot;

  @NonNull
  public final TextView tvViewMyTimeSlots;

  private FragmentEditAvailabilitiesTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llViewTimeslots, @NonNull RecyclerView rvAvailabilityTimeslot,
      @NonNull TextView tvViewMyTimeSlots) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.llContainer = llContainer;
    this.llViewTimeslots = llViewTimeslots;
    this.rvAvailabilityTimeslot = rvAvailabilityTimeslot;
    this.tvViewMyTimeSlots = tvViewMyTimeSlots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAvailabilitiesTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAvailabilitiesTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_availabilities_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvailabilitiesTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // The container is the root view itself.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_view_timeslots;
      LinearLayout llViewTimeslots = ViewBindings.findChildViewById(rootView, id);
      if (llViewTimeslots == null) {
        break missingId;
      }

      id = R.id.rv_availability_timeslot;
      RecyclerView rvAvailabilityTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailabilityTimeslot == null) {
        break missingId;
      }

      id = R.id.tv_view_my_time_slots;
      TextView tvViewMyTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMyTimeSlots == null) {
        break missingId;
      }

      // rootView is cast again here, and both the root field and llContainer receive the same
      // reference.
      return new FragmentEditAvailabilitiesTimeBinding((LinearLayout) rootView, ivInfo, llContainer,
          llViewTimeslots, rvAvailabilityTimeslot, tvViewMyTimeSlots);
    }
    // Reached only after a break, with id set to the last view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
