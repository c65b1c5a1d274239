/*
 * Binds the two views of the fragment_class_fund_search_pupil_balance layout, an empty-state
 * TextView and a RecyclerView, under a ConstraintLayout root. The inflate overloads build the tree
 * and pass its root to bind, which looks up both ids and either returns a fully populated instance
 * or throws naming the first id it could not find.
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

public final class FragmentClassFundSearchPupilBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView classFundSearchPupilBalanceEmptyStateText;

  @NonNull
  public final RecyclerView classFundSearchPupilBalanceRecycler;

  private FragmentClassFundSearchPupilBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classFundSearchPupilBalanceEmptyStateText,
      @NonNull RecyclerView classFundSearchPupilBalanceRecycler) {
    this.rootView = rootView;
    this.classFundSearchPupilBalanceEmptyStateText = classFundSearchPupilBalanceEmptyStateText;
    this.classFundSearchPupilBalanceRecycler = classFundSearchPupilBalanceRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundSearchPupilBalanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundSearchPupilBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_class_fund_search_pupil_balance, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundSearchPupilBalanceBinding bind(@NonNull View rootView) {
    int id;
    // If the TextView is missing, the break comes before the RecyclerView is looked up, so the
    // message names classFundSearchPupilBalanceEmptyStateText even when both views are absent.
    missingId: {
      id = R.id.classFundSearchPupilBalanceEmptyStateText;
      TextView classFundSearchPupilBalanceEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchPupilBalanceEmptyStateText == null) {
        break missingId;
      }

      id = R.id.classFundSearchPupilBalanceRecycler;
      RecyclerView classFundSearchPupilBalanceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundSearchPupilBalanceRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a ConstraintLayout.
      return new FragmentClassFundSearchPupilBalanceBinding((ConstraintLayout) rootView,
          classFundSearchPupilBalanceEmptyStateText, classFundSearchPupilBalanceRecycler);
    }
    // getResourceName turns the failing numeric id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
