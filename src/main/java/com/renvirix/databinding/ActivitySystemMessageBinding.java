/*
 * Binds activity_system_message: a ConstraintLayout root with two MaterialButtons, an ImageView
 * and two TextViews. Callers go through inflate, which inflates and then binds, or call bind on an
 * existing tree; bind resolves every id before calling the private constructor, so the fields are
 * set once, final and non-null. If any id is absent, bind throws NullPointerException with that
 * id's resource name instead of returning.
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
import com.google.android.material.button.MaterialButton;

public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnInformation and btnOk share the MaterialButton type, so only their ids, btn_information and
   * btn_ok, tell them apart; swapping those ids in the layout swaps the fields without any error.
   */
  @NonNull
  public final MaterialButton btnInformation;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivRinging;

  @NonNull
  public final TextView tvSystemMessageContent;

  @NonNull
  public final TextView tvSystemMessageTopic;

  private ActivitySystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInformation, @NonNull MaterialButton btnOk,
      @NonNull ImageView ivRinging, @NonNull TextView tvSystemMessageContent,
      @NonNull TextView tvSystemMessageTopic) {
    this.rootView = rootView;
    this.btnInformation = btnInformation;
    this.btnOk = btnOk;
    this.ivRinging = ivRinging;
    this.tvSystemMessageContent = tvSystemMessageContent;
    this.tvSystemMessageTopic = tvSystemMessageTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the result is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: if both iv_ringing and tv_system_message_topic
    // are missing, the error names iv_ringing, since it is checked first.
    missingId: {
      id = R.id.btn_information;
      MaterialButton btnInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnInformation == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_ringing;
      ImageView ivRinging = ViewBindings.findChildViewById(rootView, id);
      if (ivRinging == null) {
        break missingId;
      }

      id = R.id.tv_system_message_content;
      // Like the two buttons, the two TextViews differ only by id.
      TextView tvSystemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_system_message_topic;
      TextView tvSystemMessageTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMessageTopic == null) {
        break missingId;
      }

      // Every lookup above succeeded when control gets here.
      return new ActivitySystemMessageBinding((ConstraintLayout) rootView, btnInformation, btnOk,
          ivRinging, tvSystemMessageContent, tvSystemMessageTopic);
    }
    // getResourceName maps the int id back to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
