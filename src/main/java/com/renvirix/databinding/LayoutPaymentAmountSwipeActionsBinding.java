/*
 * Binds a layout of a nested ConstraintLayout container with an image and a text view, under a
 * ConstraintLayout root. Both inflate overloads finish in bind, which needs all three children,
 * checked in order, and otherwise throws with the first absent id.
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

public final class LayoutPaymentAmountSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate child of the root, found by lookup rather than taken from the root, since
   * findChildViewById does not match the root view itself.
   */
  @NonNull
  public final ConstraintLayout removeItemContainer;

  @NonNull
  public final ImageView removeItemImage;

  @NonNull
  public final TextView removeItemText;

  private LayoutPaymentAmountSwipeActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout removeItemContainer, @NonNull ImageView removeItemImage,
      @NonNull TextView removeItemText) {
    this.rootView = rootView;
    this.removeItemContainer = removeItemContainer;
    this.removeItemImage = removeItemImage;
    this.removeItemText = removeItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentAmountSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentAmountSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout parameters only; addView attaches afterwards and needs
    // it non-null.
    View root = inflater.inflate(R.layout.layout_payment_amount_swipe_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentAmountSwipeActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // These ids use camelCase resource names, so the failure text ends in forms like
    // id/removeItemImage; if the container is present but the image is not, id holds
    // R.id.removeItemImage at the break.
    missingId: {
      id = R.id.removeItemContainer;
      ConstraintLayout removeItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeItemContainer == null) {
        break missingId;
      }

      id = R.id.removeItemImage;
      ImageView removeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (removeItemImage == null) {
        break missingId;
      }

      id = R.id.removeItemText;
      TextView removeItemText = ViewBindings.findChildViewById(rootView, id);
      if (removeItemText == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // three lookups succeed.
      return new LayoutPaymentAmountSwipeActionsBinding((ConstraintLayout) rootView,
          removeItemContainer, removeItemImage, removeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
