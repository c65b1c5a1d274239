/*
 * Wraps the item_class_fund_pupil_balance layout, a FrameLayout with two text views for a pupil's
 * name and balance value, in a binding. inflate creates the tree and passes it to bind. bind finds
 * both views by id and returns them with the root, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemClassFundPupilBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pupilBalanceValue;

  @NonNull
  public final TextView pupilName;

  private ItemClassFundPupilBalanceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pupilBalanceValue, @NonNull TextView pupilName) {
    this.rootView = rootView;
    this.pupilBalanceValue = pupilBalanceValue;
    this.pupilName = pupilName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFundPupilBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFundPupilBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_fund_pupil_balance, parent, false);
    // Adding the view here rather than through the inflater keeps the new root as the value passed
    // to bind even when attaching; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFundPupilBalanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // pupilBalanceValue is checked before pupilName, so if both are absent the exception names
      // pupilBalanceValue.
      id = R.id.pupilBalanceValue;
      TextView pupilBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (pupilBalanceValue == null) {
        break missingId;
      }

      id = R.id.pupilName;
      TextView pupilName = ViewBindings.findChildViewById(rootView, id);
      if (pupilName == null) {
        break missingId;
      }

      return new ItemClassFundPupilBalanceBinding((FrameLayout) rootView, pupilBalanceValue,
          pupilName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
