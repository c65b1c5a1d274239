/*
 * Binds the deleted-message item, a FrameLayout root with an indicator image and four text views,
 * to typed fields. Inflating and passing an existing root both end in bind. bind looks up the five
 * children by id in a fixed order and builds the holder only when all are found. Otherwise it
 * throws NullPointerException naming the first missing id in that order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemConversationDeletedMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDeletedMsg;

  @NonNull
  public final TextView tvUserInitials;

  private ItemConversationDeletedMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tvAuthor, @NonNull TextView tvDateTime,
      @NonNull TextView tvDeletedMsg, @NonNull TextView tvUserInitials) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvAuthor = tvAuthor;
    this.tvDateTime = tvDateTime;
    this.tvDeletedMsg = tvDeletedMsg;
    this.tvUserInitials = tvUserInitials;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationDeletedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout parameters. When attachToParent
   * is true the root is added by hand, which requires a non-null parent.
   */
  @NonNull
  public static ItemConversationDeletedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_deleted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationDeletedMessageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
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

      id = R.id.tv_deleted_msg;
      TextView tvDeletedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_initials;
      TextView tvUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInitials == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all five lookups, so a root of the wrong type fails here
      // with ClassCastException once every child was found.
      return new ItemConversationDeletedMessageBinding((FrameLayout) rootView, ivIndicator,
          tvAuthor, tvDateTime, tvDeletedMsg, tvUserInitials);
    }
    // For example, a layout without the initials view gives a message ending in
    // id/tv_user_initials, since that lookup runs last and is the only one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
