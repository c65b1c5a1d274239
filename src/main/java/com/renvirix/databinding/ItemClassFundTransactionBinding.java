/*
 * Binds item_class_fund_transaction, a ConstraintLayout row with one image view and four text
 * views, to final public fields. inflate creates the tree, attaches it only on request, and
 * delegates to bind. bind looks up the five ids in field order and either builds the binding or
 * throws, naming the first id not found. Its fields match ItemClassFundPupilTransactionBinding
 * except that transactionMembers takes the place of transactionCreator, so the two bindings are
 * not interchangeable.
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

public final class ItemClassFundTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final ImageView transactionIcon;

  /**
   * bind requires this view like every other field, so a layout without R.id.transactionMembers
   * cannot be bound.
   */
  @NonNull
  public final TextView transactionMembers;

  @NonNull
  public final TextView transactionTitle;

  private ItemClassFundTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView transactionAmount, @NonNull TextView transactionDate,
      @NonNull ImageView transactionIcon, @NonNull TextView transactionMembers,
      @NonNull TextView transactionTitle) {
    this.rootView = rootView;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.transactionIcon = transactionIcon;
    this.transactionMembers = transactionMembers;
    this.transactionTitle = transactionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFundTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFundTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the new root itself, which bind needs;
    // attaching, when requested, happens afterward through addView.
    View root = inflater.inflate(R.layout.item_class_fund_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFundTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.transactionAmount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transactionDate;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transactionIcon;
      ImageView transactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionIcon == null) {
        break missingId;
      }

      // Reached only if amount, date and icon were found; a missing transactionMembers leaves id
      // at this value for the message below.
      id = R.id.transactionMembers;
      TextView transactionMembers = ViewBindings.findChildViewById(rootView, id);
      if (transactionMembers == null) {
        break missingId;
      }

      id = R.id.transactionTitle;
      TextView transactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTitle == null) {
        break missingId;
      }

      return new ItemClassFundTransactionBinding((ConstraintLayout) rootView, transactionAmount,
          transactionDate, transactionIcon, transactionMembers, transactionTitle);
    }
    // Reached only through a break, so id always holds the id of a view that findChildViewById did
    // not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
