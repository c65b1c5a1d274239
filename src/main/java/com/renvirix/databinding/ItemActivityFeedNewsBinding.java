/*
 * Gives typed access to the views of the item_activity_feed_news layout, so callers skip their own
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * seven child views by id in a fixed order and creates the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first id it did not find, so any instance
 * that exists has all fields set. The binding holds no other state, and the views belong to the
 * tree returned by getRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemActivityFeedNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActionType;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout logoFrame;

  @NonNull
  public final LinearLayout textFrame;

  @NonNull
  public final TextView tvSchoolClassName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserAction;

  private ItemActivityFeedNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActionType, @NonNull ImageView ivAvatar,
      @NonNull FrameLayout logoFrame, @NonNull LinearLayout textFrame,
      @NonNull TextView tvSchoolClassName, @NonNull TextView tvTime,
      @NonNull TextView tvUserAction) {
    this.rootView = rootView;
    this.ivActionType = ivActionType;
    this.ivAvatar = ivAvatar;
    this.logoFrame = logoFrame;
    this.textFrame = textFrame;
    this.tvSchoolClassName = tvSchoolClassName;
    this.tvTime = tvTime;
    this.tvUserAction = tvUserAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityFeedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityFeedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The false flag makes the
    // call return the inflated root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_activity_feed_news, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityFeedNewsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, if both iv_avatar and tv_time are missing, the loop stops at iv_avatar and
      // tv_time is never looked up.
      id = R.id.iv_action_type;
      ImageView ivActionType = ViewBindings.findChildViewById(rootView, id);
      if (ivActionType == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.logo_frame;
      FrameLayout logoFrame = ViewBindings.findChildViewById(rootView, id);
      if (logoFrame == null) {
        break missingId;
      }

      id = R.id.text_frame;
      LinearLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      id = R.id.tv_school_class_name;
      TextView tvSchoolClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolClassName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_action;
      TextView tvUserAction = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAction == null) {
        break missingId;
      }

      return new ItemActivityFeedNewsBinding((ConstraintLayout) rootView, ivActionType, ivAvatar,
          logoFrame, textFrame, tvSchoolClassName, tvTime, tvUserAction);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
