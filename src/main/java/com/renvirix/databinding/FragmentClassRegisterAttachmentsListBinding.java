/*
 * Holds the views of the fragment_class_register_attachments_list layout: the root itself under a
 * second name, and six views found by id below it. inflate builds the tree from that layout and
 * hands it to bind. bind casts the root first, then runs the six lookups in order, throwing a
 * NullPointerException that names the first absent id. A returned binding therefore has every
 * field non-null, and clRoot and getRoot() yield the same object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentClassRegisterAttachmentsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root cast, so it always equals rootView and can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaterialButton classRegisterAttachmentListAddFileButton;

  @NonNull
  public final ConstraintLayout classRegisterAttachmentListEmptyView;

  @NonNull
  public final ImageView classRegisterAttachmentListEmptyViewIcon;

  @NonNull
  public final FrameLayout classRegisterAttachmentListProgressLayout;

  @NonNull
  public final RecyclerView classRegisterAttachmentListRecycler;

  @NonNull
  public final MaterialToolbar classRegisterAttachmentListToolbar;

  private FragmentClassRegisterAttachmentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull MaterialButton classRegisterAttachmentListAddFileButton,
      @NonNull ConstraintLayout classRegisterAttachmentListEmptyView,
      @NonNull ImageView classRegisterAttachmentListEmptyViewIcon,
      @NonNull FrameLayout classRegisterAttachmentListProgressLayout,
      @NonNull RecyclerView classRegisterAttachmentListRecycler,
      @NonNull MaterialToolbar classRegisterAttachmentListToolbar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.classRegisterAttachmentListAddFileButton = classRegisterAttachmentListAddFileButton;
    this.classRegisterAttachmentListEmptyView = classRegisterAttachmentListEmptyView;
    this.classRegisterAttachmentListEmptyViewIcon = classRegisterAttachmentListEmptyViewIcon;
    this.classRegisterAttachmentListProgressLayout = classRegisterAttachmentListProgressLayout;
    this.classRegisterAttachmentListRecycler = classRegisterAttachmentListRecycler;
    this.classRegisterAttachmentListToolbar = classRegisterAttachmentListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRegisterAttachmentsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRegisterAttachmentsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching, if requested, is done
    // by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_register_attachments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike in a lookup, the cast of rootView happens before any search, so a root that is not a
   * ConstraintLayout fails at once with ClassCastException, even when all six child views exist.
   */
  @NonNull
  public static FragmentClassRegisterAttachmentsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as clRoot; no id is assigned for it, so it can never be the id named in
      // the exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // If the add-file button is absent, id still holds its id at the break and the other five
      // lookups are skipped; for example, a missing button and a missing toolbar together report
      // only the button.
      id = R.id.classRegisterAttachmentListAddFileButton;
      MaterialButton classRegisterAttachmentListAddFileButton = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterAttachmentListAddFileButton == null) {
        break missingId;
      }

      id = R.id.classRegisterAttachmentListEmptyView;
      ConstraintLayout classRegisterAttachmentListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterAttachmentListEmptyView == null) {
        break missingId;
      }

      id = R.id.classRegisterAttachmentListEmptyViewIcon;
      ImageView classRegisterAttachmentListEmptyViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterAttachmentListEmptyViewIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterAttachmentListProgressLayout;
      FrameLayout classRegisterAttachmentListProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterAttachmentListProgressLayout == null) {
        break missingId;
      }

      id = R.id.classRegisterAttachmentListRecycler;
      RecyclerView classRegisterAttachmentListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterAttachmentListRecycler == null) {
        break missingId;
      }

      id = R.id.classRegisterAttachmentListToolbar;
      MaterialToolbar classRegisterAttachmentListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterAttachmentListToolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as clRoot, so both fields hold
      // the same ConstraintLayout.
      return new FragmentClassRegisterAttachmentsListBinding((ConstraintLayout) rootView, clRoot,
          classRegisterAttachmentListAddFileButton, classRegisterAttachmentListEmptyView,
          classRegisterAttachmentListEmptyViewIcon, classRegisterAttachmentListProgressLayout,
          classRegisterAttachmentListRecycler, classRegisterAttachmentListToolbar);
    }
    // The exception message names the missing id by its full resource name, for example
    // "com.renvirix:id/classRegisterAttachmentListToolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the exception also propagates out of inflate, and if
    // attachToParent was true the tree has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
