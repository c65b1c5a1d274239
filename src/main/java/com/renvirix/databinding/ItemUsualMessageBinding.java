/*
 * Binds the item_usual_message layout to typed, final fields so callers reach each child view
 * without their own lookups. Callers either call inflate, which builds the view tree and hands it
 * to bind, or pass an existing tree straight to bind. bind checks every required child in a fixed
 * order and throws on the first one it cannot find, so a returned instance holds non-null
 * references. One nested child is wrapped in its own ItemParentTeacherMeetingBinding instead of
 * being kept as a bare view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class ItemUsualMessageBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to SwipeLayout before storing it, so
   * this is the same object as slSwipe.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clMessageItem;

  /**
   * Holds the result of ItemParentTeacherMeetingBinding.bind on the child with id
   * cv_parent_teacher_meeting_usual_message, not that child view itself.
   */
  @NonNull
  public final ItemParentTeacherMeetingBinding cvParentTeacherMeetingUsualMessage;

  @NonNull
  public final ImageView ivAnswers;

  @NonNull
  public final ImageView ivAttendances;

  @NonNull
  public final ImageView ivMessageTypeIcon;

  @NonNull
  public final ImageView ivNotReadMessage;

  @NonNull
  public final ImageView ivSignatures;

  @NonNull
  public final ImageView ivSwipeIndicatorLeft;

  @NonNull
  public final ImageView ivSwipeIndicatorRight;

  /**
   * Refers to the root view itself rather than to a child, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final SwipeLayout slSwipe;

  @NonNull
  public final AppCompatTextView tvAnswers;

  @NonNull
  public final AppCompatTextView tvAttendances;

  @NonNull
  public final AppCompatTextView tvMessageText;

  @NonNull
  public final AppCompatTextView tvMessageTopic;

  @NonNull
  public final AppCompatTextView tvSignatures;

  @NonNull
  public final AppCompatTextView tvTimestamp;

  @NonNull
  public final AppCompatTextView tvUserInfoTag;

  @NonNull
  public final AppCompatTextView tvUsersInfo;

  private ItemUsualMessageBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clMessageItem,
      @NonNull ItemParentTeacherMeetingBinding cvParentTeacherMeetingUsualMessage,
      @NonNull ImageView ivAnswers, @NonNull ImageView ivAttendances,
      @NonNull ImageView ivMessageTypeIcon, @NonNull ImageView ivNotReadMessage,
      @NonNull ImageView ivSignatures, @NonNull ImageView ivSwipeIndicatorLeft,
      @NonNull ImageView ivSwipeIndicatorRight, @NonNull SwipeLayout slSwipe,
      @NonNull AppCompatTextView tvAnswers, @NonNull AppCompatTextView tvAttendances,
      @NonNull AppCompatTextView tvMessageText, @NonNull AppCompatTextView tvMessageTopic,
      @NonNull AppCompatTextView tvSignatures, @NonNull AppCompatTextView tvTimestamp,
      @NonNull AppCompatTextView tvUserInfoTag, @NonNull AppCompatTextView tvUsersInfo) {
    this.rootView = rootView;
    this.clMessageItem = clMessageItem;
    this.cvParentTeacherMeetingUsualMessage = cvParentTeacherMeetingUsualMessage;
    this.ivAnswers = ivAnswers;
    this.ivAttendances = ivAttendances;
    this.ivMessageTypeIcon = ivMessageTypeIcon;
    this.ivNotReadMessage = ivNotReadMessage;
    this.ivSignatures = ivSignatures;
    this.ivSwipeIndicatorLeft = ivSwipeIndicatorLeft;
    this.ivSwipeIndicatorRight = ivSwipeIndicatorRight;
    this.slSwipe = slSwipe;
    this.tvAnswers = tvAnswers;
    this.tvAttendances = tvAttendances;
    this.tvMessageText = tvMessageText;
    this.tvMessageTopic = tvMessageTopic;
    this.tvSignatures = tvSignatures;
    this.tvTimestamp = tvTimestamp;
    this.tvUserInfoTag = tvUserInfoTag;
    this.tvUsersInfo = tvUsersInfo;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsualMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsualMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // done by hand below, so this call returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_usual_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsualMessageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one missing id is
    // reported even if several are absent; with iv_answers and tv_timestamp both missing, id still
    // holds R.id.iv_answers when the block is left.
    missingId: {
      id = R.id.cl_message_item;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so such a root fails on this first lookup.
      ConstraintLayout clMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (clMessageItem == null) {
        break missingId;
      }

      id = R.id.cv_parent_teacher_meeting_usual_message;
      // Looked up as a plain View because only its id is checked here; it is then handed to
      // ItemParentTeacherMeetingBinding.bind, and any exception that call throws leaves this
      // method before the remaining lookups.
      View cvParentTeacherMeetingUsualMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvParentTeacherMeetingUsualMessage == null) {
        break missingId;
      }
      ItemParentTeacherMeetingBinding binding_cvParentTeacherMeetingUsualMessage = ItemParentTeacherMeetingBinding.bind(cvParentTeacherMeetingUsualMessage);

      id = R.id.iv_answers;
      ImageView ivAnswers = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswers == null) {
        break missingId;
      }

      id = R.id.iv_attendances;
      ImageView ivAttendances = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendances == null) {
        break missingId;
      }

      id = R.id.iv_message_type_icon;
      ImageView ivMessageTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_not_read_message;
      ImageView ivNotReadMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotReadMessage == null) {
        break missingId;
      }

      id = R.id.iv_signatures;
      ImageView ivSignatures = ViewBindings.findChildViewById(rootView, id);
      if (ivSignatures == null) {
        break missingId;
      }

      id = R.id.iv_swipe_indicator_left;
      ImageView ivSwipeIndicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeIndicatorLeft == null) {
        break missingId;
      }

      id = R.id.iv_swipe_indicator_right;
      ImageView ivSwipeIndicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeIndicatorRight == null) {
        break missingId;
      }

      // No lookup for this one, because the root itself is the swipe layout; the cast throws
      // ClassCastException if rootView is of another type, after all earlier children were found.
      SwipeLayout slSwipe = (SwipeLayout) rootView;

      id = R.id.tv_answers;
      AppCompatTextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_attendances;
      AppCompatTextView tvAttendances = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendances == null) {
        break missingId;
      }

      id = R.id.tv_message_text;
      AppCompatTextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tv_message_topic;
      AppCompatTextView tvMessageTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTopic == null) {
        break missingId;
      }

      id = R.id.tv_signatures;
      AppCompatTextView tvSignatures = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatures == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      AppCompatTextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_user_info_tag;
      AppCompatTextView tvUserInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoTag == null) {
        break missingId;
      }

      id = R.id.tv_users_info;
      AppCompatTextView tvUsersInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersInfo == null) {
        break missingId;
      }

      return new ItemUsualMessageBinding((SwipeLayout) rootView, clMessageItem,
          binding_cvParentTeacherMeetingUsualMessage, ivAnswers, ivAttendances, ivMessageTypeIcon,
          ivNotReadMessage, ivSignatures, ivSwipeIndicatorLeft, ivSwipeIndicatorRight, slSwipe,
          tvAnswers, tvAttendances, tvMessageText, tvMessageTopic, tvSignatures, tvTimestamp,
          tvUserInfoTag, tvUsersInfo);
    }
    // Reached only by a break, when id holds the first id not found; getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout missing a required child, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
