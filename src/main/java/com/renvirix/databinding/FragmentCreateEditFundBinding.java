/*
 * Collects the nineteen named views of the fragment_create_edit_fund layout into final fields: the
 * toolbar and progress frame, the date and reason rows, two divider views, and an amount list made
 * of a title, an add image, a RecyclerView and an empty-state block with its own container, image
 * and text. inflate creates the tree from that layout and forwards its root to bind, and bind may
 * also be given a root that was inflated elsewhere. bind checks all nineteen ids in a fixed order
 * and calls the private constructor only after the last one is found, so every field of a returned
 * instance is set and stays set. Several id names, such as classFundToolbar and
 * classFundProgressLayout, are also looked up by the other two bindings, but each lookup is
 * confined to the root it is given.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCreateEditFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView classFundAmountListAddImageView;

  @NonNull
  public final RecyclerView classFundAmountListRecycler;

  @NonNull
  public final TextView classFundAmountListTitle;

  @NonNull
  public final ConstraintLayout classFundDateContainer;

  @NonNull
  public final ImageView classFundPaymentDateArrowIcon;

  @NonNull
  public final ImageView classFundPaymentDateIcon;

  @NonNull
  public final TextView classFundPaymentDateText;

  @NonNull
  public final TextView classFundPaymentDateTitle;

  @NonNull
  public final ConstraintLayout classFundPaymentReasonContainer;

  @NonNull
  public final ImageView classFundPaymentReasonIcon;

  @NonNull
  public final AppCompatEditText classFundPaymentReasonText;

  @NonNull
  public final TextView classFundPaymentReasonTitle;

  @NonNull
  public final FrameLayout classFundProgressLayout;

  @NonNull
  public final MaterialToolbar classFundToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * The empty-state container, image and text are separate fields from the RecyclerView; the
   * binding holds both and makes neither visible nor hidden, leaving that choice to its user.
   */
  @NonNull
  public final ConstraintLayout paymentAmountListEmptyStateContainer;

  @NonNull
  public final ImageView paymentAmountListEmptyStateImage;

  @NonNull
  public final TextView paymentAmountListEmptyStateText;

  /**
   * Called only from bind with nineteen found views in field order; it stores them and does no
   * checking of its own.
   */
  private FragmentCreateEditFundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView classFundAmountListAddImageView,
      @NonNull RecyclerView classFundAmountListRecycler,
      @NonNull TextView classFundAmountListTitle,
      @NonNull ConstraintLayout classFundDateContainer,
      @NonNull ImageView classFundPaymentDateArrowIcon, @NonNull ImageView classFundPaymentDateIcon,
      @NonNull TextView classFundPaymentDateText, @NonNull TextView classFundPaymentDateTitle,
      @NonNull ConstraintLayout classFundPaymentReasonContainer,
      @NonNull ImageView classFundPaymentReasonIcon,
      @NonNull AppCompatEditText classFundPaymentReasonText,
      @NonNull TextView classFundPaymentReasonTitle,
      @NonNull FrameLayout classFundProgressLayout, @NonNull MaterialToolbar classFundToolbar,
      @NonNull View divider, @NonNull View divider2,
      @NonNull ConstraintLayout paymentAmountListEmptyStateContainer,
      @NonNull ImageView paymentAmountListEmptyStateImage,
      @NonNull TextView paymentAmountListEmptyStateText) {
    this.rootView = rootView;
    this.classFundAmountListAddImageView = classFundAmountListAddImageView;
    this.classFundAmountListRecycler = classFundAmountListRecycler;
    this.classFundAmountListTitle = classFundAmountListTitle;
    this.classFundDateContainer = classFundDateContainer;
    this.classFundPaymentDateArrowIcon = classFundPaymentDateArrowIcon;
    this.classFundPaymentDateIcon = classFundPaymentDateIcon;
    this.classFundPaymentDateText = classFundPaymentDateText;
    this.classFundPaymentDateTitle = classFundPaymentDateTitle;
    this.classFundPaymentReasonContainer = classFundPaymentReasonContainer;
    this.classFundPaymentReasonIcon = classFundPaymentReasonIcon;
    this.classFundPaymentReasonText = classFundPaymentReasonText;
    this.classFundPaymentReasonTitle = classFundPaymentReasonTitle;
    this.classFundProgressLayout = classFundProgressLayout;
    this.classFundToolbar = classFundToolbar;
    this.divider = divider;
    this.divider2 = divider2;
    this.paymentAmountListEmptyStateContainer = paymentAmountListEmptyStateContainer;
    this.paymentAmountListEmptyStateImage = paymentAmountListEmptyStateImage;
    this.paymentAmountListEmptyStateText = paymentAmountListEmptyStateText;
  }

  /**
   * Returns the exact root passed to bind, without a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateEditFundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so a caller
    // that adds the root later gets the container's default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEditFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout's own root, which bind needs and
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_create_edit_fund, parent, false);
    // When attaching, parent must be non-null; addView puts the root at the end of the parent's
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEditFundBinding bind(@NonNull View rootView) {
    // After a break out of the block below, this still holds the id that failed, which is how the
    // error message knows what to name.
    int id;
    // Each lookup only finds a view and changes nothing on it. The first null breaks out of the
    // labeled block and later lookups are skipped, so with paymentAmountListEmptyStateImage and
    // classFundToolbar both missing the message names classFundToolbar, the one checked first.
    missingId: {
      id = R.id.classFundAmountListAddImageView;
      // findChildViewById looks only among the children of rootView and their descendants, and a
      // view of the wrong class at this id fails with ClassCastException instead of breaking out.
      ImageView classFundAmountListAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (classFundAmountListAddImageView == null) {
        break missingId;
      }

      id = R.id.classFundAmountListRecycler;
      RecyclerView classFundAmountListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundAmountListRecycler == null) {
        break missingId;
      }

      id = R.id.classFundAmountListTitle;
      TextView classFundAmountListTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundAmountListTitle == null) {
        break missingId;
      }

      id = R.id.classFundDateContainer;
      ConstraintLayout classFundDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundDateContainer == null) {
        break missingId;
      }

      id = R.id.classFundPaymentDateArrowIcon;
      ImageView classFundPaymentDateArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentDateArrowIcon == null) {
        break missingId;
      }

      id = R.id.classFundPaymentDateIcon;
      ImageView classFundPaymentDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentDateIcon == null) {
        break missingId;
      }

      id = R.id.classFundPaymentDateText;
      TextView classFundPaymentDateText = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentDateText == null) {
        break missingId;
      }

      id = R.id.classFundPaymentDateTitle;
      TextView classFundPaymentDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentDateTitle == null) {
        break missingId;
      }

      id = R.id.classFundPaymentReasonContainer;
      ConstraintLayout classFundPaymentReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentReasonContainer == null) {
        break missingId;
      }

      id = R.id.classFundPaymentReasonIcon;
      ImageView classFundPaymentReasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentReasonIcon == null) {
        break missingId;
      }

      id = R.id.classFundPaymentReasonText;
      AppCompatEditText classFundPaymentReasonText = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentReasonText == null) {
        break missingId;
      }

      id = R.id.classFundPaymentReasonTitle;
      TextView classFundPaymentReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundPaymentReasonTitle == null) {
        break missingId;
      }

      id = R.id.classFundProgressLayout;
      FrameLayout classFundProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundProgressLayout == null) {
        break missingId;
      }

      id = R.id.classFundToolbar;
      MaterialToolbar classFundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classFundToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.paymentAmountListEmptyStateContainer;
      // This container and the two views after it are required like the rest, so a layout without
      // the empty-state block cannot be bound at all.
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

      // All nineteen checks passed; the cast to ConstraintLayout throws if the root passed in is
      // some other type.
      return new FragmentCreateEditFundBinding((ConstraintLayout) rootView,
          classFundAmountListAddImageView, classFundAmountListRecycler, classFundAmountListTitle,
          classFundDateContainer, classFundPaymentDateArrowIcon, classFundPaymentDateIcon,
          classFundPaymentDateText, classFundPaymentDateTitle, classFundPaymentReasonContainer,
          classFundPaymentReasonIcon, classFundPaymentReasonText, classFundPaymentReasonTitle,
          classFundProgressLayout, classFundToolbar, divider, divider2,
          paymentAmountListEmptyStateContainer, paymentAmountListEmptyStateImage,
          paymentAmountListEmptyStateText);
    }
    // getResourceName expands the failed id into its full resource name, which is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, which keeps bind's @NonNull
    // return promise: callers either get a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
