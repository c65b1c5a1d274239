/*
 * Gives typed access to the eleven views of the payment method layout: two images, two switches, a
 * toolbar and six text views under a LinearLayout root. Both inflate methods run the layout
 * through bind, and a caller that already holds an inflated root can call bind directly. bind
 * returns an instance only when every view is found. The first missing view stops the lookups and
 * raises an exception that names its id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final SwitchCompat scBankTransferOption;

  @NonNull
  public final SwitchCompat scCashOption;

  @NonNull
  public final MaterialToolbar tbPayment;

  @NonNull
  public final TextView tvBankTransfer1;

  @NonNull
  public final TextView tvBankTransfer2;

  @NonNull
  public final TextView tvBankTransferDescription;

  @NonNull
  public final TextView tvCash1;

  @NonNull
  public final TextView tvCash2;

  @NonNull
  public final TextView tvCashPaymentDescription;

  /**
   * Reached only from bind, after all eleven lookups have succeeded, so none of these final fields
   * can hold null.
   */
  private FragmentPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivWallet, @NonNull SwitchCompat scBankTransferOption,
      @NonNull SwitchCompat scCashOption, @NonNull MaterialToolbar tbPayment,
      @NonNull TextView tvBankTransfer1, @NonNull TextView tvBankTransfer2,
      @NonNull TextView tvBankTransferDescription, @NonNull TextView tvCash1,
      @NonNull TextView tvCash2, @NonNull TextView tvCashPaymentDescription) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivWallet = ivWallet;
    this.scBankTransferOption = scBankTransferOption;
    this.scCashOption = scCashOption;
    this.tbPayment = tbPayment;
    this.tvBankTransfer1 = tvBankTransfer1;
    this.tvBankTransfer2 = tvBankTransfer2;
    this.tvBankTransferDescription = tvBankTransferDescription;
    this.tvCash1 = tvCash1;
    this.tvCash2 = tvCash2;
    this.tvCashPaymentDescription = tvCashPaymentDescription;
  }

  /**
   * Returns the same LinearLayout that bind received, which the caller hands to its container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to create layout params for the root. Attaching happens
    // separately, and only when attachToParent is true, in which case the parent has to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in field order, and the first null breaks out of this block with id naming
    // that view. For example, if the eight views from iv_card through tv_bank_transfer_description
    // exist but tv_cash_1 does not, id is left as R.id.tv_cash_1 and tv_cash_2 and
    // tv_cash_payment_description are never searched.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.sc_bank_transfer_option;
      SwitchCompat scBankTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (scBankTransferOption == null) {
        break missingId;
      }

      id = R.id.sc_cash_option;
      SwitchCompat scCashOption = ViewBindings.findChildViewById(rootView, id);
      if (scCashOption == null) {
        break missingId;
      }

      id = R.id.tb_payment;
      MaterialToolbar tbPayment = ViewBindings.findChildViewById(rootView, id);
      if (tbPayment == null) {
        break missingId;
      }

      id = R.id.tv_bank_transfer_1;
      TextView tvBankTransfer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTransfer1 == null) {
        break missingId;
      }

      id = R.id.tv_bank_transfer_2;
      TextView tvBankTransfer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTransfer2 == null) {
        break missingId;
      }

      id = R.id.tv_bank_transfer_description;
      TextView tvBankTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTransferDescription == null) {
        break missingId;
      }

      id = R.id.tv_cash_1;
      TextView tvCash1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCash1 == null) {
        break missingId;
      }

      id = R.id.tv_cash_2;
      TextView tvCash2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCash2 == null) {
        break missingId;
      }

      id = R.id.tv_cash_payment_description;
      TextView tvCashPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPaymentDescription == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; a root of another type fails here
      // with a ClassCastException instead of the missing-view message.
      return new FragmentPaymentMethodBinding((LinearLayout) rootView, ivCard, ivWallet,
          scBankTransferOption, scCashOption, tbPayment, tvBankTransfer1, tvBankTransfer2,
          tvBankTransferDescription, tvCash1, tvCash2, tvCashPaymentDescription);
    }
    // Converting the id to its package:type/entry name makes the exception name the view as the
    // layout does, rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
