/*
 * Binds the completed payment layout, exposing the paid-info container, an icon and eight text
 * views, and exposing the root LinearLayout twice: through getRoot and as llCompletedPayment.
 * inflate creates the tree, optionally attaches it, and calls bind. bind resolves the children in
 * a fixed order, building the binding only if every one is present and otherwise throwing with the
 * first missing ID. The root needs no lookup because it is the view passed in.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutCompletedPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPaidInfo;

  @NonNull
  public final AppCompatImageView ivCompletedPayment;

  /**
   * Always the same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout llCompletedPayment;

  @NonNull
  public final AppCompatTextView tvAmountPaid;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final AppCompatTextView tvCommentTitle;

  @NonNull
  public final AppCompatTextView tvCompletedPayment;

  @NonNull
  public final AppCompatTextView tvPaidValue;

  @NonNull
  public final TextView tvReceivedBy;

  @NonNull
  public final AppCompatTextView tvReceivedByTitle;

  private LayoutCompletedPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPaidInfo, @NonNull AppCompatImageView ivCompletedPayment,
      @NonNull LinearLayout llCompletedPayment, @NonNull AppCompatTextView tvAmountPaid,
      @NonNull TextView tvCommentText, @NonNull AppCompatTextView tvCommentTitle,
      @NonNull AppCompatTextView tvCompletedPayment, @NonNull AppCompatTextView tvPaidValue,
      @NonNull TextView tvReceivedBy, @NonNull AppCompatTextView tvReceivedByTitle) {
    this.rootView = rootView;
    this.clPaidInfo = clPaidInfo;
    this.ivCompletedPayment = ivCompletedPayment;
    this.llCompletedPayment = llCompletedPayment;
    this.tvAmountPaid = tvAmountPaid;
    this.tvCommentText = tvCommentText;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCompletedPayment = tvCompletedPayment;
    this.tvPaidValue = tvPaidValue;
    this.tvReceivedBy = tvReceivedBy;
    this.tvReceivedByTitle = tvReceivedByTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompletedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompletedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only and is never attached to here; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_completed_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompletedPaymentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the rest, so only one missing ID is
      // reported even when several are absent.
      id = R.id.cl_paid_info;
      ConstraintLayout clPaidInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPaidInfo == null) {
        break missingId;
      }

      id = R.id.iv_completed_payment;
      AppCompatImageView ivCompletedPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivCompletedPayment == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root cannot be found by its
      // own ID and is cast directly instead; id is not updated here, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-ID exception.
      LinearLayout llCompletedPayment = (LinearLayout) rootView;

      id = R.id.tv_amount_paid;
      AppCompatTextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      AppCompatTextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_completed_payment;
      AppCompatTextView tvCompletedPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedPayment == null) {
        break missingId;
      }

      id = R.id.tv_paid_value;
      AppCompatTextView tvPaidValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidValue == null) {
        break missingId;
      }

      id = R.id.tv_received_by;
      TextView tvReceivedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedBy == null) {
        break missingId;
      }

      id = R.id.tv_received_by_title;
      AppCompatTextView tvReceivedByTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedByTitle == null) {
        break missingId;
      }

      return new LayoutCompletedPaymentBinding(llCompletedPayment, clPaidInfo, ivCompletedPayment,
          llCompletedPayment, tvAmountPaid, tvCommentText, tvCommentTitle, tvCompletedPayment,
          tvPaidValue, tvReceivedBy, tvReceivedByTitle);
    }
    // If every lookup up to tv_received_by succeeds but tv_received_by_title is absent, id holds
    // R.id.tv_received_by_title and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
