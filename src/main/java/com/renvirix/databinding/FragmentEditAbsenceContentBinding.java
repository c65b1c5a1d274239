/*
 * Binds the fragment_edit_absence_content layout, whose root is a ConstraintLayout, to twelve
 * typed fields. These include two guidelines, a spinner, a switch, a toolbar, four text views, an
 * image view and a plain divider view. inflate builds the tree and delegates to bind. bind checks
 * the views one by one in a fixed order and stops at the first missing one. The private
 * constructor only stores references, so bind is the only path that creates an instance and the
 * lookups always run before construction.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentEditAbsenceContentBinding implements ViewBinding {
  /**
   * Root that getRoot returns. Every other field is a descendant found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline views are looked up and required like any other view. A layout that drops either
   * guideline makes bind throw.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final Spinner spAbsenceReason;

  /**
   * Kept as the SwitchMaterial subtype, so a view with this id of another class fails at the
   * assignment in bind rather than later at the call site.
   */
  @NonNull
  public final SwitchMaterial switchAbsenceAllDay;

  @NonNull
  public final MaterialToolbar tbEditAbsence;

  @NonNull
  public final TextView tvAbsenceAllDay;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvSentTo;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final TextView tvTopic;

  /**
   * Typed only as View because nothing more specific is needed from it. Any view class with the
   * v_divider id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private FragmentEditAbsenceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ImageView ivEvent,
      @NonNull Spinner spAbsenceReason, @NonNull SwitchMaterial switchAbsenceAllDay,
      @NonNull MaterialToolbar tbEditAbsence, @NonNull TextView tvAbsenceAllDay,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvSentTo,
      @NonNull AppCompatTextView tvStartDate, @NonNull TextView tvTopic, @NonNull View vDivider) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivEvent = ivEvent;
    this.spAbsenceReason = spAbsenceReason;
    this.switchAbsenceAllDay = switchAbsenceAllDay;
    this.tbEditAbsence = tbEditAbsence;
    this.tvAbsenceAllDay = tvAbsenceAllDay;
    this.tvEndDate = tvEndDate;
    this.tvSentTo = tvSentTo;
    this.tvStartDate = tvStartDate;
    this.tvTopic = tvTopic;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentEditAbsenceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAbsenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent.
    // Attaching is done afterwards by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_edit_absence_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAbsenceContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the first missing view is reported. If both gl_end and tv_topic were absent, the
      // exception names gl_end, since it is checked earlier.
      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.sp_absence_reason;
      Spinner spAbsenceReason = ViewBindings.findChildViewById(rootView, id);
      if (spAbsenceReason == null) {
        break missingId;
      }

      id = R.id.switch_absence_all_day;
      SwitchMaterial switchAbsenceAllDay = ViewBindings.findChildViewById(rootView, id);
      if (switchAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.tb_edit_absence;
      MaterialToolbar tbEditAbsence = ViewBindings.findChildViewById(rootView, id);
      if (tbEditAbsence == null) {
        break missingId;
      }

      id = R.id.tv_absence_all_day;
      TextView tvAbsenceAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_sent_to;
      AppCompatTextView tvSentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSentTo == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Last check. Reaching the constructor means all twelve lookups returned non-null views.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This cast runs only after
      // every child lookup has passed.
      return new FragmentEditAbsenceContentBinding((ConstraintLayout) rootView, glEnd, glStart,
          ivEvent, spAbsenceReason, switchAbsenceAllDay, tbEditAbsence, tvAbsenceAllDay, tvEndDate,
          tvSentTo, tvStartDate, tvTopic, vDivider);
    }
    // id still holds the value set just before the failed lookup, and getResourceName renders it
    // as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
