package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Views of item_smart_class_chat_participant, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class ItemSmartClassChatParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbParticipant;

  @NonNull
  public final ImageView ivClassAvatar;

  private ItemSmartClassChatParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbParticipant, @NonNull ImageView ivClassAvatar) {
    this.rootView = rootView;
    this.cbParticipant = cbParticipant;
    this.ivClassAvatar = ivClassAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartClassChatParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartClassChatParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_smart_class_chat_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartClassChatParticipantBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.cb_participant;
      AppCompatCheckBox cbParticipant = ViewBindings.findChildViewById(rootView, id);
      if (cbParticipant == null) {
        break missingId;
      }

      id = R.id.iv_class_avatar;
      ImageView ivClassAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivClassAvatar == null) {
        break missingId;
      }

      return new ItemSmartClassChatParticipantBinding((ConstraintLayout) rootView, cbParticipant,
          ivClassAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
