/*
 * Wraps the fragment_discussion_messages layout in an object holding typed references to a send
 * button, an answer field, a scroll-to-bottom button, a progress frame, a message list, a text
 * view and a divider. The ConstraintLayout root is also exposed as clRoot. inflate builds the tree
 * detached and calls bind. bind resolves the seven looked-up children in order and throws a
 * NullPointerException naming the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDiscussionMessagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final FloatingActionButton fabScrollToBottom;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final RecyclerView rvDiscussionMessages;

  /**
   * Typed as AppCompatTextView, so the view with tv_disabled_message must be one or a subclass of
   * it. Otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDisabledMessage;

  @NonNull
  public final View viewDivider;

  private FragmentDiscussionMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSend, @NonNull ConstraintLayout clRoot, @NonNull EditText etAnswer,
      @NonNull FloatingActionButton fabScrollToBottom, @NonNull FrameLayout flProgressLayout,
      @NonNull RecyclerView rvDiscussionMessages, @NonNull AppCompatTextView tvDisabledMessage,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.etAnswer = etAnswer;
    this.fabScrollToBottom = fabScrollToBottom;
    this.flProgressLayout = flProgressLayout;
    this.rvDiscussionMessages = rvDiscussionMessages;
    this.tvDisabledMessage = tvDisabledMessage;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached so bind receives the ConstraintLayout root, not the
    // parent. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_discussion_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      ImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // The root cast sits after the btn_send check, so a missing btn_send is reported first.
      // Otherwise a root that is not a ConstraintLayout throws ClassCastException here, before
      // et_answer is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_answer;
      EditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.fab_scroll_to_bottom;
      FloatingActionButton fabScrollToBottom = rootView.findViewById(id);
      if (fabScrollToBottom == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = rootView.findViewById(id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.rv_discussion_messages;
      RecyclerView rvDiscussionMessages = rootView.findViewById(id);
      if (rvDiscussionMessages == null) {
        break missingId;
      }

      id = R.id.tv_disabled_message;
      AppCompatTextView tvDisabledMessage = rootView.findViewById(id);
      if (tvDisabledMessage == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentDiscussionMessagesBinding((ConstraintLayout) rootView, btnSend, clRoot,
          etAnswer, fabScrollToBottom, flProgressLayout, rvDiscussionMessages, tvDisabledMessage,
          viewDivider);
    }
    // For example, if only view_divider is absent, every earlier lookup succeeds, id is left at
    // R.id.view_divider, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
