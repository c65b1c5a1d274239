/*
 * Binds the event message editing layout, whose root is a LinearLayout, to nineteen typed child
 * view fields. These cover a toolbar, a topic field, from and until date rows, a RichEditor with
 * its TextEditControls, dividers and guidelines. inflate creates the tree and passes its root to
 * bind. bind looks up every child in a fixed order and either builds the binding through the
 * private constructor or throws naming the first absent id. Callers can rely on every public field
 * being non-null, because no other path constructs the object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentEditEventMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dividers are typed as plain View, so any view class carrying these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final AppCompatEditText etTopic;

  /**
   * Guidelines are views in the layout tree, so they are required here just like the visible
   * widgets. A layout without them fails bind.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivFromCalendar;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivUntilCalendar;

  @NonNull
  public final RichEditor reMessage;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFromDate;

  @NonNull
  public final AppCompatTextView tvFromLabel;

  @NonNull
  public final AppCompatTextView tvUntilDate;

  @NonNull
  public final AppCompatTextView tvUntilLabel;

  @NonNull
  public final ConstraintLayout vgFromDate;

  @NonNull
  public final LinearLayout vgTopic;

  @NonNull
  public final ConstraintLayout vgUntilDate;

  private FragmentEditEventMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull AppCompatEditText etTopic, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivFromCalendar,
      @NonNull ImageView ivTemplate, @NonNull ImageView ivUntilCalendar,
      @NonNull RichEditor reMessage, @NonNull TextEditControls tecEditControls,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvFromDate,
      @NonNull AppCompatTextView tvFromLabel, @NonNull AppCompatTextView tvUntilDate,
      @NonNull AppCompatTextView tvUntilLabel, @NonNull ConstraintLayout vgFromDate,
      @NonNull LinearLayout vgTopic, @NonNull ConstraintLayout vgUntilDate) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etTopic = etTopic;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivFromCalendar = ivFromCalendar;
    this.ivTemplate = ivTemplate;
    this.ivUntilCalendar = ivUntilCalendar;
    this.reMessage = reMessage;
    this.tecEditControls = tecEditControls;
    this.toolbar = toolbar;
    this.tvFromDate = tvFromDate;
    this.tvFromLabel = tvFromLabel;
    this.tvUntilDate = tvUntilDate;
    this.tvUntilLabel = tvUntilLabel;
    this.vgFromDate = vgFromDate;
    this.vgTopic = vgTopic;
    this.vgUntilDate = vgUntilDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEventMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEventMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: parent is used only for layout params here, and attachment
    // happens through addView below. Passing true with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.fragment_edit_event_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEventMessageContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run alphabetically by id, and the first null stops the search. If both et_topic
      // and vg_until_date are missing, the exception names et_topic.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_topic;
      AppCompatEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_from_calendar;
      ImageView ivFromCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivFromCalendar == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_until_calendar;
      ImageView ivUntilCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivUntilCalendar == null) {
        break missingId;
      }

      id = R.id.re_message;
      // findChildViewById infers its return type from this assignment. A view of another class
      // under re_message fails here with ClassCastException instead of producing null.
      RichEditor reMessage = ViewBindings.findChildViewById(rootView, id);
      if (reMessage == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      // The toolbar is found like any other child, so it has to sit inside this layout's tree. A
      // toolbar owned by an enclosing activity would not count.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_from_date;
      AppCompatTextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_from_label;
      AppCompatTextView tvFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLabel == null) {
        break missingId;
      }

      id = R.id.tv_until_date;
      AppCompatTextView tvUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUntilDate == null) {
        break missingId;
      }

      id = R.id.tv_until_label;
      AppCompatTextView tvUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUntilLabel == null) {
        break missingId;
      }

      id = R.id.vg_from_date;
      ConstraintLayout vgFromDate = ViewBindings.findChildViewById(rootView, id);
      if (vgFromDate == null) {
        break missingId;
      }

      id = R.id.vg_topic;
      LinearLayout vgTopic = ViewBindings.findChildViewById(rootView, id);
      if (vgTopic == null) {
        break missingId;
      }

      id = R.id.vg_until_date;
      ConstraintLayout vgUntilDate = ViewBindings.findChildViewById(rootView, id);
      if (vgUntilDate == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws even after all nineteen
      // children were found.
      return new FragmentEditEventMessageContentBinding((LinearLayout) rootView, divider1, divider2,
          divider3, etTopic, guidelineEnd, guidelineStart, ivFromCalendar, ivTemplate,
          ivUntilCalendar, reMessage, tecEditControls, toolbar, tvFromDate, tvFromLabel,
          tvUntilDate, tvUntilLabel, vgFromDate, vgTopic, vgUntilDate);
    }
    // The integer id is turned into its resource name so the error is readable. A missing
    // tv_from_label yields a message ending in id/tv_from_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
