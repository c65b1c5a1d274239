/*
 * Binds item_class_register_attachment, a LinearLayout row with three image views and three text
 * views. inflate creates the tree, attaches it only when asked, and passes it to bind, which
 * checks six ids in a fixed order. The first id with no matching view ends the search and is named
 * in the thrown NullPointerException. Otherwise bind returns a binding with all six views and the
 * root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemClassRegisterAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSharedDate;

  /**
   * Takes views already checked for null by bind; it does no checks of its own.
   */
  private ItemClassRegisterAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivPreview,
      @NonNull TextView tvCreatorName, @NonNull TextView tvName, @NonNull TextView tvSharedDate) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivPreview = ivPreview;
    this.tvCreatorName = tvCreatorName;
    this.tvName = tvName;
    this.tvSharedDate = tvSharedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRegisterAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRegisterAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_register_attachment, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly;
    // the null check is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRegisterAttachmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The three image views are looked up first; for example, if both iv_preview and tv_name are
      // absent, the search stops at iv_preview and the message names it.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shared_date;
      TextView tvSharedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the child views were found under
      // it, so the binding and its fields describe one tree.
      return new ItemClassRegisterAttachmentBinding((LinearLayout) rootView, ivDelete, ivDownload,
          ivPreview, tvCreatorName, tvName, tvSharedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
