/*
 * Binds the shared-file item, a LinearLayout root with delete, download and preview images and
 * creator, name and shared-date text views, to typed fields. Both inflate methods end in bind.
 * bind looks up the six children by id in a fixed order: the three images first, then the three
 * text views. It builds the holder only if none is missing, and otherwise throws
 * NullPointerException naming the first id in that order that has no view.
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

public final class ItemConversationFileBinding implements ViewBinding {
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

  private ItemConversationFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPreview,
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
  public static ItemConversationFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and calls parent.addView itself when attachToParent is true; that
   * case needs a non-null parent.
   */
  @NonNull
  public static ItemConversationFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationFileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this labeled block and skips the constructor, which is reached only when
    // all six lookups returned a view.
    missingId: {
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

      // The LinearLayout cast runs last, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemConversationFileBinding((LinearLayout) rootView, ivDelete, ivDownload,
          ivPreview, tvCreatorName, tvName, tvSharedDate);
    }
    // For example, if only the shared-date view is absent, the first five lookups pass and the
    // message ends in id/tv_shared_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
