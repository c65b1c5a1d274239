/*
 * Binds the teacher layout to its ConstraintLayout root and one required FrameLayout found under
 * the id fragmentContainer. Either inflate overload inflates the layout detached and passes the
 * root to bind, which refuses to build a binding without the container.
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

public final class FragmentPortfolioTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentPortfolioTeacherBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPortfolioTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller gets an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because addView below does the
    // attaching; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioTeacherBinding bind(@NonNull View rootView) {
    // If no child has this id, the exception message gives its resource name instead of the bare
    // number.
    int id = R.id.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPortfolioTeacherBinding((ConstraintLayout) rootView, fragmentContainer);
  }
}
