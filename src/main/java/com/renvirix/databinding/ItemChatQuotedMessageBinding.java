/*
 * Holds the views of item_chat_quoted_message, whose CardView root is also returned as
 * cvAttachmentContainer, plus the interlocutor-name and quoted-message text views. inflate builds
 * the tree and defers to bind, which casts the root, then finds the two text views in order and
 * throws on the first one missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemChatQuotedMessageBinding implements ViewBinding {
  /**
   * Same object as cvAttachmentContainer; both are the card at the top of the layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAttachmentContainer;

  @NonNull
  public final TextView tvInterlocutorName;

  @NonNull
  public final TextView tvQuotedMessage;

  private ItemChatQuotedMessageBinding(@NonNull CardView rootView,
      @NonNull CardView cvAttachmentContainer, @NonNull TextView tvInterlocutorName,
      @NonNull TextView tvQuotedMessage) {
    this.rootView = rootView;
    this.cvAttachmentContainer = cvAttachmentContainer;
    this.tvInterlocutorName = tvInterlocutorName;
    this.tvQuotedMessage = tvQuotedMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatQuotedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatQuotedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the card as the returned view even when a parent is given.
    View root = inflater.inflate(R.layout.item_chat_quoted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatQuotedMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-CardView root fails with ClassCastException
      // before missing children are reported.
      CardView cvAttachmentContainer = (CardView) rootView;

      id = R.id.tv_interlocutor_name;
      TextView tvInterlocutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInterlocutorName == null) {
        break missingId;
      }

      id = R.id.tv_quoted_message;
      TextView tvQuotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotedMessage == null) {
        break missingId;
      }

      return new ItemChatQuotedMessageBinding((CardView) rootView, cvAttachmentContainer,
          tvInterlocutorName, tvQuotedMessage);
    }
    // Only reachable by a break, so id has been set at least once here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
