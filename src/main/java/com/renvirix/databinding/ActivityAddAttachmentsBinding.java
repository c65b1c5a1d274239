/*
 * Binds the activity_add_attachments layout's button, empty-state layout, list and toolbar to
 * final fields under a ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind checks the four ids in order and stops at the first absent one, turning its resource name
 * into a NullPointerException. On success every field is non-null for the binding's lifetime.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityAddAttachmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddFile;

  @NonNull
  public final LinearLayout emptyAttachmentsLayout;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAddAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddFile, @NonNull LinearLayout emptyAttachmentsLayout,
      @NonNull RecyclerView rvAttachments, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.emptyAttachmentsLayout = emptyAttachmentsLayout;
    this.rvAttachments = rvAttachments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_attachments, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddFile;
      MaterialButton btnAddFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.empty_attachments_layout;
      LinearLayout emptyAttachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ActivityAddAttachmentsBinding((ConstraintLayout) rootView, btnAddFile,
          emptyAttachmentsLayout, rvAttachments, toolbar);
    }
    // getResourceName turns the failing id, for example R.id.rvAttachments, into its full
    // package:id/rvAttachments name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
