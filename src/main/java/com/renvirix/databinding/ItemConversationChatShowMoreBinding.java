/*
 * Binds the show-more item, a CardView root with one text child, to typed fields. Both inflate
 * methods end in bind, which takes the root as the card and finds the text view by id. If that
 * view is absent, bind throws with its resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemConversationChatShowMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView cvAttachmentContainer;

  @NonNull
  public final TextView tvShowMore;

  private ItemConversationChatShowMoreBinding(@NonNull CardView rootView,
      @NonNull CardView cvAttachmentContainer, @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.cvAttachmentContainer = cvAttachmentContainer;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationChatShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root through parent.addView only when asked;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemConversationChatShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_chat_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationChatShowMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cvAttachmentContainer = (CardView) rootView;

      id = R.id.tv_show_more;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      return new ItemConversationChatShowMoreBinding((CardView) rootView, cvAttachmentContainer,
          tvShowMore);
    }
    // Only tv_show_more can be reported here, since it is the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
