/*
 * Gives typed access to the views of the fragment_partial_payment_value layout, including an
 * included toolbar. Instances come only from the static factories: inflate builds the view tree
 * and passes its root to bind. bind finds each required child by id in a fixed order, wraps the
 * toolbar in its own binding, and either returns a filled object or throws naming the first id it
 * could not find.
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

public final class FragmentPartialPaymentValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etPaymentValue;

  @NonNull
  public final NcActivityToolbarBinding toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  private FragmentPartialPaymentValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etPaymentValue,
      @NonNull NcActivityToolbarBinding toolbar, @NonNull TextView tvAmount,
      @NonNull AppCompatTextView tvCurrency) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etPaymentValue = etPaymentValue;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialPaymentValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartialPaymentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params. Attaching stays
    // false here and is done by addView below, so attachToParent true with a null parent ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_partial_payment_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialPaymentValueBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even if every child exists.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // Each step sets id before searching, so a break leaves id holding the first missing view; ids
    // after it are not checked.
    missingId: {
      id = R.id.et_payment_value;
      EditText etPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      NcActivityToolbarBinding binding_toolbar = NcActivityToolbarBinding.bind(toolbar);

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

      return new FragmentPartialPaymentValueBinding((ConstraintLayout) rootView, clRoot,
          etPaymentValue, binding_toolbar, tvAmount, tvCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
