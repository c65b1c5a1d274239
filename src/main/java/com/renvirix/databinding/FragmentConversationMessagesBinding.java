/*
 * Binds the conversation messages layout into one object of final fields: a RecyclerView, a
 * RichEditor with TextEditControls, buttons, image views, text views, a toolbar and a nested
 * binding. Each inflate overload creates the layout and passes its root to bind. bind checks
 * nineteen ids one after another and throws on the first that is missing, so a returned binding
 * has every field set. The view under ll_quoted_message is wrapped in its own
 * LayoutChatQuotedMessageBinding, so callers reach that area's inner views through the nested
 * object rather than through a plain View.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentConversationMessagesBinding implements ViewBinding {
  /**
   * The same object as clRoot. It is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ConstraintLayout clMessage;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FloatingActionButton fabScrollToBottom;

  @NonNull
  public final FrameLayout flChatAvatar;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivAvatarChat;

  @NonNull
  public final LinearLayout llBottomControls;

  @NonNull
  public final LinearLayout llConversationInfo;

  /**
   * Holds a binding built over the looked-up view rather than the raw view, so the quoted area's
   * own children are reached as that binding's fields.
   */
  @NonNull
  public final LayoutChatQuotedMessageBinding llQuotedMessage;

  @NonNull
  public final RichEditor reAnswer;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDisabledMessage;

  @NonNull
  public final AppCompatTextView tvDisabledMessageForOnlyReadUser;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private FragmentConversationMessagesBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull AppCompatButton btnSend,
                                              @NonNull ConstraintLayout clMessage,
                                              @NonNull ConstraintLayout clRoot,
                                              @NonNull FloatingActionButton fabScrollToBottom,
                                              @NonNull FrameLayout flChatAvatar,
                                              @NonNull FrameLayout flProgressLayout,
                                              @NonNull ImageView ivAddFile,
                                              @NonNull ImageView ivAvatarChat,
                                              @NonNull LinearLayout llBottomControls,
                                              @NonNull LinearLayout llConversationInfo,
                                              @NonNull LayoutChatQuotedMessageBinding llQuotedMessage,
                                              @NonNull RichEditor reAnswer,
                                              @NonNull RecyclerView rvMessages,
                                              @NonNull TextEditControls tecEditControls,
                                              @NonNull MaterialToolbar toolbar,
                                              @NonNull AppCompatTextView tvDisabledMessage,
                                              @NonNull AppCompatTextView tvDisabledMessageForOnlyReadUser,
                                              @NonNull TextView tvInfo, @NonNull TextView tvTopic,
                                              @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clMessage = clMessage;
    this.clRoot = clRoot;
    this.fabScrollToBottom = fabScrollToBottom;
    this.flChatAvatar = flChatAvatar;
    this.flProgressLayout = flProgressLayout;
    this.ivAddFile = ivAddFile;
    this.ivAvatarChat = ivAvatarChat;
    this.llBottomControls = llBottomControls;
    this.llConversationInfo = llConversationInfo;
    this.llQuotedMessage = llQuotedMessage;
    this.reAnswer = reAnswer;
    this.rvMessages = rvMessages;
    this.tecEditControls = tecEditControls;
    this.toolbar = toolbar;
    this.tvDisabledMessage = tvDisabledMessage;
    this.tvDisabledMessageForOnlyReadUser = tvDisabledMessageForOnlyReadUser;
    this.tvInfo = tvInfo;
    this.tvTopic = tvTopic;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Inflating with attachToRoot true would
    // return the parent instead of this layout's root, which bind needs, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_conversation_messages, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationMessagesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups follow this fixed order and stop at the first miss. For example, if btn_send and
    // rv_messages are both absent, only btn_send is named and rv_messages is never looked up.
    missingId: {
      id = R.id.btn_send;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by cast. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fab_scroll_to_bottom;
      FloatingActionButton fabScrollToBottom = ViewBindings.findChildViewById(rootView, id);
      if (fabScrollToBottom == null) {
        break missingId;
      }

      id = R.id.fl_chat_avatar;
      FrameLayout flChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flChatAvatar == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_file;
      ImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = R.id.iv_avatar_chat;
      ImageView ivAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChat == null) {
        break missingId;
      }

      id = R.id.ll_bottom_controls;
      LinearLayout llBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControls == null) {
        break missingId;
      }

      id = R.id.ll_conversation_info;
      LinearLayout llConversationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llConversationInfo == null) {
        break missingId;
      }

      id = R.id.ll_quoted_message;
      // Looked up as a plain View because it is handed to LayoutChatQuotedMessageBinding.bind
      // rather than stored directly. Its id is checked first, so an absent view reports
      // ll_quoted_message.
      View llQuotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (llQuotedMessage == null) {
        break missingId;
      }
      // The nested bind runs before re_answer and the later ids are checked. If one of those later
      // lookups fails, this nested binding is simply dropped along with the rest.
      LayoutChatQuotedMessageBinding binding_llQuotedMessage = LayoutChatQuotedMessageBinding.bind(llQuotedMessage);

      id = R.id.re_answer;
      RichEditor reAnswer = ViewBindings.findChildViewById(rootView, id);
      if (reAnswer == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_disabled_message;
      AppCompatTextView tvDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledMessage == null) {
        break missingId;
      }

      id = R.id.tv_disabled_message_for_only_read_user;
      AppCompatTextView tvDisabledMessageForOnlyReadUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledMessageForOnlyReadUser == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type (two ConstraintLayouts, FrameLayouts, ImageViews, LinearLayouts, AppCompatTextViews
      // and TextViews), so a swap would still compile but bind the wrong views.
      return new FragmentConversationMessagesBinding((ConstraintLayout) rootView, btnSend,
          clMessage, clRoot, fabScrollToBottom, flChatAvatar, flProgressLayout, ivAddFile,
          ivAvatarChat, llBottomControls, llConversationInfo, binding_llQuotedMessage, reAnswer,
          rvMessages, tecEditControls, toolbar, tvDisabledMessage, tvDisabledMessageForOnlyReadUser,
          tvInfo, tvTopic, viewDivider);
    }
    // getResourceName turns the id left by the failed lookup into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
