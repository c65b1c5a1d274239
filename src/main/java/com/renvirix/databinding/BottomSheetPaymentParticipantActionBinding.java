/*
 * Wraps the payment participant action sheet, a LinearLayout with a sender name label, entries to
 * mark paid or unpaid, add a partial amount and show details, three dividers and a cancel
 * container. inflate builds the layout and hands its root to bind, and bind may also be called on
 * an existing view tree. bind looks up nine children in a fixed order and stops at the first one
 * absent, throwing with its resource name. Otherwise it builds the instance through the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class BottomSheetPaymentParticipantActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel is a LinearLayout, not a Button, so any click handling is set on the container as a
   * whole.
   */
  @NonNull
  public final LinearLayout btnCancel;

  /**
   * The three dividers are separate fields, each matched to its own id, so each can be shown or
   * hidden on its own.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tvAddPartialAmount;

  @NonNull
  public final TextView tvMarkAsPaid;

  @NonNull
  public final TextView tvMarkAsUnpaid;

  /**
   * Only located here; this class writes no sender name into it.
   */
  @NonNull
  public final TextView tvPaymentSenderName;

  @NonNull
  public final TextView tvShowDetails;

  private BottomSheetPaymentParticipantActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView tvAddPartialAmount, @NonNull TextView tvMarkAsPaid,
      @NonNull TextView tvMarkAsUnpaid, @NonNull TextView tvPaymentSenderName,
      @NonNull TextView tvShowDetails) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.tvAddPartialAmount = tvAddPartialAmount;
    this.tvMarkAsPaid = tvMarkAsPaid;
    this.tvMarkAsUnpaid = tvMarkAsUnpaid;
    this.tvPaymentSenderName = tvPaymentSenderName;
    this.tvShowDetails = tvShowDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPaymentParticipantActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout parameters are not resolved, and the caller
    // must add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentParticipantActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_participant_action, parent, false);
    // Needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentParticipantActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ids are divider_2 and divider_3 while the fields drop the underscore; the lookup goes
      // by id, so renaming a field alone does not change which view is found.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.tv_add_partial_amount;
      TextView tvAddPartialAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPartialAmount == null) {
        break missingId;
      }

      id = R.id.tv_mark_as_paid;
      TextView tvMarkAsPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsPaid == null) {
        break missingId;
      }

      id = R.id.tv_mark_as_unpaid;
      TextView tvMarkAsUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsUnpaid == null) {
        break missingId;
      }

      id = R.id.tv_payment_sender_name;
      TextView tvPaymentSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentSenderName == null) {
        break missingId;
      }

      id = R.id.tv_show_details;
      TextView tvShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetails == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // lookups pass.
      return new BottomSheetPaymentParticipantActionBinding((LinearLayout) rootView, btnCancel,
          divider, divider2, divider3, tvAddPartialAmount, tvMarkAsPaid, tvMarkAsUnpaid,
          tvPaymentSenderName, tvShowDetails);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName gives
    // its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
