/*
 * Binds the absence message form layout, whose ConstraintLayout root holds date and time text
 * views, two containers, a reason Spinner, an all-day switch and layout helpers such as a Barrier
 * and three Guidelines. inflate creates the tree from layout_create_message_absence, optionally
 * attaches it, and hands it to bind. bind requires all eighteen children, including the helpers
 * that only position other views, so removing any of them from the layout makes bind throw even if
 * no caller reads that field. The binding only holds references; it reads no values and sets no
 * listeners.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LayoutCreateMessageAbsenceBinding implements ViewBinding {
  /**
   * The ConstraintLayout that getRoot returns; all eighteen children below are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView absenceDateFrom;

  @NonNull
  public final AppCompatTextView absenceDateUntil;

  @NonNull
  public final ConstraintLayout absenceFromView;

  @NonNull
  public final AppCompatTextView absenceTimeFrom;

  @NonNull
  public final AppCompatTextView absenceTimeUntil;

  @NonNull
  public final ConstraintLayout absenceUntilView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * A ConstraintLayout helper that positions itself from other views; bind still requires it like
   * any visible child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The three Guidelines are invisible positioning helpers, yet each must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Spinner spReason;

  @NonNull
  public final SwitchMaterial switchAbsenceAllDay;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView tvAbsenceInfo;

  /**
   * Typed only as View, so callers must cast it before using any subclass method.
   */
  @NonNull
  public final View view;

  private LayoutCreateMessageAbsenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView absenceDateFrom, @NonNull AppCompatTextView absenceDateUntil,
      @NonNull ConstraintLayout absenceFromView, @NonNull AppCompatTextView absenceTimeFrom,
      @NonNull AppCompatTextView absenceTimeUntil, @NonNull ConstraintLayout absenceUntilView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2,
      @NonNull Barrier barrier, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull Spinner spReason,
      @NonNull SwitchMaterial switchAbsenceAllDay, @NonNull TextView textView,
      @NonNull AppCompatTextView tvAbsenceInfo, @NonNull View view) {
    this.rootView = rootView;
    this.absenceDateFrom = absenceDateFrom;
    this.absenceDateUntil = absenceDateUntil;
    this.absenceFromView = absenceFromView;
    this.absenceTimeFrom = absenceTimeFrom;
    this.absenceTimeUntil = absenceTimeUntil;
    this.absenceUntilView = absenceUntilView;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.barrier = barrier;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView = imageView;
    this.spReason = spReason;
    this.switchAbsenceAllDay = switchAbsenceAllDay;
    this.textView = textView;
    this.tvAbsenceInfo = tvAbsenceInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateMessageAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateMessageAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_create_message_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateMessageAbsenceBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.absence_date_from;
      AppCompatTextView absenceDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (absenceDateFrom == null) {
        break missingId;
      }

      id = R.id.absence_date_until;
      AppCompatTextView absenceDateUntil = ViewBindings.findChildViewById(rootView, id);
      if (absenceDateUntil == null) {
        break missingId;
      }

      id = R.id.absence_from_view;
      ConstraintLayout absenceFromView = ViewBindings.findChildViewById(rootView, id);
      if (absenceFromView == null) {
        break missingId;
      }

      id = R.id.absence_time_from;
      AppCompatTextView absenceTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (absenceTimeFrom == null) {
        break missingId;
      }

      id = R.id.absence_time_until;
      AppCompatTextView absenceTimeUntil = ViewBindings.findChildViewById(rootView, id);
      if (absenceTimeUntil == null) {
        break missingId;
      }

      id = R.id.absence_until_view;
      ConstraintLayout absenceUntilView = ViewBindings.findChildViewById(rootView, id);
      if (absenceUntilView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sp_reason;
      Spinner spReason = ViewBindings.findChildViewById(rootView, id);
      if (spReason == null) {
        break missingId;
      }

      id = R.id.switch_absence_all_day;
      // SwitchMaterial comes from the Material Components library, so the layout must declare that
      // class or a subclass for this assignment to succeed.
      SwitchMaterial switchAbsenceAllDay = ViewBindings.findChildViewById(rootView, id);
      if (switchAbsenceAllDay == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_absence_info;
      AppCompatTextView tvAbsenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsenceInfo == null) {
        break missingId;
      }

      // For the typed lookups above, a view with the right ID but another class fails the cast on
      // assignment; declared as View, this lookup accepts any class and fails only when the ID is
      // absent.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-ID exception.
      return new LayoutCreateMessageAbsenceBinding((ConstraintLayout) rootView, absenceDateFrom,
          absenceDateUntil, absenceFromView, absenceTimeFrom, absenceTimeUntil, absenceUntilView,
          appCompatTextView, appCompatTextView2, barrier, guideline, guideline2, guideline3,
          imageView, spReason, switchAbsenceAllDay, textView, tvAbsenceInfo, view);
    }
    // If the first eight lookups succeed but barrier is missing, id holds R.id.barrier, the
    // Guidelines onward are never searched, and the message names barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
