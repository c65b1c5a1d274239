/*
 * Binds the personal variant of the deleted-message item, a FrameLayout root with author,
 * date-time and deleted-message text views, to typed fields. Unlike
 * ItemConversationDeletedMessageBinding, bind requires no indicator or initials view, so this
 * holder has no fields for them. Both inflate methods end in bind, which builds the holder only
 * when all three lookups succeed.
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

public final class ItemConversationDeletedMessagePersonalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDeletedMsg;

  private ItemConversationDeletedMessagePersonalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAuthor, @NonNull TextView tvDateTime, @NonNull TextView tvDeletedMsg) {
    this.rootView = rootView;
    this.tvAuthor = tvAuthor;
    this.tvDateTime = tvDateTime;
    this.tvDeletedMsg = tvDeletedMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationDeletedMessagePersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters only. The root is added through parent.addView when
   * attachToParent is true, so a null parent is allowed only with attachToParent false.
   */
  @NonNull
  public static ItemConversationDeletedMessagePersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_deleted_message_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationDeletedMessagePersonalBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can name the view that was missing.
    int id;
    // A break from this block skips the constructor; reaching the return means all three text
    // views were found.
    missingId: {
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

      return new ItemConversationDeletedMessagePersonalBinding((FrameLayout) rootView, tvAuthor,
          tvDateTime, tvDeletedMsg);
    }
    // The id is turned into its resource name, such as one ending in id/tv_deleted_msg, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
