/*
 * Binds the text-message row, rooted at a FrameLayout, to typed fields for its ten required
 * children; two of those fields are nested bindings rather than plain views. Construction always
 * goes through bind, either directly or through inflate. bind looks up each child in a fixed order
 * and wraps the show-more and quoted-message subtrees in their own binding classes. It calls the
 * private constructor only when every lookup succeeded, so a returned instance has no null field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.colapsing_viewer.CollapsingRichViewer;

public final class ItemConversationTextMessageBinding implements ViewBinding {
  /**
   * No public field refers to the root, unlike in the participant-info binding; reach it only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding rather than a View, so its inner views are reached through that object's own
   * fields.
   */
  @NonNull
  public final ItemConversationChatShowMoreBinding btnShowMore;

  @NonNull
  public final ItemChatQuotedMessageBinding cvQuotedMessage;

  @NonNull
  public final ImageView ivIndicator;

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

  @NonNull
  public final TextView tvTranslationTitle;

  @NonNull
  public final TextView tvUserInitials;

  /**
   * Private: only bind calls it, and only after checking every argument for null.
   */
  private ItemConversationTextMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ItemConversationChatShowMoreBinding btnShowMore,
      @NonNull ItemChatQuotedMessageBinding cvQuotedMessage, @NonNull ImageView ivIndicator,
      @NonNull CollapsingRichViewer reMessage, @NonNull RecyclerView rvMessageAttachments,
      @NonNull TextView tvAuthor, @NonNull TextView tvDateTime, @NonNull TextView tvEditedDate,
      @NonNull TextView tvTranslationTitle, @NonNull TextView tvUserInitials) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.cvQuotedMessage = cvQuotedMessage;
    this.ivIndicator = ivIndicator;
    this.reMessage = reMessage;
    this.rvMessageAttachments = rvMessageAttachments;
    this.tvAuthor = tvAuthor;
    this.tvDateTime = tvDateTime;
    this.tvEditedDate = tvEditedDate;
    this.tvTranslationTitle = tvTranslationTitle;
    this.tvUserInitials = tvUserInitials;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so root layout attributes that depend on a parent's LayoutParams are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets LayoutParams come from parent without attaching; the addView below
    // does the attaching instead. Calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_conversation_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationTextMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_show_more;
      // Looked up as a plain View because the nested binding receives it as its root and does its
      // own typing.
      View btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }
      // The nested bind runs before the later children are checked. If one of those is missing,
      // this nested binding is built and then dropped.
      ItemConversationChatShowMoreBinding binding_btnShowMore = ItemConversationChatShowMoreBinding.bind(btnShowMore);

      id = R.id.cv_quoted_message;
      View cvQuotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvQuotedMessage == null) {
        break missingId;
      }
      ItemChatQuotedMessageBinding binding_cvQuotedMessage = ItemChatQuotedMessageBinding.bind(cvQuotedMessage);

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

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

      id = R.id.tv_translation_title;
      TextView tvTranslationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_initials;
      TextView tvUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInitials == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all checks. A root of another type
      // therefore fails with ClassCastException only once every child was found.
      return new ItemConversationTextMessageBinding((FrameLayout) rootView, binding_btnShowMore,
          binding_cvQuotedMessage, ivIndicator, reMessage, rvMessageAttachments, tvAuthor,
          tvDateTime, tvEditedDate, tvTranslationTitle, tvUserInitials);
    }
    // Names only the first id that failed, e.g. "com.renvirix:id/tv_author" if the author view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
