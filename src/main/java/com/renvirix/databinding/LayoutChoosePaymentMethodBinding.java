/*
 * Binds the payment method chooser layout, exposing two check boxes, their two constraint
 * containers and a text view as typed fields. inflate builds the tree from
 * layout_choose_payment_method, optionally attaches it, and passes it to bind. bind resolves the
 * five children in a fixed order, casts the root to LinearLayout, and either returns the binding
 * or throws naming the first child it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutChoosePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCash;

  @NonNull
  public final CheckBox cbManualBankTransfer;

  @NonNull
  public final ConstraintLayout clCash;

  @NonNull
  public final ConstraintLayout clManualBankTransfer;

  @NonNull
  public final TextView textView9;

  private LayoutChoosePaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCash, @NonNull CheckBox cbManualBankTransfer,
      @NonNull ConstraintLayout clCash, @NonNull ConstraintLayout clManualBankTransfer,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.cbCash = cbCash;
    this.cbManualBankTransfer = cbManualBankTransfer;
    this.clCash = clCash;
    this.clManualBankTransfer = clManualBankTransfer;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoosePaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cb_cash;
      // findChildViewById searches only the subtrees under rootView, so each ID must belong to
      // this inflated tree.
      CheckBox cbCash = ViewBindings.findChildViewById(rootView, id);
      if (cbCash == null) {
        break missingId;
      }

      id = R.id.cb_manual_bank_transfer;
      CheckBox cbManualBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cbManualBankTransfer == null) {
        break missingId;
      }

      id = R.id.cl_cash;
      ConstraintLayout clCash = ViewBindings.findChildViewById(rootView, id);
      if (clCash == null) {
        break missingId;
      }

      id = R.id.cl_manual_bank_transfer;
      ConstraintLayout clManualBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clManualBankTransfer == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new LayoutChoosePaymentMethodBinding((LinearLayout) rootView, cbCash,
          cbManualBankTransfer, clCash, clManualBankTransfer, textView9);
    }
    // If cb_cash and cb_manual_bank_transfer resolve but cl_cash does not, id still holds
    // R.id.cl_cash when the block breaks, so the message names cl_cash and the later lookups are
    // never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
