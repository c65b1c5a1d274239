/*
 * Gives typed access to an availability details row. The row is a ConstraintLayout root holding
 * two MaterialCardView time cards, a ConstraintLayout Group, two ImageView line controls and five
 * TextViews. inflate loads the layout and calls bind, which searches the ten children one by one
 * in a fixed order. bind stops at the first absent ID and throws a NullPointerException naming it.
 * Otherwise it passes all ten, in the same order, to the private constructor. Each field is final,
 * so a binding keeps pointing at the views of the tree it was bound from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} which allows
 * to access children reliably, without type casts.
 */
public final class ItemConsultationAvailabilityDetailsBinding implements ViewBinding {

  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvTimeEnd;

  @NonNull
  public final MaterialCardView cvTimeStart;

  /**
   * A ConstraintLayout helper that applies visibility to the views it references; it is found by
   * ID like the other children.
   */
  @NonNull
  public final Group groupAvailableSlot;

  @NonNull
  public final ImageView ivAddLine;

  @NonNull
  public final ImageView ivDeleteLine;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNotAvailableSlot;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * The parameter order must match the argument order at the call in bind. Five parameters share
   * the TextView type and two share MaterialCardView, so a swap would still compile.
   */
  private ItemConsultationAvailabilityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvTimeEnd, @NonNull MaterialCardView cvTimeStart,
      @NonNull Group groupAvailableSlot, @NonNull ImageView ivAddLine,
      @NonNull ImageView ivDeleteLine, @NonNull TextView tvError,
      @NonNull TextView tvNotAvailableSlot, @NonNull TextView tvSpace,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.cvTimeEnd = cvTimeEnd;
    this.cvTimeStart = cvTimeStart;
    this.groupAvailableSlot = groupAvailableSlot;
    this.ivAddLine = ivAddLine;
    this.ivDeleteLine = ivDeleteLine;
    this.tvError = tvError;
    this.tvNotAvailableSlot = tvNotAvailableSlot;
    this.tvSpace = tvSpace;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationAvailabilityDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationAvailabilityDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_consultation_availability_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationAvailabilityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups follow the alphabetical order of the IDs, from cv_time_end to tv_time_start. For
    // example, if tv_error and tv_time_start are both absent, the break at tv_error leaves id as
    // R.id.tv_error, and tv_time_start is never searched.
    missingId: {
      id = R.id.cv_time_end;
      MaterialCardView cvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (cvTimeEnd == null) {
        break missingId;
      }

      id = R.id.cv_time_start;
      MaterialCardView cvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (cvTimeStart == null) {
        break missingId;
      }

      id = R.id.group_available_slot;
      Group groupAvailableSlot = ViewBindings.findChildViewById(rootView, id);
      if (groupAvailableSlot == null) {
        break missingId;
      }

      id = R.id.iv_add_line;
      ImageView ivAddLine = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLine == null) {
        break missingId;
      }

      id = R.id.iv_delete_line;
      ImageView ivDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLine == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_not_available_slot;
      TextView tvNotAvailableSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailableSlot == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so missing children are reported before a wrong
      // root type, which throws ClassCastException.
      return new ItemConsultationAvailabilityDetailsBinding((ConstraintLayout) rootView, cvTimeEnd,
          cvTimeStart, groupAvailableSlot, ivAddLine, ivDeleteLine, tvError, tvNotAvailableSlot,
          tvSpace, tvTimeEnd, tvTimeStart);
    }
    // Turns the stored numeric ID into its resource name, so the message says which view is absent
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
