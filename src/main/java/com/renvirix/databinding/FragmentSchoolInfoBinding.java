/*
 * Binds fragment_school_info, whose root is a LinearLayout, to six typed child views. inflate
 * builds the tree and delegates to bind. bind resolves each child by ID and constructs the binding
 * only when every one was found; otherwise it throws a NullPointerException that names the first
 * missing ID.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSchoolInfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPlaceholder;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView rvSchoolInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPlaceholder;

  private FragmentSchoolInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPlaceholder, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flRoot, @NonNull RecyclerView rvSchoolInfo,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.clPlaceholder = clPlaceholder;
    this.flProgress = flProgress;
    this.flRoot = flRoot;
    this.rvSchoolInfo = rvSchoolInfo;
    this.toolbar = toolbar;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not parent; attaching, if asked for, is
    // the separate addView below.
    View root = inflater.inflate(R.layout.fragment_school_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInfoBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      // The check order fixes which ID is reported: if fl_progress and tv_placeholder were both
      // absent, the error would name fl_progress.
      id = R.id.cl_placeholder;
      ConstraintLayout clPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceholder == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.rv_school_info;
      RecyclerView rvSchoolInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvSchoolInfo == null) {
        break missingId;
      }

      // R.id.toolbar is a MaterialToolbar in this layout, while the attachment layouts bind the
      // same ID as an AppBarLayout.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_placeholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      return new FragmentSchoolInfoBinding((LinearLayout) rootView, clPlaceholder, flProgress,
          flRoot, rvSchoolInfo, toolbar, tvPlaceholder);
    }
    // Converts the stored numeric ID into its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
