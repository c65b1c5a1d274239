/*
 * Binds the new-message badge, a FrameLayout with a text view and a divider view, to final fields.
 * inflate loads that layout and delegates to bind. bind finds both children by id and builds the
 * instance only if each is present, otherwise throwing with the missing id's resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemNewMessageBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final View viewNewMessageDivider;

  private ItemNewMessageBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNewMessage,
      @NonNull View viewNewMessageDivider) {
    this.rootView = rootView;
    this.tvNewMessage = tvNewMessage;
    this.viewNewMessageDivider = viewNewMessageDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMessageBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMessageBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater; parent only supplies layout params here, and addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.item_new_message_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMessageBadgeBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error message.
    int id;
    // tv_new_message is checked before view_new_message_divider, so a layout lacking both reports
    // tv_new_message.
    missingId: {
      id = R.id.tv_new_message;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.view_new_message_divider;
      View viewNewMessageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNewMessageDivider == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after both lookups, so a root of another type throws
      // ClassCastException here.
      return new ItemNewMessageBadgeBinding((FrameLayout) rootView, tvNewMessage,
          viewNewMessageDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
