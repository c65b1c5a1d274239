/*
 * Binds the discussion row, a ConstraintLayout root that holds fourteen typed references: a nested
 * status container, the root itself as clRoot, six icons and six text fields. inflate forwards to
 * bind, which resolves thirteen children by id in a fixed order and then passes all of them to the
 * private constructor. No instance is built unless every lookup succeeds. A missing child raises a
 * NullPointerException naming only the first id that failed.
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

public final class ItemDiscussionBinding implements ViewBinding {
  /**
   * The same object as clRoot; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, unlike clRoot, so it is a separate ConstraintLayout from the root.
   */
  @NonNull
  public final ConstraintLayout clMessageStatusContainer;

  /**
   * Filled from a cast of the root view in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAttachmentsIcon;

  /**
   * Both the locked and the open avatar images are required; bind fails if either one is absent.
   */
  @NonNull
  public final ImageView ivAvatarDiscussionLocked;

  @NonNull
  public final ImageView ivAvatarDiscussionOpen;

  @NonNull
  public final ImageView ivMessagesIcon;

  @NonNull
  public final ImageView ivParticipantsIcon;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final TextView tvAttachmentsCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscussionContent;

  @NonNull
  public final TextView tvDiscussionTopic;

  @NonNull
  public final TextView tvMessagesCount;

  @NonNull
  public final TextView tvParticipantsCount;

  /**
   * Private, so only bind can create instances, after all thirteen lookups have passed.
   */
  private ItemDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessageStatusContainer, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivAttachmentsIcon, @NonNull ImageView ivAvatarDiscussionLocked,
      @NonNull ImageView ivAvatarDiscussionOpen, @NonNull ImageView ivMessagesIcon,
      @NonNull ImageView ivParticipantsIcon, @NonNull ImageView ivRedDot,
      @NonNull TextView tvAttachmentsCount, @NonNull TextView tvDate,
      @NonNull TextView tvDiscussionContent, @NonNull TextView tvDiscussionTopic,
      @NonNull TextView tvMessagesCount, @NonNull TextView tvParticipantsCount) {
    this.rootView = rootView;
    this.clMessageStatusContainer = clMessageStatusContainer;
    this.clRoot = clRoot;
    this.ivAttachmentsIcon = ivAttachmentsIcon;
    this.ivAvatarDiscussionLocked = ivAvatarDiscussionLocked;
    this.ivAvatarDiscussionOpen = ivAvatarDiscussionOpen;
    this.ivMessagesIcon = ivMessagesIcon;
    this.ivParticipantsIcon = ivParticipantsIcon;
    this.ivRedDot = ivRedDot;
    this.tvAttachmentsCount = tvAttachmentsCount;
    this.tvDate = tvDate;
    this.tvDiscussionContent = tvDiscussionContent;
    this.tvDiscussionTopic = tvDiscussionTopic;
    this.tvMessagesCount = tvMessagesCount;
    this.tvParticipantsCount = tvParticipantsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root layout attributes needing a parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; addView below attaches the view when asked.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_message_status_container;
      // Checked before the root cast below. If the status container is missing, the error is the
      // missing-view exception even when the root is not a ConstraintLayout.
      ConstraintLayout clMessageStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMessageStatusContainer == null) {
        break missingId;
      }

      // The cast comes after the first lookup. If the container was found but the root is another
      // type, this throws ClassCastException rather than the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The remaining lookups check the icons, then the texts. Their order decides which id is
      // named when several are missing: with both iv_red_dot and tv_date absent, only iv_red_dot
      // is reported.
      id = R.id.iv_attachments_icon;
      ImageView ivAttachmentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentsIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar_discussion_locked;
      ImageView ivAvatarDiscussionLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDiscussionLocked == null) {
        break missingId;
      }

      id = R.id.iv_avatar_discussion_open;
      ImageView ivAvatarDiscussionOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDiscussionOpen == null) {
        break missingId;
      }

      id = R.id.iv_messages_icon;
      ImageView ivMessagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagesIcon == null) {
        break missingId;
      }

      id = R.id.iv_participants_icon;
      ImageView ivParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tv_attachments_count;
      TextView tvAttachmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_discussion_content;
      TextView tvDiscussionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionContent == null) {
        break missingId;
      }

      id = R.id.tv_discussion_topic;
      TextView tvDiscussionTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionTopic == null) {
        break missingId;
      }

      id = R.id.tv_messages_count;
      TextView tvMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesCount == null) {
        break missingId;
      }

      id = R.id.tv_participants_count;
      TextView tvParticipantsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantsCount == null) {
        break missingId;
      }

      // All thirteen lookups have passed by this point. rootView is passed twice, once as the
      // private root and once as clRoot.
      return new ItemDiscussionBinding((ConstraintLayout) rootView, clMessageStatusContainer,
          clRoot, ivAttachmentsIcon, ivAvatarDiscussionLocked, ivAvatarDiscussionOpen,
          ivMessagesIcon, ivParticipantsIcon, ivRedDot, tvAttachmentsCount, tvDate,
          tvDiscussionContent, tvDiscussionTopic, tvMessagesCount, tvParticipantsCount);
    }
    // Only the first missing id in check order is reported, e.g. "com.renvirix:id/iv_red_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
