package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Gives typed access to the views of the item_add_attachment layout: four ImageViews and two
 * TextViews under a ConstraintLayout root. inflate builds the tree and bind fills each field by
 * looking up its id below the root. The instance is built only when every lookup succeeds.
 * Otherwise the first absent id is reported by name in a NullPointerException.
 */
public final class ItemAddAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemAddAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivNewBadge, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSave, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivNewBadge = ivNewBadge;
    this.ivPreview = ivPreview;
    this.ivSave = ivSave;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes this return the inflated item root rather than parent. parent is used only for
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_add_attachment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    // For example, if iv_preview is absent, iv_delete and iv_new_badge are found first. id then
    // holds R.id.iv_preview at the break, and the message names it. iv_save, tv_info and tv_title
    // are never searched.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_new_badge;
      ImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all lookups
      // succeeded.
      return new ItemAddAttachmentBinding((ConstraintLayout) rootView, ivDelete, ivNewBadge,
          ivPreview, ivSave, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message tells which layout entry is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
