/*
 * Binds the fragment_edit_availabilities_preview layout, which has a LinearLayout root, to six
 * fields. These are two image views, a row layout, a RecyclerView and two text views. inflate
 * builds the tree and passes its root to bind. bind looks up each id, stops at the first one that
 * is missing, and only then constructs the binding. Any adapter, layout manager or click listeners
 * are set up elsewhere; the binding only holds references.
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

public final class FragmentEditAvailabilitiesPreviewBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. llDayChanger is a different LinearLayout found under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llDayChanger;

  @NonNull
  public final RecyclerView rvTimeslots;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  private FragmentEditAvailabilitiesPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNext, @NonNull LinearLayout llDayChanger,
      @NonNull RecyclerView rvTimeslots, @NonNull TextView tvDate, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.llDayChanger = llDayChanger;
    this.rvTimeslots = rvTimeslots;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentEditAvailabilitiesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAvailabilitiesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not parent, is what bind receives. parent must
    // be non-null if attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_edit_availabilities_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvailabilitiesPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Writing id before each lookup lets a break carry the failing id. For example, a missing
      // rv_timeslots leaves id at R.id.rv_timeslots, and tv_date and tv_duration are not checked.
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

      id = R.id.ll_day_changer;
      LinearLayout llDayChanger = ViewBindings.findChildViewById(rootView, id);
      if (llDayChanger == null) {
        break missingId;
      }

      id = R.id.rv_timeslots;
      RecyclerView rvTimeslots = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeslots == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentEditAvailabilitiesPreviewBinding((LinearLayout) rootView, ivBack, ivNext,
          llDayChanger, rvTimeslots, tvDate, tvDuration);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
