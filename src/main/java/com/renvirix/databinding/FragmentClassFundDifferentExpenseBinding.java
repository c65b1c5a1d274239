/*
 * Binds the layout for a split expense, with a ConstraintLayout root, to six typed child views:
 * four texts and containers, a participants RecyclerView and a progress overlay. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, and call bind. bind
 * looks the six ids up in a fixed order and throws a NullPointerException naming the first one
 * absent; otherwise it builds an immutable instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Only bind creates instances, so every non-null annotation holds for any object of this class.
 */
public final class FragmentClassFundDifferentExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classFundExpenseDifference;

  @NonNull
  public final LinearLayout classFundExpenseInfoBlockContainer;

  @NonNull
  public final TextView classFundExpenseSelectAllText;

  @NonNull
  public final TextView classFundExpenseTotal;

  /**
   * Uses the same id as the recycler in FragmentClassFundEqualExpenseBinding, so renaming that id
   * affects both bindings.
   */
  @NonNull
  public final RecyclerView classFundParticipantsRecycler;

  /**
   * Shares its id with the progress layout in the equal-expense and base bindings, so all three
   * depend on one id name.
   */
  @NonNull
  public final FrameLayout classFundProgressLayout;

  private FragmentClassFundDifferentExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classFundExpenseDifference,
      @NonNull LinearLayout classFundExpenseInfoBlockContainer,
      @NonNull TextView classFundExpenseSelectAllText, @NonNull TextView classFundExpenseTotal,
      @NonNull RecyclerView classFundParticipantsRecycler,
      @NonNull FrameLayout classFundProgressLayout) {
    this.rootView = rootView;
    this.classFundExpenseDifference = classFundExpenseDifference;
    this.classFundExpenseInfoBlockContainer = classFundExpenseInfoBlockContainer;
    this.classFundExpenseSelectAllText = classFundExpenseSelectAllText;
    this.classFundExpenseTotal = classFundExpenseTotal;
    this.classFundParticipantsRecycler = classFundParticipantsRecycler;
    this.classFundProgressLayout = classFundProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundDifferentExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundDifferentExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // ConstraintLayout; a true here would make bind see parent instead.
    View root = inflater.inflate(R.layout.fragment_class_fund_different_expense, parent, false);
    // Passing true with a null parent throws at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundDifferentExpenseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // Lookups run in declaration order: if both classFundExpenseDifference and
      // classFundExpenseTotal were absent, only the difference id would be reported, since it is
      // checked first.
      id = R.id.classFundExpenseDifference;
      TextView classFundExpenseDifference = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseDifference == null) {
        break missingId;
      }

      id = R.id.classFundExpenseInfoBlockContainer;
      LinearLayout classFundExpenseInfoBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseInfoBlockContainer == null) {
        break missingId;
      }

      id = R.id.classFundExpenseSelectAllText;
      TextView classFundExpenseSelectAllText = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseSelectAllText == null) {
        break missingId;
      }

      id = R.id.classFundExpenseTotal;
      TextView classFundExpenseTotal = ViewBindings.findChildViewById(rootView, id);
      if (classFundExpenseTotal == null) {
        break missingId;
      }

      id = R.id.classFundParticipantsRecycler;
      RecyclerView classFundParticipantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundParticipantsRecycler == null) {
        break missingId;
      }

      id = R.id.classFundProgressLayout;
      FrameLayout classFundProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundProgressLayout == null) {
        break missingId;
      }

      // The root cast runs last, after all six children were found; a root of another class throws
      // ClassCastException here.
      return new FragmentClassFundDifferentExpenseBinding((ConstraintLayout) rootView,
          classFundExpenseDifference, classFundExpenseInfoBlockContainer,
          classFundExpenseSelectAllText, classFundExpenseTotal, classFundParticipantsRecycler,
          classFundProgressLayout);
    }
    // Only reached via a break. For example, it yields "com.renvirix:id/classFundExpenseTotal"
    // when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
