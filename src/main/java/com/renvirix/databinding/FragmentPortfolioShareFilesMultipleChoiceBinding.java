/*
 * Holds typed references to the six views with ids in the
 * fragment_portfolio_share_files_multiple_choice layout. inflate inflates the layout and hands its
 * root to bind, which looks up each id in order beneath that root and builds the binding only if
 * all six are found. The first missing id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for the
 * {@code fragment_portfolio_share_files_multiple_choice.xml} layout file. The views used in this layout
 * will be available through specific subclasses, to avoid casting from the generic
 * {@link View} class.
 */
public final class FragmentPortfolioShareFilesMultipleChoiceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton copyFilesButton;

  /**
   * Kept as plain View, so no cast is needed and only View methods are available.
   */
  public final View portfolioDivider;

  public final FrameLayout portfolioProgressLayout;

  public final TextView portfolioSelectAllText;

  public final RecyclerView portfolioSelectFileRecycler;

  public final MaterialToolbar portfolioToolbar;

  /**
   * Private; bind is the only path that creates an instance, and it does so after every lookup has
   * succeeded.
   */
  private FragmentPortfolioShareFilesMultipleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton copyFilesButton, @NonNull View portfolioDivider,
      @NonNull FrameLayout portfolioProgressLayout, @NonNull TextView portfolioSelectAllText,
      @NonNull RecyclerView portfolioSelectFileRecycler,
      @NonNull MaterialToolbar portfolioToolbar) {
    this.rootView = rootView;
    this.copyFilesButton = copyFilesButton;
    this.portfolioDivider = portfolioDivider;
    this.portfolioProgressLayout = portfolioProgressLayout;
    this.portfolioSelectAllText = portfolioSelectAllText;
    this.portfolioSelectFileRecycler = portfolioSelectFileRecycler;
    this.portfolioToolbar = portfolioToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static FragmentPortfolioShareFilesMultipleChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioShareFilesMultipleChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, the view bind searches
    // beneath.
    View root = inflater.inflate(R.layout.fragment_portfolio_share_files_multiple_choice, parent, false);
    // Adding the view manually needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioShareFilesMultipleChoiceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so it still names the failing id after a break.
    int id;
    missingId: {
      id = R.id.copyFilesButton;
      // Returns null when no view beneath rootView has this id, and that null triggers the break.
      MaterialButton copyFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (copyFilesButton == null) {
        break missingId;
      }

      id = R.id.portfolioDivider;
      View portfolioDivider = ViewBindings.findChildViewById(rootView, id);
      if (portfolioDivider == null) {
        break missingId;
      }

      id = R.id.portfolioProgressLayout;
      FrameLayout portfolioProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (portfolioProgressLayout == null) {
        break missingId;
      }

      id = R.id.portfolioSelectAllText;
      TextView portfolioSelectAllText = ViewBindings.findChildViewById(rootView, id);
      if (portfolioSelectAllText == null) {
        break missingId;
      }

      id = R.id.portfolioSelectFileRecycler;
      RecyclerView portfolioSelectFileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (portfolioSelectFileRecycler == null) {
        break missingId;
      }

      id = R.id.portfolioToolbar;
      MaterialToolbar portfolioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (portfolioToolbar == null) {
        break missingId;
      }

      // Cast happens only after all six views are found; a root of another class throws
      // ClassCastException rather than the missing-id exception.
      return new FragmentPortfolioShareFilesMultipleChoiceBinding((ConstraintLayout) rootView,
          copyFilesButton, portfolioDivider, portfolioProgressLayout, portfolioSelectAllText,
          portfolioSelectFileRecycler, portfolioToolbar);
    }
    // Converts the int id into a name such as package:id/portfolioToolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
