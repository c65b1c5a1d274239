/*
 * Binds the equal-expense layout, with a ConstraintLayout root, to four typed child views: an info
 * container, a select-all text, a participants RecyclerView and a progress overlay. Both inflate
 * overloads inflate unattached, optionally add the root to a parent, then call bind. bind looks
 * each id up in order, throws a NullPointerException naming the first one absent, and only
 * otherwise constructs the binding.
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
 * Constructed only from bind, so each field of an instance is non-null.
 */
public final class FragmentClassFundEqualExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classFundEqualExpenseInfoBlockContainer;

  @NonNull
  public final TextView classFundEqualExpenseSelectAllText;

  /**
   * Same recycler and progress ids as FragmentClassFundDifferentExpenseBinding, so a layout change
   * to either id must keep both layouts in step.
   */
  @NonNull
  public final RecyclerView classFundParticipantsRecycler;

  @NonNull
  public final FrameLayout classFundProgressLayout;

  private FragmentClassFundEqualExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classFundEqualExpenseInfoBlockContainer,
      @NonNull TextView classFundEqualExpenseSelectAllText,
      @NonNull RecyclerView classFundParticipantsRecycler,
      @NonNull FrameLayout classFundProgressLayout) {
    this.rootView = rootView;
    this.classFundEqualExpenseInfoBlockContainer = classFundEqualExpenseInfoBlockContainer;
    this.classFundEqualExpenseSelectAllText = classFundEqualExpenseSelectAllText;
    this.classFundParticipantsRecycler = classFundParticipantsRecycler;
    this.classFundProgressLayout = classFundProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundEqualExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundEqualExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching through inflate
    // would hand bind the parent instead.
    View root = inflater.inflate(R.layout.fragment_class_fund_equal_expense, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundEqualExpenseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // A view with this id of a class other than LinearLayout throws ClassCastException at the
      // assignment rather than breaking out.
      id = R.id.classFundEqualExpenseInfoBlockContainer;
      LinearLayout classFundEqualExpenseInfoBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundEqualExpenseInfoBlockContainer == null) {
        break missingId;
      }

      id = R.id.classFundEqualExpenseSelectAllText;
      TextView classFundEqualExpenseSelectAllText = ViewBindings.findChildViewById(rootView, id);
      if (classFundEqualExpenseSelectAllText == null) {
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

      // Reached only after all four lookups succeed; the root cast happens here, so a wrong root
      // class is found last.
      return new FragmentClassFundEqualExpenseBinding((ConstraintLayout) rootView,
          classFundEqualExpenseInfoBlockContainer, classFundEqualExpenseSelectAllText,
          classFundParticipantsRecycler, classFundProgressLayout);
    }
    // Only reached via a break. For example, it yields
    // "com.renvirix:id/classFundProgressLayout" when the progress layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is the type a caller must catch for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
