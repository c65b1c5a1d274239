/*
 * Binds item_class_fund_transaction_details_pupil, a ConstraintLayout with two text views for a
 * pupil's name and amount. inflate builds the tree and optionally attaches it. bind then looks up
 * pupilAmount and pupilName in that order and returns a binding holding them with the root, or
 * throws a NullPointerException naming the first one missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemClassFundTransactionDetailsPupilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pupilAmount;

  @NonNull
  public final TextView pupilName;

  /**
   * Private, so bind is the only way to get an instance and the null checks there cannot be
   * skipped.
   */
  private ItemClassFundTransactionDetailsPupilBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pupilAmount, @NonNull TextView pupilName) {
    this.rootView = rootView;
    this.pupilAmount = pupilAmount;
    this.pupilName = pupilName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFundTransactionDetailsPupilBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFundTransactionDetailsPupilBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done after inflation so that the
    // value handed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_class_fund_transaction_details_pupil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFundTransactionDetailsPupilBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.pupilAmount;
      TextView pupilAmount = ViewBindings.findChildViewById(rootView, id);
      if (pupilAmount == null) {
        break missingId;
      }

      id = R.id.pupilName;
      TextView pupilName = ViewBindings.findChildViewById(rootView, id);
      if (pupilName == null) {
        break missingId;
      }

      return new ItemClassFundTransactionDetailsPupilBinding((ConstraintLayout) rootView,
          pupilAmount, pupilName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
