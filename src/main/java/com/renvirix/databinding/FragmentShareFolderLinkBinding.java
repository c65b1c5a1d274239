/*
 * Gives typed access to four views of the fragment_share_folder_link layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout detached from any parent and pass
 * the result to bind. bind looks up the progress frame, the fragment container, the close button
 * and the app bar by id in that order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentShareFolderLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final AppBarLayout toolbar;

  /**
   * Only bind calls this, and only after all four lookups succeeded, so no field is ever null.
   */
  private FragmentShareFolderLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageButton ibClose, @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.fragmentContainer = fragmentContainer;
    this.ibClose = ibClose;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareFolderLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareFolderLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always the layout's own root. If attachToParent is set, the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_share_folder_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareFolderLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other type fails with
      // ClassCastException rather than a missing-view message.
      return new FragmentShareFolderLinkBinding((ConstraintLayout) rootView, flProgress,
          fragmentContainer, ibClose, toolbar);
    }
    // id still holds the value set just before the failed lookup. For example, a missing ib_close
    // reports ib_close, because toolbar was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
