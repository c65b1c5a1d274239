/*
 * Wraps the fragment_discussion_attachments layout in an object holding typed references to an
 * add-file button, a progress frame, an empty-state layout and a recycler view. The
 * ConstraintLayout root is kept both as rootView and as clRoot. inflate builds the tree detached
 * and passes it to bind, which checks the children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDiscussionAttachmentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same root in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddFile;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final LinearLayout llEmptyAttachments;

  @NonNull
  public final RecyclerView rvAttachments;

  private FragmentDiscussionAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddFile, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flProgressLayout, @NonNull LinearLayout llEmptyAttachments,
      @NonNull RecyclerView rvAttachments) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.llEmptyAttachments = llEmptyAttachments;
    this.rvAttachments = rvAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the layout root comes back. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_discussion_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_file;
      MaterialButton btnAddFile = rootView.findViewById(id);
      if (btnAddFile == null) {
        break missingId;
      }

      // This cast sits between lookups. If btn_add_file is missing, the id error wins; otherwise a
      // root that is not a ConstraintLayout throws ClassCastException here, before
      // fl_progress_layout is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = rootView.findViewById(id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty_attachments;
      LinearLayout llEmptyAttachments = rootView.findViewById(id);
      if (llEmptyAttachments == null) {
        break missingId;
      }

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = rootView.findViewById(id);
      if (rvAttachments == null) {
        break missingId;
      }

      return new FragmentDiscussionAttachmentsBinding((ConstraintLayout) rootView, btnAddFile,
          clRoot, flProgressLayout, llEmptyAttachments, rvAttachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
