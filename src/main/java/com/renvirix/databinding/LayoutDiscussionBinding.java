/*
 * Binds the layout_discussion layout: a ConstraintLayout root holding views for a topic, content
 * text, a date, and three icon-and-count pairs for attachments, messages and participants. inflate
 * builds the tree, bind looks up the nine children by id, and the private constructor stores them.
 * clRoot and the private root refer to the same view. If any child is absent, binding ends with an
 * exception naming the first one missing.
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

import com.renvirix.R;

public final class LayoutDiscussionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAttachmentsIcon;

  @NonNull
  public final ImageView ivMessagesIcon;

  @NonNull
  public final ImageView ivParticipantsIcon;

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
   * Six parameters are TextView and three are ImageView, so a wrong order would compile but attach
   * views to the wrong fields. bind passes them in field order.
   */
  private LayoutDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAttachmentsIcon,
      @NonNull ImageView ivMessagesIcon, @NonNull ImageView ivParticipantsIcon,
      @NonNull TextView tvAttachmentsCount, @NonNull TextView tvDate,
      @NonNull TextView tvDiscussionContent, @NonNull TextView tvDiscussionTopic,
      @NonNull TextView tvMessagesCount, @NonNull TextView tvParticipantsCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAttachmentsIcon = ivAttachmentsIcon;
    this.ivMessagesIcon = ivMessagesIcon;
    this.ivParticipantsIcon = ivParticipantsIcon;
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
  public static LayoutDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscussionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the id that was not found, and the code after
    // the block reports it. Success returns from inside.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException immediately.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_attachments_icon;
      // Lookups run icons first, then text views, in the order written, and stop at the first
      // failure. For example, if iv_messages_icon and tv_date are both missing, the message names
      // iv_messages_icon.
      ImageView ivAttachmentsIcon = rootView.findViewById(id);
      if (ivAttachmentsIcon == null) {
        break missingId;
      }

      id = R.id.iv_messages_icon;
      ImageView ivMessagesIcon = rootView.findViewById(id);
      if (ivMessagesIcon == null) {
        break missingId;
      }

      id = R.id.iv_participants_icon;
      ImageView ivParticipantsIcon = rootView.findViewById(id);
      if (ivParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.tv_attachments_count;
      TextView tvAttachmentsCount = rootView.findViewById(id);
      if (tvAttachmentsCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_discussion_content;
      TextView tvDiscussionContent = rootView.findViewById(id);
      if (tvDiscussionContent == null) {
        break missingId;
      }

      id = R.id.tv_discussion_topic;
      TextView tvDiscussionTopic = rootView.findViewById(id);
      if (tvDiscussionTopic == null) {
        break missingId;
      }

      id = R.id.tv_messages_count;
      TextView tvMessagesCount = rootView.findViewById(id);
      if (tvMessagesCount == null) {
        break missingId;
      }

      id = R.id.tv_participants_count;
      TextView tvParticipantsCount = rootView.findViewById(id);
      if (tvParticipantsCount == null) {
        break missingId;
      }

      // Passing the cast root twice makes rootView and clRoot the same reference.
      return new LayoutDiscussionBinding((ConstraintLayout) rootView, clRoot, ivAttachmentsIcon,
          ivMessagesIcon, ivParticipantsIcon, tvAttachmentsCount, tvDate, tvDiscussionContent,
          tvDiscussionTopic, tvMessagesCount, tvParticipantsCount);
    }
    // Reached only via a break, so the exception names exactly one missing view and no partly
    // bound object escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
