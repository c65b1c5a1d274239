/*
 * Gives typed access to the empty-state TextView and the RecyclerView of the
 * fragment_class_fund_search_transaction layout, rooted in a ConstraintLayout. Both inflate
 * overloads end in bind, which resolves the two ids in order and returns an instance only when
 * both exist; otherwise it throws with the name of the first id it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentClassFundSearchTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classFundSearchTransactionsEmptyStateText;

  @NonNull
  public final RecyclerView classFundSearchTransactionsRecycler;

  private FragmentClassFundSearchTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classFundSearchTransactionsEmptyStateText,
      @NonNull RecyclerView classFundSearchTransactionsRecycler) {
    this.rootView = rootView;
    this.classFundSearchTransactionsEmptyStateText = classFundSearchTransactionsEmptyStateText;
    this.classFundSearchTransactionsRecycler = classFundSearchTransactionsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundSearchTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundSearchTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result equal to the layout's root while still
    // taking layout params from parent; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_class_fund_search_transaction, parent, false);
    // parent must not be null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundSearchTransactionBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides the report: a missing empty-state text stops the block before
    // the recycler is checked, so id then names classFundSearchTransactionsEmptyStateText.
    missingId: {
      id = R.id.classFundSearchTransactionsEmptyStateText;
      TextView classFundSearchTransactionsEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchTransactionsEmptyStateText == null) {
        break missingId;
      }

      id = R.id.classFundSearchTransactionsRecycler;
      RecyclerView classFundSearchTransactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchTransactionsRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException only
      // after both views were found.
      return new FragmentClassFundSearchTransactionBinding((ConstraintLayout) rootView,
          classFundSearchTransactionsEmptyStateText, classFundSearchTransactionsRecycler);
    }
    // Converts the id left by the break into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
