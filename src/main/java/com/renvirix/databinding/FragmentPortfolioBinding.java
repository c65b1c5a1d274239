/*
 * Binds the fragment_portfolio layout: a ConstraintLayout root holding a progress frame and a
 * container frame. bind resolves both frames by ID and exposes them as final fields. Either
 * inflate overload inflates the layout and then calls bind, which throws and names the first
 * required ID it cannot find.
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

public final class FragmentPortfolioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentPortfolioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup records its ID and breaks to the throw after this block. flProgress is checked
    // before fragmentContainer, so if both are absent only fl_progress is named.
    missingId: {
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, R.id.fl_progress);
      if (flProgress == null) {
        id = R.id.fl_progress;
        break missingId;
      }

      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }

      // Casting rootView to ConstraintLayout means bind must receive the root of this layout; any
      // other root type throws ClassCastException.
      return new FragmentPortfolioBinding((ConstraintLayout) rootView, flProgress,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
