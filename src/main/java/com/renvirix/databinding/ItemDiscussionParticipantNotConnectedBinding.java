/*
 * Wraps the item_discussion_participant_not_connected layout, a lone TextView with no child views
 * exposed, so the binding holds just the root. The inflate methods create the view and pass it to
 * bind, which only checks for null and casts.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemDiscussionParticipantNotConnectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDiscussionParticipantNotConnectedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussionParticipantNotConnectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussionParticipantNotConnectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discussion_participant_not_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussionParticipantNotConnectedBinding bind(@NonNull View rootView) {
    // Needed because a null root would pass the cast below unnoticed; the cast itself throws
    // ClassCastException when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDiscussionParticipantNotConnectedBinding((TextView) rootView);
  }
}
