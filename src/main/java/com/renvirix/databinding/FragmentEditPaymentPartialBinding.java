/*
 * Connects the views of the fragment_edit_payment_partial layout to typed fields, so callers do
 * not need their own lookups. The inflate methods build the view tree and pass its root to bind. A
 * caller can also pass an already inflated root to bind. bind finds five required children by ID
 * in a fixed order and builds the object, or throws an exception that names the first ID it could
 * not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.SpinnerWithoutShape;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentEditPaymentPartialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etPaymentValue;

  @NonNull
  public final SpinnerWithoutShape spCurrency;

  @NonNull
  public final MaterialToolbar tbPayment;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  /**
   * Private, so bind is the only way to get an instance; bind passes only non-null views, so every
   * field is set once and is never null.
   */
  private FragmentEditPaymentPartialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etPaymentValue,
      @NonNull SpinnerWithoutShape spCurrency, @NonNull MaterialToolbar tbPayment,
      @NonNull TextView tvAmount, @NonNull AppCompatTextView tvCurrency) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etPaymentValue = etPaymentValue;
    this.spCurrency = spCurrency;
    this.tbPayment = tbPayment;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPaymentPartialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root is inflated without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPaymentPartialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; false stops the
    // inflater from attaching the root, and addView below attaches it instead, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_payment_partial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPaymentPartialBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child lookup; clRoot and rootView then hold the same object.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_payment_value;
      EditText etPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentValue == null) {
        break missingId;
      }

      id = R.id.sp_currency;
      SpinnerWithoutShape spCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.tb_payment;
      MaterialToolbar tbPayment = ViewBindings.findChildViewById(rootView, id);
      if (tbPayment == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      return new FragmentEditPaymentPartialBinding((ConstraintLayout) rootView, clRoot,
          etPaymentValue, spCurrency, tbPayment, tvAmount, tvCurrency);
    }
    // getResourceName returns a package:type/entry name, for example
    // com.renvirix:id/et_payment_value, and no lookup after the first failed one runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
