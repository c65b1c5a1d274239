/*
 * Gives typed access to the views of one attachment entry: a preview image, a download icon, a
 * name and a size text under a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind checks the four child views in order and fails fast with the first missing id. The
 * flItem field is not a child but the root view itself, so it and getRoot return the same object.
 */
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

public final class ItemSchoolInfoAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flItem;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private constructor; callers obtain instances only through bind or inflate.
   */
  private ItemSchoolInfoAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flItem, @NonNull ImageView ivDownload,
      @NonNull ImageView ivPreview, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.ivDownload = ivDownload;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolInfoAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; attach getRoot to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolInfoAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the item root; the parent, when given, only
    // provides layout params. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_school_info_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolInfoAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flItem is the root itself, taken by a cast before id is ever set. That is allowed because
      // no break can run before the first id assignment below. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout flItem = (ConstraintLayout) rootView;

      // From here each lookup first records its id, so a break leaves the first missing one in id.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is passed again as the first argument, so rootView and flItem always match.
      return new ItemSchoolInfoAttachmentBinding((ConstraintLayout) rootView, flItem, ivDownload,
          ivPreview, tvName, tvSize);
    }
    // The numeric id becomes a resource name in the form package:id/tv_name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
