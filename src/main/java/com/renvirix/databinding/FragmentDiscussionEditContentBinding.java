/*
 * Wraps the fragment_discussion_edit_content layout, rooted at a LinearLayout, in an object
 * holding typed references to its twelve children. These are two edit texts, a ConstraintLayout
 * Group, an image view, two LinearLayouts, a toolbar, three text views and two plain divider
 * views. inflate creates the tree detached and hands it to bind. bind finds the twelve views in
 * order, and the first one absent ends the search with a NullPointerException naming its id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentDiscussionEditContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTopic;

  /**
   * Group is a View subclass in ConstraintLayout, so findViewById returns it like any other child
   * with this id.
   */
  @NonNull
  public final Group gpEditMode;

  @NonNull
  public final ImageView ivParticipantsIcon;

  @NonNull
  public final LinearLayout llAddFile;

  @NonNull
  public final LinearLayout llDeleteDiscussion;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvTopicLabel;

  /**
   * Typed as a plain View, so any view with this id passes bind.
   */
  @NonNull
  public final View viewParticipantsDivider;

  @NonNull
  public final View viewTopicDivider;

  private FragmentDiscussionEditContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTopic, @NonNull Group gpEditMode,
      @NonNull ImageView ivParticipantsIcon, @NonNull LinearLayout llAddFile,
      @NonNull LinearLayout llDeleteDiscussion, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAddFile, @NonNull TextView tvParticipants, @NonNull TextView tvTopicLabel,
      @NonNull View viewParticipantsDivider, @NonNull View viewTopicDivider) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTopic = etTopic;
    this.gpEditMode = gpEditMode;
    this.ivParticipantsIcon = ivParticipantsIcon;
    this.llAddFile = llAddFile;
    this.llDeleteDiscussion = llDeleteDiscussion;
    this.toolbar = toolbar;
    this.tvAddFile = tvAddFile;
    this.tvParticipants = tvParticipants;
    this.tvTopicLabel = tvTopicLabel;
    this.viewParticipantsDivider = viewParticipantsDivider;
    this.viewTopicDivider = viewTopicDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussionEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the LinearLayout root that bind expects. Attaching, when
    // asked for, is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discussion_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussionEditContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If et_content is missing, the search stops at this first check and none of the other
      // eleven ids is searched; id then still names et_content for the error below.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_topic;
      EditText etTopic = rootView.findViewById(id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.gp_edit_mode;
      Group gpEditMode = rootView.findViewById(id);
      if (gpEditMode == null) {
        break missingId;
      }

      id = R.id.iv_participants_icon;
      ImageView ivParticipantsIcon = rootView.findViewById(id);
      if (ivParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_file;
      LinearLayout llAddFile = rootView.findViewById(id);
      if (llAddFile == null) {
        break missingId;
      }

      id = R.id.ll_delete_discussion;
      LinearLayout llDeleteDiscussion = rootView.findViewById(id);
      if (llDeleteDiscussion == null) {
        break missingId;
      }

      // R.id.toolbar is the same id constant that ActivityWebviewBinding looks up. The search
      // covers only this root and its descendants, so the two layouts do not interfere.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_file;
      TextView tvAddFile = rootView.findViewById(id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tv_participants;
      TextView tvParticipants = rootView.findViewById(id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_topic_label;
      TextView tvTopicLabel = rootView.findViewById(id);
      if (tvTopicLabel == null) {
        break missingId;
      }

      id = R.id.view_participants_divider;
      View viewParticipantsDivider = rootView.findViewById(id);
      if (viewParticipantsDivider == null) {
        break missingId;
      }

      id = R.id.view_topic_divider;
      View viewTopicDivider = rootView.findViewById(id);
      if (viewTopicDivider == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all twelve views are found, so a wrong root type
      // shows up as a ClassCastException, not as a missing id.
      return new FragmentDiscussionEditContentBinding((LinearLayout) rootView, etContent, etTopic,
          gpEditMode, ivParticipantsIcon, llAddFile, llDeleteDiscussion, toolbar, tvAddFile,
          tvParticipants, tvTopicLabel, viewParticipantsDivider, viewTopicDivider);
    }
    // The message carries the resource name of whichever id the last assignment left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
