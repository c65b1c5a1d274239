/*
 * Binds the personal variant of the text-message row. It uses the same FrameLayout root and lookup
 * scheme as the plain text-message binding, but has seven required children, leaving out the
 * indicator, translation title and initials views. inflate delegates to bind, which checks each
 * child in order and wraps the show-more and quoted-message subtrees in nested bindings. The
 * private constructor runs only after all checks pass. Any absent child aborts the bind with a
 * NullPointerException that names the first one found missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.colapsing_viewer.CollapsingRichViewer;

public final class ItemConversationTextMessagePersonalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemConversationChatShowMoreBinding btnShowMore;

  @NonNull
  public final ItemChatQuotedMessageBinding cvQuotedMessage;

  @NonNull
  public final CollapsingRichViewer reMessage;

  @NonNull
  public final RecyclerView rvMessageAttachments;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvEditedDate;

  /**
   * Reachable only from bind, which ensures that every argument is non-null.
   */
  private ItemConversationTextMessagePersonalBinding(@NonNull FrameLayout rootView,
      @NonNull ItemConversationChatShowMoreBinding btnShowMore,
      @NonNull ItemChatQuotedMessageBinding cvQuotedMessage,
      @NonNull CollapsingRichViewer reMessage, @NonNull RecyclerView rvMessageAttachments,
      @NonNull TextView tvAuthor, @NonNull TextView tvDateTime, @NonNull TextView tvEditedDate) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.cvQuotedMessage = cvQuotedMessage;
    this.reMessage = reMessage;
    this.rvMessageAttachments = rvMessageAttachments;
    this.tvAuthor = tvAuthor;
    this.tvDateTime = tvDateTime;
    this.tvEditedDate = tvEditedDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationTextMessagePersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that need a parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationTextMessagePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching the view; attaching is left to addView.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_conversation_text_message_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationTextMessagePersonalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_show_more;
      // Found as a plain View so that the nested binding can take it as its root.
      View btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }
      // Built before the remaining checks, so a later missing child discards this nested binding
      // along with everything else.
      ItemConversationChatShowMoreBinding binding_btnShowMore = ItemConversationChatShowMoreBinding.bind(btnShowMore);

      id = R.id.cv_quoted_message;
      View cvQuotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvQuotedMessage == null) {
        break missingId;
      }
      ItemChatQuotedMessageBinding binding_cvQuotedMessage = ItemChatQuotedMessageBinding.bind(cvQuotedMessage);

      id = R.id.re_message;
      CollapsingRichViewer reMessage = ViewBindings.findChildViewById(rootView, id);
      if (reMessage == null) {
        break missingId;
      }

      id = R.id.rv_message_attachments;
      RecyclerView rvMessageAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageAttachments == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_edited_date;
      TextView tvEditedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedDate == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seven lookups succeed.
      return new ItemConversationTextMessagePersonalBinding((FrameLayout) rootView,
          binding_btnShowMore, binding_cvQuotedMessage, reMessage, rvMessageAttachments, tvAuthor,
          tvDateTime, tvEditedDate);
    }
    // getResourceName turns the int id into package:type/entry form, for example
    // "com.renvirix:id/re_message" when the rich-text viewer is absent. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
