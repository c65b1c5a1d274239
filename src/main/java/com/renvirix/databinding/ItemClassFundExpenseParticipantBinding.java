/*
 * Binds the item_class_fund_expense_participant layout, a ConstraintLayout holding a currency
 * label, an editable amount field and a checkbox. Both inflate overloads end in bind. bind
 * resolves the three views in a fixed order and either returns a binding holding all of them or
 * throws with the first missing id. The fields are final and set once in the private constructor,
 * so a binding always refers to the views of one inflated tree.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemClassFundExpenseParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountCurrency;

  @NonNull
  public final AppCompatEditText participantAmount;

  @NonNull
  public final AppCompatCheckBox participantCheckBox;

  private ItemClassFundExpenseParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountCurrency, @NonNull AppCompatEditText participantAmount,
      @NonNull AppCompatCheckBox participantCheckBox) {
    this.rootView = rootView;
    this.amountCurrency = amountCurrency;
    this.participantAmount = participantAmount;
    this.participantCheckBox = participantCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFundExpenseParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a parent until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFundExpenseParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_fund_expense_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFundExpenseParticipantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Lookups run top to bottom: if participantAmount is absent, id still holds
      // R.id.participantAmount at the break, so the message names it and participantCheckBox is
      // never searched.
      id = R.id.amountCurrency;
      TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrency == null) {
        break missingId;
      }

      id = R.id.participantAmount;
      AppCompatEditText participantAmount = ViewBindings.findChildViewById(rootView, id);
      if (participantAmount == null) {
        break missingId;
      }

      id = R.id.participantCheckBox;
      AppCompatCheckBox participantCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (participantCheckBox == null) {
        break missingId;
      }

      return new ItemClassFundExpenseParticipantBinding((ConstraintLayout) rootView, amountCurrency,
          participantAmount, participantCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
