/*
 * Binds one availability screen layout to typed fields, so callers read its four required child
 * views without doing lookups themselves. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves each child id under that root and fills the object through the
 * private constructor. It returns a finished binding only when every view was found, and otherwise
 * throws naming the first missing id. All fields are final and set once, so one binding stays tied
 * to one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentEditAvailabilitySpecificDateBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the root to ConstraintLayout to obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDate;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvSpecificDates;

  @NonNull
  public final TextView tvDates;

  private FragmentEditAvailabilitySpecificDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDate, @NonNull LinearLayout llEmptyState,
      @NonNull RecyclerView rvSpecificDates, @NonNull TextView tvDates) {
    this.rootView = rootView;
    this.ivAddDate = ivAddDate;
    this.llEmptyState = llEmptyState;
    this.rvSpecificDates = rvSpecificDates;
    this.tvDates = tvDates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAvailabilitySpecificDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout params, and
   * addView then does the actual attach. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static FragmentEditAvailabilitySpecificDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_availability_specific_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvailabilitySpecificDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this fixed order. If both rv_specific_dates and tv_dates are
      // absent, only rv_specific_dates is reported.
      id = R.id.iv_add_date;
      ImageView ivAddDate = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDate == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_specific_dates;
      RecyclerView rvSpecificDates = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecificDates == null) {
        break missingId;
      }

      id = R.id.tv_dates;
      TextView tvDates = ViewBindings.findChildViewById(rootView, id);
      if (tvDates == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the supplied tree is not a
      // ConstraintLayout.
      return new FragmentEditAvailabilitySpecificDateBinding((ConstraintLayout) rootView, ivAddDate,
          llEmptyState, rvSpecificDates, tvDates);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like ...:id/iv_add_date rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
