/*
 * Binds a payment checklist row whose ConstraintLayout root contains a check box, a FrameLayout,
 * an image view and four text views. Both inflate overloads create the tree and hand it to bind.
 * bind looks up each child in order, takes the root itself as the layout field, and builds the
 * binding through the private constructor. The first child not found stops binding and is reported
 * by name in a NullPointerException.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPaymentCheklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The check box and the FrameLayout field are resolved by separate lookups from the root, so
   * bind does not depend on one being nested inside the other.
   */
  @NonNull
  public final CheckBox cbPayedStatus;

  @NonNull
  public final FrameLayout cbPayedStatusContainer;

  /**
   * Refers to the same ConstraintLayout as rootView; it comes from casting the root, not from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clCheckLayout;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final TextView tvPaymentComment;

  @NonNull
  public final TextView tvPaymentValue;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvTransferInfo;

  private ItemPaymentCheklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPayedStatus, @NonNull FrameLayout cbPayedStatusContainer,
      @NonNull ConstraintLayout clCheckLayout, @NonNull ImageView ivOpen,
      @NonNull TextView tvPaymentComment, @NonNull TextView tvPaymentValue,
      @NonNull TextView tvSenderName, @NonNull TextView tvTransferInfo) {
    this.rootView = rootView;
    this.cbPayedStatus = cbPayedStatus;
    this.cbPayedStatusContainer = cbPayedStatusContainer;
    this.clCheckLayout = clCheckLayout;
    this.ivOpen = ivOpen;
    this.tvPaymentComment = tvPaymentComment;
    this.tvPaymentValue = tvPaymentValue;
    this.tvSenderName = tvSenderName;
    this.tvTransferInfo = tvTransferInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCheklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCheklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so the parent only shapes the root's layout
    // parameters. If attachToParent is true, the root is then added explicitly, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_payment_cheklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCheklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_payed_status;
      CheckBox cbPayedStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbPayedStatus == null) {
        break missingId;
      }

      id = R.id.cb_payed_status_container;
      FrameLayout cbPayedStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbPayedStatusContainer == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root of another class passes both check-box lookups
      // and then throws ClassCastException here, while a missing check box or FrameLayout is
      // reported first.
      ConstraintLayout clCheckLayout = (ConstraintLayout) rootView;

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.tv_payment_comment;
      TextView tvPaymentComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentComment == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_transfer_info;
      TextView tvTransferInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null, which is what allows every public field
      // to be marked @NonNull.
      return new ItemPaymentCheklistBinding((ConstraintLayout) rootView, cbPayedStatus,
          cbPayedStatusContainer, clCheckLayout, ivOpen, tvPaymentComment, tvPaymentValue,
          tvSenderName, tvTransferInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
