/*
 * Binds the fragment_portfolio_parent layout, a ConstraintLayout root with a single FrameLayout
 * container, so callers can reach the container as fragmentContainer. inflate creates the tree,
 * and bind checks that the container exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentPortfolioParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentPortfolioParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching happens in the
    // conditional below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_portfolio_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the break path is taken only when fragmentContainer is absent, and
    // the exception then names that ID.
    missingId: {
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }

      // bind must receive a ConstraintLayout root, or this cast throws ClassCastException.
      return new FragmentPortfolioParentBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
