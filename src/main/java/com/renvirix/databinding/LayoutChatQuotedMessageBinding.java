/*
 * Gives typed access to the three children of the quoted message layout, whose root must be a
 * LinearLayout. Both inflate overloads create a fresh view tree and hand it to bind, which looks
 * up each child in order and either builds the binding or throws with the first missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutChatQuotedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefuseReply;

  @NonNull
  public final TextView tvInterlocutorName;

  @NonNull
  public final TextView tvQuotedMessage;

  private LayoutChatQuotedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefuseReply, @NonNull TextView tvInterlocutorName,
      @NonNull TextView tvQuotedMessage) {
    this.rootView = rootView;
    this.ivRefuseReply = ivRefuseReply;
    this.tvInterlocutorName = tvInterlocutorName;
    this.tvQuotedMessage = tvQuotedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatQuotedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new tree is left detached and the caller adds it wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatQuotedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while always giving false for attach lets the inflater take layout
    // parameters from the parent without adding the view; attaching happens just below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_quoted_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatQuotedMessageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_refuse_reply;
      ImageView ivRefuseReply = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuseReply == null) {
        break missingId;
      }

      id = R.id.tv_interlocutor_name;
      TextView tvInterlocutorName = ViewBindings.findChildViewById(rootView, id);
      if (tvInterlocutorName == null) {
        break missingId;
      }

      id = R.id.tv_quoted_message;
      TextView tvQuotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotedMessage == null) {
        break missingId;
      }

      // The cast happens only after all three children are found, so a root of any other type
      // throws ClassCastException rather than the missing-ID exception.
      return new LayoutChatQuotedMessageBinding((LinearLayout) rootView, ivRefuseReply,
          tvInterlocutorName, tvQuotedMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
