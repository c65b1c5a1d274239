/*
 * Wraps the views of the fragment_conversation_send_files layout in typed final fields so callers
 * reach them without repeated lookups. Both inflate overloads inflate that layout and hand its
 * root to bind, which finds eleven child views by id and passes them, with the root, to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. The
 * constructor runs only after every lookup succeeds, so a returned binding never holds a missing
 * view, and its fields never change afterwards.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.appbar.MaterialToolbar;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentConversationSendFilesBinding implements ViewBinding {
  /**
   * The inflated layout root; it is private and reached through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentsPager;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * The same object as rootView, taken from the root cast in bind rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final LinearLayout llBottomControls;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final RichEditor reAnswer;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDisabledMessage;

  @NonNull
  public final View viewDivider;

  private FragmentConversationSendFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentsPager, @NonNull AppCompatButton btnSend,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flProgressLayout,
      @NonNull ImageView ivAddFile, @NonNull LinearLayout llBottomControls,
      @NonNull CirclePageIndicator pageIndicator, @NonNull RichEditor reAnswer,
      @NonNull TextEditControls tecEditControls, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDisabledMessage, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.attachmentsPager = attachmentsPager;
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.ivAddFile = ivAddFile;
    this.llBottomControls = llBottomControls;
    this.pageIndicator = pageIndicator;
    this.reAnswer = reAnswer;
    this.tecEditControls = tecEditControls;
    this.toolbar = toolbar;
    this.tvDisabledMessage = tvDisabledMessage;
    this.viewDivider = viewDivider;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationSendFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationSendFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. This makes inflate return the layout's
    // own root rather than parent, and parent only supplies matching layout params. The view is
    // then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_send_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationSendFilesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this labelled block and skips the return, landing on the throw below with
    // id still holding the id just searched for.
    missingId: {
      id = R.id.attachments_pager;
      ViewPager attachmentsPager = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsPager == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly. A root that is not a ConstraintLayout
      // therefore throws ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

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

      id = R.id.ll_bottom_controls;
      LinearLayout llBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControls == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.re_answer;
      RichEditor reAnswer = ViewBindings.findChildViewById(rootView, id);
      if (reAnswer == null) {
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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentConversationSendFilesBinding((ConstraintLayout) rootView, attachmentsPager,
          btnSend, clRoot, flProgressLayout, ivAddFile, llBottomControls, pageIndicator, reAnswer,
          tecEditControls, toolbar, tvDisabledMessage, viewDivider);
    }
    // getResourceName yields the package:type/entry form. If attachments_pager is found but
    // btn_send is not, id still holds R.id.btn_send and the message ends in id/btn_send. Throwing
    // here means no partially filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
