/*
 * Binds the chat attachment item, a CardView root holding an image preview and a file name text
 * view, to typed fields. Both inflate methods end in bind. bind casts the root as the container
 * card, then looks up the two children by id, and throws with the missing view's resource name if
 * either is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemConversationChatAttachmentBinding implements ViewBinding {
  /**
   * Root card, the same object as cvAttachmentContainer.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAttachmentContainer;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final TextView tvFileName;

  private ItemConversationChatAttachmentBinding(@NonNull CardView rootView,
      @NonNull CardView cvAttachmentContainer, @NonNull ImageView ivImagePreview,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.cvAttachmentContainer = cvAttachmentContainer;
    this.ivImagePreview = ivImagePreview;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_chat_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationChatAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor; id then holds whichever of the two lookups, preview first,
    // found nothing.
    missingId: {
      // The container is the root itself, not a child found by id, and no id is set before this
      // cast. A root of another type throws ClassCastException here, not the missing-view error.
      CardView cvAttachmentContainer = (CardView) rootView;

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemConversationChatAttachmentBinding((CardView) rootView, cvAttachmentContainer,
          ivImagePreview, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
