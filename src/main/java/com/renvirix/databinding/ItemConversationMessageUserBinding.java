/*
 * Binds the item_conversation_message_user layout. inflate() creates the tree, optionally attaches
 * it, and passes the root to bind(). bind() looks up eight views by id plus the show-more include,
 * in a fixed order, and builds an instance only when all are found. Compared with
 * ItemConversationMessageInterlocutorBinding, this item has no starred icon but adds tvEdit,
 * tvMessageName and tvRead. The show-more part is held as a nested binding, and any missing view
 * ends bind() with a NullPointerException naming the first id not found.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Views of item_conversation_message_user, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class ItemConversationMessageUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemMessageBody;

  /**
   * A nested binding wrapping the view found under layout_show_more; reach its children through
   * this object.
   */
  @NonNull
  public final ItemConversationChatShowMoreBinding layoutShowMore;

  @NonNull
  public final LinearLayout llMessageContainer;

  @NonNull
  public final RecyclerView rvMessageFiles;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvMessageName;

  @NonNull
  public final TextView tvRead;

  /**
   * Arguments are matched by position, and five of them are TextViews, so swapping two in the call
   * inside bind() would still compile but wire the wrong views to the fields.
   */
  private ItemConversationMessageUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemMessageBody,
      @NonNull ItemConversationChatShowMoreBinding layoutShowMore,
      @NonNull LinearLayout llMessageContainer, @NonNull RecyclerView rvMessageFiles,
      @NonNull TextView tvEdit, @NonNull TextView tvMessageBody, @NonNull TextView tvMessageDate,
      @NonNull TextView tvMessageName, @NonNull TextView tvRead) {
    this.rootView = rootView;
    this.itemMessageBody = itemMessageBody;
    this.layoutShowMore = layoutShowMore;
    this.llMessageContainer = llMessageContainer;
    this.rvMessageFiles = rvMessageFiles;
    this.tvEdit = tvEdit;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageName = tvMessageName;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_conversation_message_user, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationMessageUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.item_message_body;
      LinearLayout itemMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageBody == null) {
        break missingId;
      }

      id = R.id.layout_show_more;
      // Kept as a plain View only long enough to build the nested binding below.
      View layoutShowMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowMore == null) {
        break missingId;
      }
      // Runs before the later lookups, so if this nested bind throws, llMessageContainer and every
      // view after it are never looked up.
      ItemConversationChatShowMoreBinding binding_layoutShowMore = ItemConversationChatShowMoreBinding.bind(layoutShowMore);

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.rv_message_files;
      RecyclerView rvMessageFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageFiles == null) {
        break missingId;
      }

      // The lookups follow this fixed order, which decides which id is reported when several are
      // missing.
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_message_body;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tv_message_date;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tv_message_name;
      TextView tvMessageName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageName == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all nine lookups pass, so a missing child is
      // reported ahead of a wrong root type.
      return new ItemConversationMessageUserBinding((FrameLayout) rootView, itemMessageBody,
          binding_layoutShowMore, llMessageContainer, rvMessageFiles, tvEdit, tvMessageBody,
          tvMessageDate, tvMessageName, tvRead);
    }
    // For example, a tree missing tv_edit and tv_read reports only tv_edit, because the block
    // exits at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
