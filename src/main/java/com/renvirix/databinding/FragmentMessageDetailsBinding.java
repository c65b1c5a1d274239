/*
 * Binds each child of the message-details layout to a typed public field so callers can reach the
 * views without repeated id lookups. Either `inflate` method builds the view tree from
 * `R.layout.fragment_message_details` and passes its top view to `bind`. `bind` looks up 39 ids
 * under that root in a fixed order and stops at the first one it cannot find, throwing with that
 * id's resource name. Only when every lookup succeeds does it call the private constructor, so a
 * binding never holds a null view. The fields are final and set once, so a binding stays tied to
 * the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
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
import com.google.android.material.tabs.TabLayout;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Instances come only from `bind`, directly or through `inflate`, because the constructor is
 * private.
 */
public final class FragmentMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentList;

  @NonNull
  public final MaterialButton btnVideoLesson;

  @NonNull
  public final NonScrollExpandableListView changesList;

  @NonNull
  public final CardView cvPayment;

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
  public final LinearLayout llEvent;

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
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvAbsenceReason;

  @NonNull
  public final AppCompatTextView tvAmountPerPupil;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final AppCompatTextView tvAttachmentsCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvEndEvent;

  @NonNull
  public final AppCompatTextView tvFromUser;

  @NonNull
  public final AppCompatTextView tvLinkToProfile;

  @NonNull
  public final AppCompatTextView tvPaymentValue;

  @NonNull
  public final AppCompatTextView tvSentTo;

  @NonNull
  public final AppCompatTextView tvSignedBy;

  @NonNull
  public final AppCompatTextView tvStartEvent;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final AppCompatTextView tvTranslate;

  @NonNull
  public final LinearLayout vgAbsenceReason;

  /**
   * Stores already-checked views and does no validation of its own. The argument order must match
   * the call in `bind` exactly, since many adjacent parameters share a type and a swap would still
   * compile.
   */
  private FragmentMessageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentList, @NonNull MaterialButton btnVideoLesson,
      @NonNull NonScrollExpandableListView changesList, @NonNull CardView cvPayment,
      @NonNull AppCompatTextView dueDate, @NonNull AppCompatTextView dueDateLabel,
      @NonNull TableRow dueRow, @NonNull AppCompatEditText etTopic,
      @NonNull FrameLayout flProgressLayout, @NonNull Group groupEvent,
      @NonNull Group groupTranslation, @NonNull ImageView ivEvent,
      @NonNull LinearLayout llChangeList, @NonNull LinearLayout llContainerBottom,
      @NonNull LinearLayout llEvent, @NonNull CirclePageIndicator pageIndicator,
      @NonNull ProgressBar progressbarMessageDetailsAttachment, @NonNull RichEditor reContent,
      @NonNull RelativeLayout rlAttachmentsLayout, @NonNull MaterialButton signMessageBtn,
      @NonNull AppCompatEditText subject, @NonNull TableRow subjectRow,
      @NonNull TextEditControls tecEditControls, @NonNull TabLayout tlTabs,
      @NonNull TextView tvAbsenceReason, @NonNull AppCompatTextView tvAmountPerPupil,
      @NonNull TextView tvAttachments, @NonNull AppCompatTextView tvAttachmentsCount,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvEndEvent,
      @NonNull AppCompatTextView tvFromUser, @NonNull AppCompatTextView tvLinkToProfile,
      @NonNull AppCompatTextView tvPaymentValue, @NonNull AppCompatTextView tvSentTo,
      @NonNull AppCompatTextView tvSignedBy, @NonNull AppCompatTextView tvStartEvent,
      @NonNull TextView tvTopic, @NonNull AppCompatTextView tvTranslate,
      @NonNull LinearLayout vgAbsenceReason) {
    this.rootView = rootView;
    this.attachmentList = attachmentList;
    this.btnVideoLesson = btnVideoLesson;
    this.changesList = changesList;
    this.cvPayment = cvPayment;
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
    this.llEvent = llEvent;
    this.pageIndicator = pageIndicator;
    this.progressbarMessageDetailsAttachment = progressbarMessageDetailsAttachment;
    this.reContent = reContent;
    this.rlAttachmentsLayout = rlAttachmentsLayout;
    this.signMessageBtn = signMessageBtn;
    this.subject = subject;
    this.subjectRow = subjectRow;
    this.tecEditControls = tecEditControls;
    this.tlTabs = tlTabs;
    this.tvAbsenceReason = tvAbsenceReason;
    this.tvAmountPerPupil = tvAmountPerPupil;
    this.tvAttachments = tvAttachments;
    this.tvAttachmentsCount = tvAttachmentsCount;
    this.tvDate = tvDate;
    this.tvEndEvent = tvEndEvent;
    this.tvFromUser = tvFromUser;
    this.tvLinkToProfile = tvLinkToProfile;
    this.tvPaymentValue = tvPaymentValue;
    this.tvSentTo = tvSentTo;
    this.tvSignedBy = tvSignedBy;
    this.tvStartEvent = tvStartEvent;
    this.tvTopic = tvTopic;
    this.tvTranslate = tvTranslate;
    this.vgAbsenceReason = vgAbsenceReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, `LayoutInflater` ignores the layout_ attributes on the layout's top element,
    // because there is no parent to create layout params from. The result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. With true,
    // `LayoutInflater` would return the parent rather than the layout's own top view, and `bind`
    // would then search and cast the wrong view. The parent is still passed so the top element
    // gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_message_details, parent, false);
    if (attachToParent) {
      // Attaches by hand only after inflation, so `root` is still the layout's own top view when
      // it goes to `bind`.
      parent.addView(root);
    }
    // Lookup failures from `bind` reach the caller from here too, after any attach above has
    // already happened.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The block can be left only by a `break`, because its last statement returns. The code after
    // the block therefore runs only for a missing view, with `id` holding the id that failed.
    missingId: {
      id = R.id.attachment_list;
      // `findChildViewById` is generic, so the cast to `ViewPager` happens at this assignment. A
      // view with this id but another class gives a `ClassCastException` here, not the
      // missing-view error below.
      ViewPager attachmentList = ViewBindings.findChildViewById(rootView, id);
      // A null means no view with this id exists under `rootView`. The loop exits at once, so ids
      // later in the order are never checked.
      if (attachmentList == null) {
        break missingId;
      }

      id = R.id.btn_video_lesson;
      MaterialButton btnVideoLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoLesson == null) {
        break missingId;
      }

      id = R.id.changes_list;
      // The custom list type is looked up like any platform view. The layout must declare this
      // exact class, or a subclass of it, for the id.
      NonScrollExpandableListView changesList = ViewBindings.findChildViewById(rootView, id);
      if (changesList == null) {
        break missingId;
      }

      id = R.id.cv_payment;
      CardView cvPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvPayment == null) {
        break missingId;
      }

      id = R.id.due_date;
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
      // A `Group` is itself a `View` placed in the hierarchy, so it is found and checked like the
      // visible widgets. It is required like all the other ids.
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

      id = R.id.ll_event;
      LinearLayout llEvent = ViewBindings.findChildViewById(rootView, id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.progressbar_message_details_attachment;
      // The local keeps the field's long name so the constructor call below lines up with the
      // fields by name.
      ProgressBar progressbarMessageDetailsAttachment = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMessageDetailsAttachment == null) {
        break missingId;
      }

      id = R.id.re_content;
      // The editor and the toolbar looked up further down are independent views here. Nothing in
      // this method links them, and any wiring between them is left to the caller.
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

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_absence_reason;
      TextView tvAbsenceReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceReason == null) {
        break missingId;
      }

      id = R.id.tv_amount_per_pupil;
      AppCompatTextView tvAmountPerPupil = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPerPupil == null) {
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

      // Lookups run in alphabetical order of field name, which fixes which id is reported. For
      // example, if both `tv_date` and `tv_topic` were missing, `tv_date` is checked first and is
      // the one named in the exception.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_event;
      AppCompatTextView tvEndEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEndEvent == null) {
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

      id = R.id.tv_payment_value;
      AppCompatTextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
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

      id = R.id.tv_start_event;
      AppCompatTextView tvStartEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEvent == null) {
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

      // This is the last of the 39 lookups. Getting past it means every view was found, and the
      // return below is reached.
      id = R.id.vg_absence_reason;
      LinearLayout vgAbsenceReason = ViewBindings.findChildViewById(rootView, id);
      if (vgAbsenceReason == null) {
        break missingId;
      }

      // Passes the views in constructor order, with the root cast to its concrete type. This is
      // the only point where a binding is created.
      return new FragmentMessageDetailsBinding((ConstraintLayout) rootView, attachmentList,
          btnVideoLesson, changesList, cvPayment, dueDate, dueDateLabel, dueRow, etTopic,
          flProgressLayout, groupEvent, groupTranslation, ivEvent, llChangeList, llContainerBottom,
          llEvent, pageIndicator, progressbarMessageDetailsAttachment, reContent, rlAttachmentsLayout,
          signMessageBtn, subject, subjectRow, tecEditControls, tlTabs, tvAbsenceReason,
          tvAmountPerPupil, tvAttachments, tvAttachmentsCount, tvDate, tvEndEvent, tvFromUser,
          tvLinkToProfile, tvPaymentValue, tvSentTo, tvSignedBy, tvStartEvent, tvTopic,
          tvTranslate, vgAbsenceReason);
    }
    // `getResources().getResourceName` turns the numeric id into its full name, in the form
    // package:id/entry, for example `com.renvirix:id/tv_date`. This makes the message readable
    // without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a `NullPointerException` carrying the resource name. Only the
    // first missing id in lookup order appears, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
