/*
 * Binds item_class_fund_pupil_transaction, a ConstraintLayout row of four text views and one image
 * view, to typed fields. The flow is inflate, an optional addView to the parent, then bind; bind
 * is also the entry point for a view inflated elsewhere. It resolves the five ids one after
 * another, overwriting id before each lookup. The first absent view stops the search, and its id
 * is the one the thrown message names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Instances come only from bind, which checks every view for null first, so each public field is
 * non-null as its annotation says.
 */
public final class ItemClassFundPupilTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionCreator;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final ImageView transactionIcon;

  @NonNull
  public final TextView transactionTitle;

  private ItemClassFundPupilTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transactionAmount, @NonNull TextView transactionCreator,
      @NonNull TextView transactionDate, @NonNull ImageView transactionIcon,
      @NonNull TextView transactionTitle) {
    this.rootView = rootView;
    this.transactionAmount = transactionAmount;
    this.transactionCreator = transactionCreator;
    this.transactionDate = transactionDate;
    this.transactionIcon = transactionIcon;
    this.transactionTitle = transactionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFundPupilTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFundPupilTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_fund_pupil_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFundPupilTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.transactionAmount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transactionCreator;
      TextView transactionCreator = ViewBindings.findChildViewById(rootView, id);
      if (transactionCreator == null) {
        break missingId;
      }

      id = R.id.transactionDate;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      // The only non-text view here; if the layout gives transactionIcon another view type, the
      // assignment from the generic lookup throws ClassCastException rather than the missing-view
      // exception.
      id = R.id.transactionIcon;
      ImageView transactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionIcon == null) {
        break missingId;
      }

      id = R.id.transactionTitle;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemClassFundPupilTransactionBinding((ConstraintLayout) rootView, transactionAmount,
          transactionCreator, transactionDate, transactionIcon, transactionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
