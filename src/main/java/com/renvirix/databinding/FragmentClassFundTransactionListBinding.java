/*
 * Holds the four views of the fragment_class_fund_transaction_list layout, found by id below a
 * ConstraintLayout root. inflate builds the tree from that layout and passes its root to bind.
 * bind checks each view in turn and throws a NullPointerException naming the first absent id, so
 * every field of a returned binding is non-null.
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

public final class FragmentClassFundTransactionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classFundTransactionListEmptyView;

  @NonNull
  public final FrameLayout classFundTransactionListProgressLayout;

  @NonNull
  public final RecyclerView classFundTransactionsRecycler;

  /**
   * Looked up last in bind, so its id is reported only when the three views before it were all
   * found.
   */
  @NonNull
  public final TextView classRegisterEntryListEmptyViewText;

  private FragmentClassFundTransactionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classFundTransactionListEmptyView,
      @NonNull FrameLayout classFundTransactionListProgressLayout,
      @NonNull RecyclerView classFundTransactionsRecycler,
      @NonNull TextView classRegisterEntryListEmptyViewText) {
    this.rootView = rootView;
    this.classFundTransactionListEmptyView = classFundTransactionListEmptyView;
    this.classFundTransactionListProgressLayout = classFundTransactionListProgressLayout;
    this.classFundTransactionsRecycler = classFundTransactionsRecycler;
    this.classRegisterEntryListEmptyViewText = classRegisterEntryListEmptyViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundTransactionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundTransactionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_fund_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundTransactionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so with both the empty view and the recycler missing, the
    // message names classFundTransactionListEmptyView, the first of the four checks.
    missingId: {
      id = R.id.classFundTransactionListEmptyView;
      LinearLayout classFundTransactionListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionListEmptyView == null) {
        break missingId;
      }

      id = R.id.classFundTransactionListProgressLayout;
      FrameLayout classFundTransactionListProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionListProgressLayout == null) {
        break missingId;
      }

      id = R.id.classFundTransactionsRecycler;
      RecyclerView classFundTransactionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classFundTransactionsRecycler == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryListEmptyViewText;
      TextView classRegisterEntryListEmptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryListEmptyViewText == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root of another type raises
      // ClassCastException, not the missing-view message.
      return new FragmentClassFundTransactionListBinding((ConstraintLayout) rootView,
          classFundTransactionListEmptyView, classFundTransactionListProgressLayout,
          classFundTransactionsRecycler, classRegisterEntryListEmptyViewText);
    }
    // id holds the last id assigned before the break, which is exactly the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
