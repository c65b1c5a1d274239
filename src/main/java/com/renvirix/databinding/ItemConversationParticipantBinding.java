/*
 * Binds a participant row, a LinearLayout root with a checkbox, an initials frame, an indicator
 * image and an initials text view, to typed fields. Both inflate methods end in bind. bind looks
 * up the four children by id in a fixed order and constructs the holder only when all are present.
 * Otherwise it throws NullPointerException with the resource name of the first missing id.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemConversationParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbParticipant;

  @NonNull
  public final FrameLayout flUserInitials;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvUserInitials;

  private ItemConversationParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbParticipant, @NonNull FrameLayout flUserInitials,
      @NonNull ImageView ivIndicator, @NonNull TextView tvUserInitials) {
    this.rootView = rootView;
    this.cbParticipant = cbParticipant;
    this.flUserInitials = flUserInitials;
    this.ivIndicator = ivIndicator;
    this.tvUserInitials = tvUserInitials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, since inflation always passes attach false. The
   * root is added by hand when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemConversationParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationParticipantBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that had no view.
    int id;
    missingId: {
      id = R.id.cb_participant;
      // findChildViewById returns a value typed to the variable, so a view with this id that is
      // not an AppCompatCheckBox throws ClassCastException here instead of taking the missing-view
      // path.
      AppCompatCheckBox cbParticipant = ViewBindings.findChildViewById(rootView, id);
      if (cbParticipant == null) {
        break missingId;
      }

      id = R.id.fl_user_initials;
      FrameLayout flUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (flUserInitials == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tv_user_initials;
      TextView tvUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInitials == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found; a root of another
      // type fails here with ClassCastException.
      return new ItemConversationParticipantBinding((LinearLayout) rootView, cbParticipant,
          flUserInitials, ivIndicator, tvUserInitials);
    }
    // For example, a layout without the checkbox fails on the first lookup, so the message ends in
    // id/cb_participant even if other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
