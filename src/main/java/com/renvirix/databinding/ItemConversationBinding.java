/*
 * Holds typed references to the views of the conversation list row, whose root is a SwipeLayout.
 * Callers can inflate the layout through either inflate method or pass an already inflated root to
 * bind. Both paths end in bind, which looks up each required child by resource id and builds the
 * holder through the private constructor. Every view field is final and set once, so a holder
 * stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class ItemConversationBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind casts the same root for slSwipe, so both refer to
   * one object.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clMessageStatusContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flAvatarChatClose;

  @NonNull
  public final FrameLayout flAvatarChatOpen;

  @NonNull
  public final FrameLayout flAvatarSmartChatClose;

  @NonNull
  public final FrameLayout flAvatarSmartChatOpen;

  @NonNull
  public final ImageView ivAvatarChat;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivSwipeIndicatorLeft;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same SwipeLayout.
   */
  @NonNull
  public final SwipeLayout slSwipe;

  @NonNull
  public final TextView tvConversationContent;

  @NonNull
  public final TextView tvConversationTopic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View view4;

  private ItemConversationBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clMessageStatusContainer, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flAvatarChatClose, @NonNull FrameLayout flAvatarChatOpen,
      @NonNull FrameLayout flAvatarSmartChatClose, @NonNull FrameLayout flAvatarSmartChatOpen,
      @NonNull ImageView ivAvatarChat, @NonNull ImageView ivPin, @NonNull ImageView ivRedDot,
      @NonNull ImageView ivSwipeIndicatorLeft, @NonNull SwipeLayout slSwipe,
      @NonNull TextView tvConversationContent, @NonNull TextView tvConversationTopic,
      @NonNull TextView tvDate, @NonNull View view4) {
    this.rootView = rootView;
    this.clMessageStatusContainer = clMessageStatusContainer;
    this.clRoot = clRoot;
    this.flAvatarChatClose = flAvatarChatClose;
    this.flAvatarChatOpen = flAvatarChatOpen;
    this.flAvatarSmartChatClose = flAvatarSmartChatClose;
    this.flAvatarSmartChatOpen = flAvatarSmartChatOpen;
    this.ivAvatarChat = ivAvatarChat;
    this.ivPin = ivPin;
    this.ivRedDot = ivRedDot;
    this.ivSwipeIndicatorLeft = ivSwipeIndicatorLeft;
    this.slSwipe = slSwipe;
    this.tvConversationContent = tvConversationContent;
    this.tvConversationTopic = tvConversationTopic;
    this.tvDate = tvDate;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, always with attach false. The
   * root is then added by hand when attachToParent is true, so that case needs a non-null parent
   * or addView throws NullPointerException.
   */
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails and the block is left, id still holds
    // the resource id of the view that was not found.
    int id;
    // Labeled block: any break jumps past the return to the error code below, so the constructor
    // runs only when every lookup in it succeeded.
    missingId: {
      id = R.id.cl_message_status_container;
      // findChildViewById searches the views under rootView and gives null when none has this id.
      // The checks run in this fixed order, so if several views are absent, the first one in the
      // order is the one reported.
      ConstraintLayout clMessageStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMessageStatusContainer == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_avatar_chat_close;
      FrameLayout flAvatarChatClose = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarChatClose == null) {
        break missingId;
      }

      id = R.id.fl_avatar_chat_open;
      FrameLayout flAvatarChatOpen = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarChatOpen == null) {
        break missingId;
      }

      id = R.id.fl_avatar_smart_chat_close;
      FrameLayout flAvatarSmartChatClose = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarSmartChatClose == null) {
        break missingId;
      }

      id = R.id.fl_avatar_smart_chat_open;
      FrameLayout flAvatarSmartChatOpen = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarSmartChatOpen == null) {
        break missingId;
      }

      id = R.id.iv_avatar_chat;
      ImageView ivAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChat == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_swipe_indicator_left;
      ImageView ivSwipeIndicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeIndicatorLeft == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a SwipeLayout throws
      // ClassCastException here instead of the missing-view error.
      SwipeLayout slSwipe = (SwipeLayout) rootView;

      id = R.id.tv_conversation_content;
      TextView tvConversationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationContent == null) {
        break missingId;
      }

      id = R.id.tv_conversation_topic;
      TextView tvConversationTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationTopic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ItemConversationBinding((SwipeLayout) rootView, clMessageStatusContainer, clRoot,
          flAvatarChatClose, flAvatarChatOpen, flAvatarSmartChatClose, flAvatarSmartChatOpen,
          ivAvatarChat, ivPin, ivRedDot, ivSwipeIndicatorLeft, slSwipe, tvConversationContent,
          tvConversationTopic, tvDate, view4);
    }
    // Resolves the failing id to its name in package:type/entry form, so a missing date view gives
    // a message ending in id/tv_date. The failure is raised as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
