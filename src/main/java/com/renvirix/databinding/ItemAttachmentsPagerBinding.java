/*
 * Gives typed access to the views of the item_attachments_pager layout under a ConstraintLayout
 * root. These are an ImageViewTouch, three ImageViews, a ProgressBar and three TextViews. inflate
 * creates the tree and hands its root to bind, which looks up the eight child views by id in
 * declaration order. The binding is built only if all eight exist. Otherwise the first missing id
 * is named in a NullPointerException. ItemAttachmentsPagerOpenBtnBinding also calls bind on a view
 * found inside its own layout, so this class can bind a subtree that is not a layout root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ItemAttachmentsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewTouch ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivVideoPreview;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileNotFound;

  @NonNull
  public final TextView tvFileSize;

  private ItemAttachmentsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewTouch ivImage, @NonNull ImageView ivPlay, @NonNull ImageView ivType,
      @NonNull ImageView ivVideoPreview, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvFileName, @NonNull TextView tvFileNotFound,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.ivType = ivType;
    this.ivVideoPreview = ivVideoPreview;
    this.pbProgress = pbProgress;
    this.tvFileName = tvFileName;
    this.tvFileNotFound = tvFileNotFound;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for layout params but not attaching makes the call return the item root itself
    // for bind.
    View root = inflater.inflate(R.layout.item_attachments_pager, parent, false);
    if (attachToParent) {
      // Fails on a null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentsPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    missingId: {
      // All eight lookups happen in this order. For example, if tv_file_name and tv_file_size are
      // both missing, the six views before tv_file_name are found and id holds R.id.tv_file_name
      // at the break. tv_file_not_found and tv_file_size are not searched, and the message names
      // only tv_file_name.
      id = R.id.iv_image;
      ImageViewTouch ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_video_preview;
      ImageView ivVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreview == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_not_found;
      TextView tvFileNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNotFound == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Casting here requires the bound view to be a ConstraintLayout, both for inflated roots and
      // for views passed from another binding.
      return new ItemAttachmentsPagerBinding((ConstraintLayout) rootView, ivImage, ivPlay, ivType,
          ivVideoPreview, pbProgress, tvFileName, tvFileNotFound, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names a single id, the first missing one, even when later views are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
