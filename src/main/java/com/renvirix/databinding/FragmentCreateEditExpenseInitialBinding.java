/*
 * Binds the thirteen named views of the fragment_create_edit_expense_initial layout: a toolbar, a
 * progress frame, two plain divider views, and a date row and a reason row that each carry a
 * container, an icon, a title and a value view, the date row also an arrow icon. The inflate pair
 * builds the tree from that layout and passes its root to bind; bind can also take a root inflated
 * by other code. Construction waits until bind has found all thirteen views, so a live instance
 * never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentCreateEditExpenseInitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The reason value is an editable AppCompatEditText, while the date value at
   * classFundPaymentDateText is a plain TextView, so only the reason field is an editable view.
   */
  @NonNull
  public final AppCompatEditText classFundPaymentReasonText;

  @NonNull
  public final TextView classFundPaymentReasonTitle;

  @NonNull
  public final FrameLayout classFundProgressLayout;

  @NonNull
  public final MaterialToolbar classFundToolbar;

  /**
   * Typed only as View, so any view class placed at this id in the layout is accepted by bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what makes the non-null
   * annotations on the fields hold.
   */
  private FragmentCreateEditExpenseInitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout classFundDateContainer,
      @NonNull ImageView classFundPaymentDateArrowIcon, @NonNull ImageView classFundPaymentDateIcon,
      @NonNull TextView classFundPaymentDateText, @NonNull TextView classFundPaymentDateTitle,
      @NonNull ConstraintLayout classFundPaymentReasonContainer,
      @NonNull ImageView classFundPaymentReasonIcon,
      @NonNull AppCompatEditText classFundPaymentReasonText,
      @NonNull TextView classFundPaymentReasonTitle,
      @NonNull FrameLayout classFundProgressLayout, @NonNull MaterialToolbar classFundToolbar,
      @NonNull View divider, @NonNull View divider2) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, leaving the caller to add getRoot to a container
   * later.
   */
  @NonNull
  public static FragmentCreateEditExpenseInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEditExpenseInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs; returning the
    // parent instead would make bind search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.fragment_create_edit_expense_initial, parent, false);
    // Attaching happens only after inflation, and parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEditExpenseInitialBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early exit it names the view that was not found.
    int id;
    // Lookups follow the field order; the first null ends the block, so a layout missing
    // classFundPaymentDateIcon and divider2 reports classFundPaymentDateIcon and never checks the
    // rest.
    missingId: {
      id = R.id.classFundDateContainer;
      // findChildViewById casts its result to the declared type, so a view of another class at
      // this id throws ClassCastException rather than taking the missing-view path.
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

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // fails here even though all thirteen views were found.
      return new FragmentCreateEditExpenseInitialBinding((ConstraintLayout) rootView,
          classFundDateContainer, classFundPaymentDateArrowIcon, classFundPaymentDateIcon,
          classFundPaymentDateText, classFundPaymentDateTitle, classFundPaymentReasonContainer,
          classFundPaymentReasonIcon, classFundPaymentReasonText, classFundPaymentReasonTitle,
          classFundProgressLayout, classFundToolbar, divider, divider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with the full resource
    // name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
