/*
 * Wraps the fragment_delete_conversation layout and keeps direct references to its root
 * LinearLayout and seven child views, so callers avoid repeated id lookups. Both inflate overloads
 * inflate the layout and pass the root to bind. bind can also be called on a view that is already
 * inflated; it finds each child by id and builds the instance. An instance exists only when every
 * lookup succeeded, so each public field is non-null for the binding's lifetime.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeleteConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteConversations;

  @NonNull
  public final LinearLayout llDeleteConditionals;

  @NonNull
  public final SwitchCompat swBtn;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvDeleteChatConditions;

  @NonNull
  public final TextView tvDeleteChatTitle;

  @NonNull
  public final TextView tvDeleteSmartChatConditions;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FragmentDeleteConversationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDeleteConversations, @NonNull LinearLayout llDeleteConditionals,
      @NonNull SwitchCompat swBtn, @NonNull MaterialToolbar tbToolbar,
      @NonNull TextView tvDeleteChatConditions, @NonNull TextView tvDeleteChatTitle,
      @NonNull TextView tvDeleteSmartChatConditions) {
    this.rootView = rootView;
    this.btnDeleteConversations = btnDeleteConversations;
    this.llDeleteConditionals = llDeleteConditionals;
    this.swBtn = swBtn;
    this.tbToolbar = tbToolbar;
    this.tvDeleteChatConditions = tvDeleteChatConditions;
    this.tvDeleteChatTitle = tvDeleteChatTitle;
    this.tvDeleteSmartChatConditions = tvDeleteSmartChatConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params; the explicit
    // addView below does any attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view not found. The checks run in field order, so if both the switch and the
    // toolbar are absent, only sw_btn is reported.
    missingId: {
      id = R.id.btn_delete_conversations;
      MaterialButton btnDeleteConversations = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteConversations == null) {
        break missingId;
      }

      id = R.id.ll_delete_conditionals;
      LinearLayout llDeleteConditionals = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteConditionals == null) {
        break missingId;
      }

      id = R.id.sw_btn;
      SwitchCompat swBtn = ViewBindings.findChildViewById(rootView, id);
      if (swBtn == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete_chat_conditions;
      TextView tvDeleteChatConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteChatConditions == null) {
        break missingId;
      }

      id = R.id.tv_delete_chat_title;
      TextView tvDeleteChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete_smart_chat_conditions;
      TextView tvDeleteSmartChatConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSmartChatConditions == null) {
        break missingId;
      }

      return new FragmentDeleteConversationBinding((LinearLayout) rootView, btnDeleteConversations,
          llDeleteConditionals, swBtn, tbToolbar, tvDeleteChatConditions, tvDeleteChatTitle,
          tvDeleteSmartChatConditions);
    }
    // Converts the numeric id into its resource name, of the form package:id/sw_btn, so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
