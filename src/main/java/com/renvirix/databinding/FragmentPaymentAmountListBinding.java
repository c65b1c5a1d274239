/*
 * Gives typed access to the eleven child views of the fragment_payment_amount_list layout: a
 * title, toolbar, add icon, list and progress frame, plus separate empty-state and warning areas
 * each made of a container, an image and a text. inflate builds the tree and passes its root to
 * bind. bind finds each child by id in field order and stops at the first one absent, throwing an
 * exception that names it. Otherwise it calls the private constructor with all views in the same
 * positional order.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPaymentAmountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentAmountListAddImageView;

  /**
   * The empty-state container, image and text are three separate required ids. bind searches for
   * each from the root, not inside this container, so each is found wherever it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout paymentAmountListEmptyStateContainer;

  @NonNull
  public final ImageView paymentAmountListEmptyStateImage;

  @NonNull
  public final TextView paymentAmountListEmptyStateText;

  @NonNull
  public final FrameLayout paymentAmountListProgressLayout;

  @NonNull
  public final RecyclerView paymentAmountListRecycler;

  @NonNull
  public final TextView paymentAmountListTitle;

  @NonNull
  public final MaterialToolbar paymentAmountListToolbar;

  /**
   * Same arrangement as the empty-state area: container, image and text are each looked up and
   * required on their own.
   */
  @NonNull
  public final ConstraintLayout paymentAmountListWarningContainer;

  @NonNull
  public final ImageView paymentAmountListWarningImage;

  @NonNull
  public final TextView paymentAmountListWarningText;

  /**
   * Several parameters share a type: three ImageView, three TextView, and two ConstraintLayout
   * containers besides the root. Swapping two of them here or in the call in bind still compiles
   * but wires fields to the wrong views.
   */
  private FragmentPaymentAmountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentAmountListAddImageView,
      @NonNull ConstraintLayout paymentAmountListEmptyStateContainer,
      @NonNull ImageView paymentAmountListEmptyStateImage,
      @NonNull TextView paymentAmountListEmptyStateText,
      @NonNull FrameLayout paymentAmountListProgressLayout,
      @NonNull RecyclerView paymentAmountListRecycler, @NonNull TextView paymentAmountListTitle,
      @NonNull MaterialToolbar paymentAmountListToolbar,
      @NonNull ConstraintLayout paymentAmountListWarningContainer,
      @NonNull ImageView paymentAmountListWarningImage,
      @NonNull TextView paymentAmountListWarningText) {
    this.rootView = rootView;
    this.paymentAmountListAddImageView = paymentAmountListAddImageView;
    this.paymentAmountListEmptyStateContainer = paymentAmountListEmptyStateContainer;
    this.paymentAmountListEmptyStateImage = paymentAmountListEmptyStateImage;
    this.paymentAmountListEmptyStateText = paymentAmountListEmptyStateText;
    this.paymentAmountListProgressLayout = paymentAmountListProgressLayout;
    this.paymentAmountListRecycler = paymentAmountListRecycler;
    this.paymentAmountListTitle = paymentAmountListTitle;
    this.paymentAmountListToolbar = paymentAmountListToolbar;
    this.paymentAmountListWarningContainer = paymentAmountListWarningContainer;
    this.paymentAmountListWarningImage = paymentAmountListWarningImage;
    this.paymentAmountListWarningText = paymentAmountListWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as its root, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAmountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAmountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_payment_amount_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentAmountListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.paymentAmountListAddImageView;
      ImageView paymentAmountListAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListAddImageView == null) {
        break missingId;
      }

      id = R.id.paymentAmountListEmptyStateContainer;
      // A ConstraintLayout field, so a view with this id of any other class fails with
      // ClassCastException at this assignment instead of taking the missing-view path.
      ConstraintLayout paymentAmountListEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.paymentAmountListEmptyStateImage;
      ImageView paymentAmountListEmptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListEmptyStateImage == null) {
        break missingId;
      }

      id = R.id.paymentAmountListEmptyStateText;
      TextView paymentAmountListEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListEmptyStateText == null) {
        break missingId;
      }

      id = R.id.paymentAmountListProgressLayout;
      FrameLayout paymentAmountListProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListProgressLayout == null) {
        break missingId;
      }

      id = R.id.paymentAmountListRecycler;
      RecyclerView paymentAmountListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListRecycler == null) {
        break missingId;
      }

      id = R.id.paymentAmountListTitle;
      TextView paymentAmountListTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListTitle == null) {
        break missingId;
      }

      id = R.id.paymentAmountListToolbar;
      MaterialToolbar paymentAmountListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListToolbar == null) {
        break missingId;
      }

      id = R.id.paymentAmountListWarningContainer;
      ConstraintLayout paymentAmountListWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListWarningContainer == null) {
        break missingId;
      }

      id = R.id.paymentAmountListWarningImage;
      ImageView paymentAmountListWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListWarningImage == null) {
        break missingId;
      }

      id = R.id.paymentAmountListWarningText;
      // Last required lookup; control reaches the constructor call only when all eleven succeed.
      TextView paymentAmountListWarningText = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountListWarningText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // is rejected only once all children were found.
      return new FragmentPaymentAmountListBinding((ConstraintLayout) rootView,
          paymentAmountListAddImageView, paymentAmountListEmptyStateContainer,
          paymentAmountListEmptyStateImage, paymentAmountListEmptyStateText,
          paymentAmountListProgressLayout, paymentAmountListRecycler, paymentAmountListTitle,
          paymentAmountListToolbar, paymentAmountListWarningContainer,
          paymentAmountListWarningImage, paymentAmountListWarningText);
    }
    // Resolves the numeric id to its resource name, such as
    // package:id/paymentAmountListWarningText, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
