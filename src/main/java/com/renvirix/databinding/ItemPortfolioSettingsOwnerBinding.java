/*
 * Holds typed references to a ConstraintLayout row containing a CheckBox and a TextView, with the
 * root also exposed as clCheckRoot. bind looks up the checkbox and the label by ID, reuses the
 * root for clCheckRoot, and throws naming the first missing ID. The inflate overloads inflate the
 * layout and pass its root to bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPortfolioSettingsOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clCheckRoot;

  @NonNull
  public final TextView tvOwnerItem;

  private ItemPortfolioSettingsOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull ConstraintLayout clCheckRoot,
      @NonNull TextView tvOwnerItem) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clCheckRoot = clCheckRoot;
    this.tvOwnerItem = tvOwnerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioSettingsOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioSettingsOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached but with the parent's layout params. Any attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_portfolio_settings_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioSettingsOwnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // clCheckRoot is the root itself, so it adds no lookup and can never be reported as missing.
      // A root that is not a ConstraintLayout throws ClassCastException here, after cb_check has
      // already been found.
      ConstraintLayout clCheckRoot = (ConstraintLayout) rootView;

      id = R.id.tv_owner_item;
      TextView tvOwnerItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerItem == null) {
        break missingId;
      }

      return new ItemPortfolioSettingsOwnerBinding((ConstraintLayout) rootView, cbCheck,
          clCheckRoot, tvOwnerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
