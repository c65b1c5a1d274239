/*
 * Holds typed references to the twelve named views of the fragment_create_edit_expense layout,
 * among them an empty-state block, the total and split amount views, a progress frame, a tab row,
 * a toolbar and a ViewPager2. Both inflate methods create the view tree and then hand its root to
 * bind, which is also the entry point for a tree inflated elsewhere. bind resolves every id before
 * calling the private constructor, so an instance exists only when all twelve views were found,
 * and its fields are then fixed for its lifetime.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCreateEditExpenseBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot; bind casts the bound view to
   * ConstraintLayout, so the layout must have that type at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classFundEmptyViewContainer;

  @NonNull
  public final TextView classFundEmptyViewHint;

  @NonNull
  public final TextView classFundEmptyViewText;

  @NonNull
  public final TextView classFundExpenseSplitAmountTitle;

  @NonNull
  public final ConstraintLayout classFundExpenseTotalAmountContainer;

  @NonNull
  public final TextView classFundExpenseTotalAmountCurrency;

  @NonNull
  public final AppCompatEditText classFundExpenseTotalAmountText;

  @NonNull
  public final TextView classFundExpenseTotalAmountTitle;

  @NonNull
  public final FrameLayout classFundProgressLayout;

  @NonNull
  public final TabLayout classFundTabLayout;

  @NonNull
  public final MaterialToolbar classFundToolbar;

  @NonNull
  public final ViewPager2 classFundViewPager;

  /**
   * Private so that instances come only from bind, which has already rejected any missing view;
   * the constructor itself just stores the references.
   */
  private FragmentCreateEditExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classFundEmptyViewContainer, @NonNull TextView classFundEmptyViewHint,
      @NonNull TextView classFundEmptyViewText, @NonNull TextView classFundExpenseSplitAmountTitle,
      @NonNull ConstraintLayout classFundExpenseTotalAmountContainer,
      @NonNull TextView classFundExpenseTotalAmountCurrency,
      @NonNull AppCompatEditText classFundExpenseTotalAmountText,
      @NonNull TextView classFundExpenseTotalAmountTitle,
      @NonNull FrameLayout classFundProgressLayout, @NonNull TabLayout classFundTabLayout,
      @NonNull MaterialToolbar classFundToolbar, @NonNull ViewPager2 classFundViewPager) {
    this.rootView = rootView;
    this.classFundEmptyViewContainer = classFundEmptyViewContainer;
    this.classFundEmptyViewHint = classFundEmptyViewHint;
    this.classFundEmptyViewText = classFundEmptyViewText;
    this.classFundExpenseSplitAmountTitle = classFundExpenseSplitAmountTitle;
    this.classFundExpenseTotalAmountContainer = classFundExpenseTotalAmountContainer;
    this.classFundExpenseTotalAmountCurrency = classFundExpenseTotalAmountCurrency;
    this.classFundExpenseTotalAmountText = classFundExpenseTotalAmountText;
    this.classFundExpenseTotalAmountTitle = classFundExpenseTotalAmountTitle;
    this.classFundProgressLayout = classFundProgressLayout;
    this.classFundTabLayout = classFundTabLayout;
    this.classFundToolbar = classFundToolbar;
    this.classFundViewPager = classFundViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; without a parent the inflater has
   * nothing to build layout params from, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentCreateEditExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEditExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated root, not the parent; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_create_edit_expense, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEditExpenseBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path, with id still holding the id that was not found.
    missingId: {
      id = R.id.classFundEmptyViewContainer;
      // A null here means no view under rootView carries this id; the checks run in declaration
      // order and stop at the first miss, so with both classFundEmptyViewHint and
      // classFundViewPager absent only classFundEmptyViewHint is reported.
      LinearLayout classFundEmptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundEmptyViewContainer == null) {
        break missingId;
      }

      id = R.id.classFundEmptyViewHint;
      TextView classFundEmptyViewHint = ViewBindings.findChildViewById(rootView, id);
      if (classFundEmptyViewHint == null) {
        break missingId;
      }

      id = R.id.classFundEmptyViewText;
      TextView classFundEmptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (classFundEmptyViewText == null) {
        break missingId;
      }

      id = R.id.classFundExpenseSplitAmountTitle;
      TextView classFundExpenseSplitAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseSplitAmountTitle == null) {
        break missingId;
      }

      id = R.id.classFundExpenseTotalAmountContainer;
      ConstraintLayout classFundExpenseTotalAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseTotalAmountContainer == null) {
        break missingId;
      }

      id = R.id.classFundExpenseTotalAmountCurrency;
      TextView classFundExpenseTotalAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseTotalAmountCurrency == null) {
        break missingId;
      }

      id = R.id.classFundExpenseTotalAmountText;
      AppCompatEditText classFundExpenseTotalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseTotalAmountText == null) {
        break missingId;
      }

      id = R.id.classFundExpenseTotalAmountTitle;
      TextView classFundExpenseTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.classFundProgressLayout;
      FrameLayout classFundProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundProgressLayout == null) {
        break missingId;
      }

      id = R.id.classFundTabLayout;
      TabLayout classFundTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundTabLayout == null) {
        break missingId;
      }

      id = R.id.classFundToolbar;
      MaterialToolbar classFundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classFundToolbar == null) {
        break missingId;
      }

      id = R.id.classFundViewPager;
      ViewPager2 classFundViewPager = ViewBindings.findChildViewById(rootView, id);
      if (classFundViewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentCreateEditExpenseBinding((ConstraintLayout) rootView,
          classFundEmptyViewContainer, classFundEmptyViewHint, classFundEmptyViewText,
          classFundExpenseSplitAmountTitle, classFundExpenseTotalAmountContainer,
          classFundExpenseTotalAmountCurrency, classFundExpenseTotalAmountText,
          classFundExpenseTotalAmountTitle, classFundProgressLayout, classFundTabLayout,
          classFundToolbar, classFundViewPager);
    }
    // The label and this local both use the name missingId without conflict, as Java keeps labels
    // apart from variables; getResourceName gives the full package:type/entry form of the id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
