/*
 * Gives typed access to the views of the item_attendance_history layout, whose root is a
 * MaterialCardView. An instance comes either from inflate, which builds the layout and passes its
 * root to bind, or from bind called directly on a view that is already inflated. bind looks up
 * eight child views in a fixed order and then either returns a binding that holds all of them or
 * throws. Every public view field is therefore set once and is never null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAttendanceHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as MaterialCardView because bind
   * casts the bound view to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivEditSlot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEditBy;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, so bind is the only path that creates an instance, and each argument has already
   * passed its null check there.
   */
  private ItemAttendanceHistoryBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull ImageView ivEditSlot, @NonNull TextView tvComment, @NonNull TextView tvEditBy,
      @NonNull TextView tvEnd, @NonNull TextView tvEndDate, @NonNull TextView tvStart,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivEditSlot = ivEditSlot;
    this.tvComment = tvComment;
    this.tvEditBy = tvEditBy;
    this.tvEnd = tvEnd;
    this.tvEndDate = tvEndDate;
    this.tvStart = tvStart;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always done by hand below and never by the inflater.
    View root = inflater.inflate(R.layout.item_attendance_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendanceHistoryBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first miss. If both tv_comment and tv_end
      // are absent, only tv_comment is named, because id still holds its value at the break.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_edit_slot;
      ImageView ivEditSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSlot == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_edit_by;
      TextView tvEditBy = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBy == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root that is not a MaterialCardView
      // therefore throws ClassCastException rather than the missing-view error.
      return new ItemAttendanceHistoryBinding((MaterialCardView) rootView, divider, ivEditSlot,
          tvComment, tvEditBy, tvEnd, tvEndDate, tvStart, tvStartDate);
    }
    // id is the resource id of the lookup that failed, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
