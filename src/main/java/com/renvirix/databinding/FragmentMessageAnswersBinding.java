/*
 * Turns the message-answers screen layout into one object that holds a typed reference to each
 * required child view, so callers never look views up by ID themselves. Callers either use
 * inflate, which inflates fragment_message_answers and passes the root to bind, or call bind
 * directly on a view that is already inflated. bind finds the children one at a time and builds
 * the holder only when every one is present; otherwise it throws, naming the first ID it could not
 * find. All fields are final and set once in the constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageAnswersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAnswerSend;

  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView conversationRecyclerView;

  @NonNull
  public final LinearLayout disabledAnswersLayout;

  @NonNull
  public final AppCompatTextView disabledAnswersMessage;

  @NonNull
  public final LinearLayout emptyAnswersLayout;

  @NonNull
  public final AppCompatTextView emptyAnswersMessageText;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final AppCompatTextView lockSendMessage;

  @NonNull
  public final RichEditor reAnswerText;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so an instance can only come from bind, after every lookup has
   * succeeded.
   */
  private FragmentMessageAnswersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAnswerSend, @NonNull ConstraintLayout clAnswer,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView conversationRecyclerView,
      @NonNull LinearLayout disabledAnswersLayout, @NonNull AppCompatTextView disabledAnswersMessage,
      @NonNull LinearLayout emptyAnswersLayout, @NonNull AppCompatTextView emptyAnswersMessageText,
      @NonNull FrameLayout flProgressLayout, @NonNull AppCompatTextView lockSendMessage,
      @NonNull RichEditor reAnswerText, @NonNull TextEditControls tecEditControls,
      @NonNull TabLayout tlTabs, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnAnswerSend = btnAnswerSend;
    this.clAnswer = clAnswer;
    this.clRoot = clRoot;
    this.conversationRecyclerView = conversationRecyclerView;
    this.disabledAnswersLayout = disabledAnswersLayout;
    this.disabledAnswersMessage = disabledAnswersMessage;
    this.emptyAnswersLayout = emptyAnswersLayout;
    this.emptyAnswersMessageText = emptyAnswersMessageText;
    this.flProgressLayout = flProgressLayout;
    this.lockSendMessage = lockSendMessage;
    this.reAnswerText = reAnswerText;
    this.tecEditControls = tecEditControls;
    this.tlTabs = tlTabs;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind gets the
    // layout's own root. LayoutInflater would return the parent if asked to attach. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_message_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageAnswersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before the lookup, so after a break the code below the block
    // knows which view was missing. The first missing view stops the checks, and later views are
    // not looked up.
    missingId: {
      id = R.id.btn_answer_send;
      // findChildViewById searches the views under rootView by ID and returns null when none has
      // this ID.
      MaterialButton btnAnswerSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswerSend == null) {
        break missingId;
      }

      id = R.id.cl_answer;
      ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer == null) {
        break missingId;
      }

      // The root is itself clRoot, so it is cast rather than looked up. A root of any other type
      // throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.conversation_recycler_view;
      RecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      id = R.id.disabled_answers_layout;
      LinearLayout disabledAnswersLayout = ViewBindings.findChildViewById(rootView, id);
      if (disabledAnswersLayout == null) {
        break missingId;
      }

      id = R.id.disabled_answers_message;
      AppCompatTextView disabledAnswersMessage = ViewBindings.findChildViewById(rootView, id);
      if (disabledAnswersMessage == null) {
        break missingId;
      }

      id = R.id.empty_answers_layout;
      LinearLayout emptyAnswersLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnswersLayout == null) {
        break missingId;
      }

      id = R.id.empty_answers_message_text;
      AppCompatTextView emptyAnswersMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnswersMessageText == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.lock_send_message;
      AppCompatTextView lockSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (lockSendMessage == null) {
        break missingId;
      }

      id = R.id.re_answer_text;
      RichEditor reAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (reAnswerText == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Control reaches this line only when all thirteen lookups returned non-null views.
      return new FragmentMessageAnswersBinding((ConstraintLayout) rootView, btnAnswerSend, clAnswer,
          clRoot, conversationRecyclerView, disabledAnswersLayout, disabledAnswersMessage,
          emptyAnswersLayout, emptyAnswersMessageText, flProgressLayout, lockSendMessage,
          reAnswerText, tecEditControls, tlTabs, viewDivider);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name for the message. For
    // example, if tl_tabs is absent, the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
