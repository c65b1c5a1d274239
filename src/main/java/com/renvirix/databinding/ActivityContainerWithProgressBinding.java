/*
 * Binds the activity_container_with_progress layout: a fragment container and a progress layout
 * looked up as children, plus the root FrameLayout exposed as flRoot. inflate creates the tree and
 * passes it to bind, which finds the two children in order and throws, naming the first missing
 * id, if either is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ActivityContainerWithProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView flContainer;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final FrameLayout flRoot;

  private ActivityContainerWithProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView flContainer, @NonNull FrameLayout flProgressLayout,
      @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flProgressLayout = flProgressLayout;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; attaching, when asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.activity_container_with_progress, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerWithProgressBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // fl_container is checked before fl_progress_layout, so it is the one named if both are
    // missing.
    missingId: {
      id = R.id.fl_container;
      FragmentContainerView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      // flRoot is the root view itself, so it is cast rather than looked up, and it is the same
      // object that getRoot returns.
      FrameLayout flRoot = (FrameLayout) rootView;

      return new ActivityContainerWithProgressBinding((FrameLayout) rootView, flContainer,
          flProgressLayout, flRoot);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
