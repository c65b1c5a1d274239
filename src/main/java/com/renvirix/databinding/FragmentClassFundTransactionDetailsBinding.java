/*
 * Holds direct references to the 21 views of the fragment_class_fund_transaction_details layout,
 * so callers can reach each one without their own id lookups. Either inflate overload builds the
 * view tree from that layout and hands its root to bind, which can also be called on its own for a
 * tree inflated elsewhere. bind looks up each required id in a fixed order below the root. At the
 * first id that yields null it throws a NullPointerException naming that id, so a returned binding
 * never carries a null view. All fields are final and set once by the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Exposes views only: it sets no listeners, text or adapters, so all content must be filled in by
 * the caller after bind returns.
 */
public final class FragmentClassFundTransactionDetailsBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot; bind obtains it by
   * casting the view it was given, so it is the very object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout classFundPupilBalanceDetailsProgressLayout;

  @NonNull
  public final ConstraintLayout classFundTransactionDetailsAmountContainer;

  @NonNull
  public final ImageView classFundTransactionDetailsAmountIcon;

  @NonNull
  public final ImageView classFundTransactionDetailsAmountInfoIcon;

  @NonNull
  public final TextView classFundTransactionDetailsAmountPerPupil;

  @NonNull
  public final TextView classFundTransactionDetailsAmountPerPupilTitle;

  @NonNull
  public final TextView classFundTransactionDetailsAmountTitle;

  @NonNull
  public final TextView classFundTransactionDetailsAmountValue;

  @NonNull
  public final TextView classFundTransactionDetailsCreatedByText;

  @NonNull
  public final TextView classFundTransactionDetailsDate;

  @NonNull
  public final TextView classFundTransactionDetailsEditedByText;

  @NonNull
  public final LinearLayout classFundTransactionDetailsInfoContainer;

  @NonNull
  public final TextView classFundTransactionDetailsInvolvedTitle;

  @NonNull
  public final TextView classFundTransactionDetailsPupilCount;

  @NonNull
  public final ImageView classFundTransactionDetailsPupilsBlockIcon;

  @NonNull
  public final TextView classFundTransactionDetailsPupilsBlockTitle;

  /**
   * Only the view itself is bound here; this class attaches no adapter or layout manager, so the
   * caller must supply both before any rows can appear.
   */
  @NonNull
  public final RecyclerView classFundTransactionDetailsPupilsRecycler;

  @NonNull
  public final NestedScrollView classFundTransactionDetailsScrollView;

  @NonNull
  public final MaterialToolbar classFundTransactionDetailsToolbar;

  @NonNull
  public final ImageView classFundTransactionsDetailsBlockIcon;

  @NonNull
  public final TextView classFundTransactionsDetailsBlockTitle;

  /**
   * Private, so the only way to obtain an instance is through bind and its null checks; parameters
   * arrive in field declaration order and are stored without further checks.
   */
  private FragmentClassFundTransactionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout classFundPupilBalanceDetailsProgressLayout,
      @NonNull ConstraintLayout classFundTransactionDetailsAmountContainer,
      @NonNull ImageView classFundTransactionDetailsAmountIcon,
      @NonNull ImageView classFundTransactionDetailsAmountInfoIcon,
      @NonNull TextView classFundTransactionDetailsAmountPerPupil,
      @NonNull TextView classFundTransactionDetailsAmountPerPupilTitle,
      @NonNull TextView classFundTransactionDetailsAmountTitle,
      @NonNull TextView classFundTransactionDetailsAmountValue,
      @NonNull TextView classFundTransactionDetailsCreatedByText,
      @NonNull TextView classFundTransactionDetailsDate,
      @NonNull TextView classFundTransactionDetailsEditedByText,
      @NonNull LinearLayout classFundTransactionDetailsInfoContainer,
      @NonNull TextView classFundTransactionDetailsInvolvedTitle,
      @NonNull TextView classFundTransactionDetailsPupilCount,
      @NonNull ImageView classFundTransactionDetailsPupilsBlockIcon,
      @NonNull TextView classFundTransactionDetailsPupilsBlockTitle,
      @NonNull RecyclerView classFundTransactionDetailsPupilsRecycler,
      @NonNull NestedScrollView classFundTransactionDetailsScrollView,
      @NonNull MaterialToolbar classFundTransactionDetailsToolbar,
      @NonNull ImageView classFundTransactionsDetailsBlockIcon,
      @NonNull TextView classFundTransactionsDetailsBlockTitle) {
    this.rootView = rootView;
    this.classFundPupilBalanceDetailsProgressLayout = classFundPupilBalanceDetailsProgressLayout;
    this.classFundTransactionDetailsAmountContainer = classFundTransactionDetailsAmountContainer;
    this.classFundTransactionDetailsAmountIcon = classFundTransactionDetailsAmountIcon;
    this.classFundTransactionDetailsAmountInfoIcon = classFundTransactionDetailsAmountInfoIcon;
    this.classFundTransactionDetailsAmountPerPupil = classFundTransactionDetailsAmountPerPupil;
    this.classFundTransactionDetailsAmountPerPupilTitle = classFundTransactionDetailsAmountPerPupilTitle;
    this.classFundTransactionDetailsAmountTitle = classFundTransactionDetailsAmountTitle;
    this.classFundTransactionDetailsAmountValue = classFundTransactionDetailsAmountValue;
    this.classFundTransactionDetailsCreatedByText = classFundTransactionDetailsCreatedByText;
    this.classFundTransactionDetailsDate = classFundTransactionDetailsDate;
    this.classFundTransactionDetailsEditedByText = classFundTransactionDetailsEditedByText;
    this.classFundTransactionDetailsInfoContainer = classFundTransactionDetailsInfoContainer;
    this.classFundTransactionDetailsInvolvedTitle = classFundTransactionDetailsInvolvedTitle;
    this.classFundTransactionDetailsPupilCount = classFundTransactionDetailsPupilCount;
    this.classFundTransactionDetailsPupilsBlockIcon = classFundTransactionDetailsPupilsBlockIcon;
    this.classFundTransactionDetailsPupilsBlockTitle = classFundTransactionDetailsPupilsBlockTitle;
    this.classFundTransactionDetailsPupilsRecycler = classFundTransactionDetailsPupilsRecycler;
    this.classFundTransactionDetailsScrollView = classFundTransactionDetailsScrollView;
    this.classFundTransactionDetailsToolbar = classFundTransactionDetailsToolbar;
    this.classFundTransactionsDetailsBlockIcon = classFundTransactionsDetailsBlockIcon;
    this.classFundTransactionsDetailsBlockTitle = classFundTransactionsDetailsBlockTitle;
  }

  /**
   * Part of the ViewBinding contract; returns the root passed to bind, not a copy, and the same
   * object for the life of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root, so any layout_ attributes
   * on the layout's root element are ignored.
   */
  @NonNull
  public static FragmentClassFundTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch below is never
    // reached from this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundTransactionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type from
    // the root's layout_ attributes; false keeps the inflater from attaching, leaving that
    // decision to the branch below.
    View root = inflater.inflate(R.layout.fragment_class_fund_transaction_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so if bind then throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads but never modifies the views, and returns normally only when all 21 lookups succeed.
   */
  @NonNull
  public static FragmentClassFundTransactionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its resource id in id, then breaks on null, so the order of the
    // steps below decides which id is reported when several views are absent. For example, with
    // both the toolbar and the amount icon missing, the amount icon is reported, because it is
    // checked third and the toolbar nineteenth.
    missingId: {
      id = R.id.classFundPupilBalanceDetailsProgressLayout;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared local type; a view with this id but a different class fails here with
      // ClassCastException rather than being reported as missing.
      FrameLayout classFundPupilBalanceDetailsProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundPupilBalanceDetailsProgressLayout == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountContainer;
      ConstraintLayout classFundTransactionDetailsAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountContainer == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountIcon;
      ImageView classFundTransactionDetailsAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountIcon == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountInfoIcon;
      ImageView classFundTransactionDetailsAmountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountInfoIcon == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountPerPupil;
      TextView classFundTransactionDetailsAmountPerPupil = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountPerPupil == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountPerPupilTitle;
      TextView classFundTransactionDetailsAmountPerPupilTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountPerPupilTitle == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountTitle;
      TextView classFundTransactionDetailsAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountTitle == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsAmountValue;
      TextView classFundTransactionDetailsAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsAmountValue == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsCreatedByText;
      TextView classFundTransactionDetailsCreatedByText = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsCreatedByText == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsDate;
      TextView classFundTransactionDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsDate == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsEditedByText;
      TextView classFundTransactionDetailsEditedByText = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsEditedByText == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsInfoContainer;
      LinearLayout classFundTransactionDetailsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsInfoContainer == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsInvolvedTitle;
      TextView classFundTransactionDetailsInvolvedTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsInvolvedTitle == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsPupilCount;
      TextView classFundTransactionDetailsPupilCount = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsPupilCount == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsPupilsBlockIcon;
      ImageView classFundTransactionDetailsPupilsBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsPupilsBlockIcon == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsPupilsBlockTitle;
      TextView classFundTransactionDetailsPupilsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsPupilsBlockTitle == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsPupilsRecycler;
      RecyclerView classFundTransactionDetailsPupilsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsPupilsRecycler == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsScrollView;
      NestedScrollView classFundTransactionDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.classFundTransactionDetailsToolbar;
      MaterialToolbar classFundTransactionDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.classFundTransactionsDetailsBlockIcon;
      ImageView classFundTransactionsDetailsBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionsDetailsBlockIcon == null) {
        break missingId;
      }

      id = R.id.classFundTransactionsDetailsBlockTitle;
      TextView classFundTransactionsDetailsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionsDetailsBlockTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // ends in ClassCastException instead of the missing-view message.
      return new FragmentClassFundTransactionDetailsBinding((ConstraintLayout) rootView,
          classFundPupilBalanceDetailsProgressLayout, classFundTransactionDetailsAmountContainer,
          classFundTransactionDetailsAmountIcon, classFundTransactionDetailsAmountInfoIcon,
          classFundTransactionDetailsAmountPerPupil,
          classFundTransactionDetailsAmountPerPupilTitle, classFundTransactionDetailsAmountTitle,
          classFundTransactionDetailsAmountValue, classFundTransactionDetailsCreatedByText,
          classFundTransactionDetailsDate, classFundTransactionDetailsEditedByText,
          classFundTransactionDetailsInfoContainer, classFundTransactionDetailsInvolvedTitle,
          classFundTransactionDetailsPupilCount, classFundTransactionDetailsPupilsBlockIcon,
          classFundTransactionDetailsPupilsBlockTitle, classFundTransactionDetailsPupilsRecycler,
          classFundTransactionDetailsScrollView, classFundTransactionDetailsToolbar,
          classFundTransactionsDetailsBlockIcon, classFundTransactionsDetailsBlockTitle);
    }
    // id still holds the resource whose lookup failed. getResourceName gives the full
    // package:type/entry form, for example "com.renvirix:id/classFundTransactionDetailsDate"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so bind never yields a partial binding; when bind was
    // reached through inflate, the exception propagates out of inflate too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
