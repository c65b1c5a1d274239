/*
 * Binds the fragment_edit_attendance_history layout to eighteen typed fields. These are three
 * nested ConstraintLayouts, two dividers, an edit text, a progress frame, two guidelines, an image
 * view, a delete row, a switch, a toolbar and five text views. inflate creates the tree from the
 * resource and hands the root to bind. bind requires each view in turn and builds the binding only
 * when all of them exist. Ids such as gl_end and tv_start_date are shared R.id constants that
 * other layouts also use; here they are searched only inside this layout's tree.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentEditAttendanceHistoryBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot. The three cl fields are separate ConstraintLayouts
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clComment, clEnd and clStart are typed as ConstraintLayout, so the views with those ids must
   * be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clStart;

  /**
   * divider1 and divider2 are plain View references. Their ids are the only requirement on them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatEditText etAttendanceNotes;

  /**
   * Typed as FrameLayout; this binding itself never changes its visibility.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivCalendar;

  /**
   * llDeleteAttendance holds the row and tvDeleteAttendance the text inside or beside it. Both are
   * required separately, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llDeleteAttendance;

  @NonNull
  public final SwitchMaterial swWholeDay;

  @NonNull
  public final MaterialToolbar tbEditHistory;

  @NonNull
  public final TextView tvDeleteAttendance;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvEndLabel;

  @NonNull
  public final AppCompatTextView tvStartDate;

  @NonNull
  public final AppCompatTextView tvStartLabel;

  /**
   * Private so that instances come only from bind, after all nineteen arguments, the root
   * included, are known to be non-null.
   */
  private FragmentEditAttendanceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clStart, @NonNull View divider1, @NonNull View divider2,
      @NonNull AppCompatEditText etAttendanceNotes, @NonNull FrameLayout flProgress,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ImageView ivCalendar,
      @NonNull LinearLayout llDeleteAttendance, @NonNull SwitchMaterial swWholeDay,
      @NonNull MaterialToolbar tbEditHistory, @NonNull TextView tvDeleteAttendance,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvEndLabel,
      @NonNull AppCompatTextView tvStartDate, @NonNull AppCompatTextView tvStartLabel) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clEnd = clEnd;
    this.clStart = clStart;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etAttendanceNotes = etAttendanceNotes;
    this.flProgress = flProgress;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivCalendar = ivCalendar;
    this.llDeleteAttendance = llDeleteAttendance;
    this.swWholeDay = swWholeDay;
    this.tbEditHistory = tbEditHistory;
    this.tvDeleteAttendance = tvDeleteAttendance;
    this.tvEndDate = tvEndDate;
    this.tvEndLabel = tvEndLabel;
    this.tvStartDate = tvStartDate;
    this.tvStartLabel = tvStartLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentEditAttendanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAttendanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent in place of the layout root. The later
    // addView attaches the same root and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_attendance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAttendanceHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and each writes id first so a break reports the right view.
      // For example, a layout missing fl_progress passes the first six checks and leaves with id
      // equal to R.id.fl_progress.
      id = R.id.cl_comment;
      // findChildViewById searches the subtrees of the root's children, so views nested inside
      // cl_start or cl_end are found from the root as well.
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_start;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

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

      id = R.id.et_attendance_notes;
      AppCompatEditText etAttendanceNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAttendanceNotes == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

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

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ll_delete_attendance;
      LinearLayout llDeleteAttendance = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAttendance == null) {
        break missingId;
      }

      id = R.id.sw_whole_day;
      SwitchMaterial swWholeDay = ViewBindings.findChildViewById(rootView, id);
      if (swWholeDay == null) {
        break missingId;
      }

      id = R.id.tb_edit_history;
      MaterialToolbar tbEditHistory = ViewBindings.findChildViewById(rootView, id);
      if (tbEditHistory == null) {
        break missingId;
      }

      id = R.id.tv_delete_attendance;
      TextView tvDeleteAttendance = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAttendance == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_label;
      AppCompatTextView tvEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_label;
      AppCompatTextView tvStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLabel == null) {
        break missingId;
      }

      // Casting after the lookups means a non-ConstraintLayout root with all ids present throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentEditAttendanceHistoryBinding((ConstraintLayout) rootView, clComment, clEnd,
          clStart, divider1, divider2, etAttendanceNotes, flProgress, glEnd, glStart, ivCalendar,
          llDeleteAttendance, swWholeDay, tbEditHistory, tvDeleteAttendance, tvEndDate, tvEndLabel,
          tvStartDate, tvStartLabel);
    }
    // Reached only by a break. id is never left unset here, because every break follows an
    // assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
