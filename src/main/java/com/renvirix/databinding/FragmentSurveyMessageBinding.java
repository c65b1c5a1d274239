/*
 * Binds the survey message screen layout to an object exposing thirty-two required child views as
 * final typed fields. These cover attachments, change list, due date, topic and subject editing,
 * rich text editing, progress, sender and recipient details, translation and absence reason.
 * inflate loads the layout resource, optionally adds the root to a parent, and hands it to bind.
 * bind looks up each child by id under the root in alphabetical order of id name and builds the
 * object only if all are found; otherwise it throws, naming the first id that was missing. Nothing
 * here changes after construction.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.renvirix.ui.views.NonScrollExpandableListView;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentSurveyMessageBinding implements ViewBinding {

  /**
   * Root of the hierarchy, returned by getRoot. bind casts the received view to ConstraintLayout,
   * so another root type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentList;

  @NonNull
  public final NonScrollExpandableListView changesList;

  @NonNull
  public final AppCompatTextView dueDate;

  @NonNull
  public final AppCompatTextView dueDateLabel;

  @NonNull
  public final TableRow dueRow;

  @NonNull
  public final AppCompatEditText etTopic;

  @NonNull
  public final FrameLayout flProgressLayout;

  /**
   * Group is a ConstraintLayout helper view. Changing its visibility or elevation is applied to
   * each view it references in the layout, not to a container of children.
   */
  @NonNull
  public final Group groupEvent;

  @NonNull
  public final Group groupTranslation;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayout llChangeList;

  @NonNull
  public final LinearLayout llContainerBottom;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ProgressBar progressbarMessageDetailsAttachment;

  @NonNull
  public final RichEditor reContent;

  @NonNull
  public final RelativeLayout rlAttachmentsLayout;

  @NonNull
  public final MaterialButton signMessageBtn;

  @NonNull
  public final AppCompatEditText subject;

  @NonNull
  public final TableRow subjectRow;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final TextView tvAbsenceReason;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final AppCompatTextView tvAttachmentsCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvFromUser;

  @NonNull
  public final AppCompatTextView tvLinkToProfile;

  @NonNull
  public final AppCompatTextView tvSentTo;

  @NonNull
  public final AppCompatTextView tvSignedBy;

  @NonNull
  public final AppCompatTextView tvSurveyDueDate;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final AppCompatTextView tvTranslate;

  @NonNull
  public final LinearLayout vgAbsenceReason;

  /**
   * Arguments are stored one-to-one into same-named fields. Many share a type, such as the
   * AppCompatTextView ones or the two AppCompatEditText ones, so the argument order in bind's call
   * must match this list exactly. Otherwise views land under the wrong field without any compile
   * error.
   */
  private FragmentSurveyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentList, @NonNull NonScrollExpandableListView changesList,
      @NonNull AppCompatTextView dueDate, @NonNull AppCompatTextView dueDateLabel,
      @NonNull TableRow dueRow, @NonNull AppCompatEditText etTopic,
      @NonNull FrameLayout flProgressLayout, @NonNull Group groupEvent,
      @NonNull Group groupTranslation, @NonNull ImageView ivEvent,
      @NonNull LinearLayout llChangeList, @NonNull LinearLayout llContainerBottom,
      @NonNull CirclePageIndicator pageIndicator,
      @NonNull ProgressBar progressbarMessageDetailsAttachment, @NonNull RichEditor reContent,
      @NonNull RelativeLayout rlAttachmentsLayout, @NonNull MaterialButton signMessageBtn,
      @NonNull AppCompatEditText subject, @NonNull TableRow subjectRow,
      @NonNull TextEditControls tecEditControls, @NonNull TextView tvAbsenceReason,
      @NonNull TextView tvAttachments, @NonNull AppCompatTextView tvAttachmentsCount,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvFromUser,
      @NonNull AppCompatTextView tvLinkToProfile, @NonNull AppCompatTextView tvSentTo,
      @NonNull AppCompatTextView tvSignedBy, @NonNull AppCompatTextView tvSurveyDueDate,
      @NonNull TextView tvTopic, @NonNull AppCompatTextView tvTranslate,
      @NonNull LinearLayout vgAbsenceReason) {
    this.rootView = rootView;
    this.attachmentList = attachmentList;
    this.changesList = changesList;
    this.dueDate = dueDate;
    this.dueDateLabel = dueDateLabel;
    this.dueRow = dueRow;
    this.etTopic = etTopic;
    this.flProgressLayout = flProgressLayout;
    this.groupEvent = groupEvent;
    this.groupTranslation = groupTranslation;
    this.ivEvent = ivEvent;
    this.llChangeList = llChangeList;
    this.llContainerBottom = llContainerBottom;
    this.pageIndicator = pageIndicator;
    this.progressbarMessageDetailsAttachment = progressbarMessageDetailsAttachment;
    this.reContent = reContent;
    this.rlAttachmentsLayout = rlAttachmentsLayout;
    this.signMessageBtn = signMessageBtn;
    this.subject = subject;
    this.subjectRow = subjectRow;
    this.tecEditControls = tecEditControls;
    this.tvAbsenceReason = tvAbsenceReason;
    this.tvAttachments = tvAttachments;
    this.tvAttachmentsCount = tvAttachmentsCount;
    this.tvDate = tvDate;
    this.tvFromUser = tvFromUser;
    this.tvLinkToProfile = tvLinkToProfile;
    this.tvSentTo = tvSentTo;
    this.tvSignedBy = tvSignedBy;
    this.tvSurveyDueDate = tvSurveyDueDate;
    this.tvTopic = tvTopic;
    this.tvTranslate = tvTranslate;
    this.vgAbsenceReason = vgAbsenceReason;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout rather than the plain View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach. The root's layout_
    // attributes then have no parent to resolve against, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent shape the root's
    // layout params. The addView below attaches only on request and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyMessageBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so a break leaves it pointing at the view that was
    // not found.
    int id;
    missingId: {
      // Checks stop at the first null, so with both due_row and tv_date absent, only due_row is
      // reported.
      id = R.id.attachment_list;
      ViewPager attachmentList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.changes_list;
      NonScrollExpandableListView changesList = ViewBindings.findChildViewById(rootView, id);
      if (changesList == null) {
        break missingId;
      }

      id = R.id.due_date;
      // Each result is cast to the declared variable type on assignment. A widget of an unrelated
      // class under this id throws ClassCastException instead of breaking out with the missing-id
      // message.
      AppCompatTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_label;
      AppCompatTextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.due_row;
      TableRow dueRow = ViewBindings.findChildViewById(rootView, id);
      if (dueRow == null) {
        break missingId;
      }

      id = R.id.et_topic;
      AppCompatEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.group_event;
      // A Group carries its own id and is looked up like any other child. Leaving it out of the
      // layout fails bind just as a missing widget would.
      Group groupEvent = ViewBindings.findChildViewById(rootView, id);
      if (groupEvent == null) {
        break missingId;
      }

      id = R.id.group_translation;
      Group groupTranslation = ViewBindings.findChildViewById(rootView, id);
      if (groupTranslation == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ll_change_list;
      LinearLayout llChangeList = ViewBindings.findChildViewById(rootView, id);
      if (llChangeList == null) {
        break missingId;
      }

      id = R.id.ll_container_bottom;
      LinearLayout llContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBottom == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.progressbar_message_details_attachment;
      ProgressBar progressbarMessageDetailsAttachment = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMessageDetailsAttachment == null) {
        break missingId;
      }

      id = R.id.re_content;
      RichEditor reContent = ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = R.id.rl_attachments_layout;
      RelativeLayout rlAttachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.sign_message_btn;
      MaterialButton signMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (signMessageBtn == null) {
        break missingId;
      }

      id = R.id.subject;
      AppCompatEditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subject_row;
      TableRow subjectRow = ViewBindings.findChildViewById(rootView, id);
      if (subjectRow == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.tv_absence_reason;
      TextView tvAbsenceReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceReason == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_attachments_count;
      AppCompatTextView tvAttachmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_from_user;
      AppCompatTextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tv_link_to_profile;
      AppCompatTextView tvLinkToProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkToProfile == null) {
        break missingId;
      }

      id = R.id.tv_sent_to;
      AppCompatTextView tvSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSentTo == null) {
        break missingId;
      }

      id = R.id.tv_signed_by;
      AppCompatTextView tvSignedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignedBy == null) {
        break missingId;
      }

      id = R.id.tv_survey_due_date;
      AppCompatTextView tvSurveyDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyDueDate == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      AppCompatTextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Last lookup in the chain; only after it succeeds does control fall through to the
      // constructor call.
      id = R.id.vg_absence_reason;
      LinearLayout vgAbsenceReason = ViewBindings.findChildViewById(rootView, id);
      if (vgAbsenceReason == null) {
        break missingId;
      }

      // Reached only once all thirty-two lookups succeed, so every field of the new binding is
      // non-null. The argument order must line up with the constructor's parameter list.
      return new FragmentSurveyMessageBinding((ConstraintLayout) rootView, attachmentList,
          changesList, dueDate, dueDateLabel, dueRow, etTopic, flProgressLayout, groupEvent,
          groupTranslation, ivEvent, llChangeList, llContainerBottom, pageIndicator,
          progressbarMessageDetailsAttachment, reContent, rlAttachmentsLayout, signMessageBtn,
          subject, subjectRow, tecEditControls, tvAbsenceReason, tvAttachments, tvAttachmentsCount,
          tvDate, tvFromUser, tvLinkToProfile, tvSentTo, tvSignedBy, tvSurveyDueDate, tvTopic,
          tvTranslate, vgAbsenceReason);
    }
    // Example: if every lookup passes until tv_signed_by, id stays at R.id.tv_signed_by and the
    // message ends with its package:id/tv_signed_by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
