/*
 * Holds typed references into R.layout.fragment_go_student_lead_description, a screen with a
 * booking button, skip and close controls, an image and title and description texts. inflate
 * builds the view tree from that layout and hands its root to bind. bind finds the eleven required
 * child views and passes them with the LinearLayout root to the private constructor. Users read
 * the views from the public final fields and the root from getRoot. A layout missing any one of
 * the eleven ids makes bind throw.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentGoStudentLeadDescriptionBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. bind casts it to LinearLayout, so the layout's top element
   * must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBookTrialLesson;

  /**
   * A FrameLayout, not a button. Handlers for it attach to this container.
   */
  @NonNull
  public final FrameLayout flSkip;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvLeadTrialDescription;

  /**
   * Despite the tv prefix, this field and tvTutoringForAll are LinearLayout containers. bind casts
   * the views with ids tv_lively_lesson and tv_tutoring_for_all to LinearLayout, and a TextView
   * with either id would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout tvLivelyLesson;

  @NonNull
  public final AppCompatTextView tvTrialTitle;

  @NonNull
  public final LinearLayout tvTutoringForAll;

  /**
   * Private constructor that receives the root and eleven views in bind's order. It stores them as
   * given, relying on bind to have rejected any null.
   */
  private FragmentGoStudentLeadDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBookTrialLesson, @NonNull FrameLayout flSkip,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull ImageView icClose,
      @NonNull ImageView ivCard, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvLeadTrialDescription, @NonNull LinearLayout tvLivelyLesson,
      @NonNull AppCompatTextView tvTrialTitle, @NonNull LinearLayout tvTutoringForAll) {
    this.rootView = rootView;
    this.btnBookTrialLesson = btnBookTrialLesson;
    this.flSkip = flSkip;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icClose = icClose;
    this.ivCard = ivCard;
    this.linearLayout2 = linearLayout2;
    this.tvLeadTrialDescription = tvLeadTrialDescription;
    this.tvLivelyLesson = tvLivelyLesson;
    this.tvTrialTitle = tvTrialTitle;
    this.tvTutoringForAll = tvTutoringForAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoStudentLeadDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoStudentLeadDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. The inflater thus
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_go_student_lead_description, parent, false);
    if (attachToParent) {
      // Adds the root manually when requested. With a null parent this throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoStudentLeadDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Eleven lookups run in order, and any null leaves the block with id set to that view. For
    // example, if fl_skip is present but ic_close is absent, the error names ic_close, and iv_card
    // and the rest are never searched.
    missingId: {
      id = R.id.btn_book_trial_lesson;
      MaterialButton btnBookTrialLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnBookTrialLesson == null) {
        break missingId;
      }

      id = R.id.fl_skip;
      FrameLayout flSkip = ViewBindings.findChildViewById(rootView, id);
      if (flSkip == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_lead_trial_description;
      TextView tvLeadTrialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadTrialDescription == null) {
        break missingId;
      }

      id = R.id.tv_lively_lesson;
      // The value is cast to LinearLayout to match the field. Changing this view to a text view in
      // the layout would need the field, the constructor parameter and this variable changed
      // together.
      LinearLayout tvLivelyLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvLivelyLesson == null) {
        break missingId;
      }

      id = R.id.tv_trial_title;
      AppCompatTextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutoring_for_all;
      LinearLayout tvTutoringForAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTutoringForAll == null) {
        break missingId;
      }

      // Reached only after every lookup found its view. The cast of the root to LinearLayout can
      // still fail here.
      return new FragmentGoStudentLeadDescriptionBinding((LinearLayout) rootView,
          btnBookTrialLesson, flSkip, guidelineLeft, guidelineRight, icClose, ivCard, linearLayout2,
          tvLeadTrialDescription, tvLivelyLesson, tvTrialTitle, tvTutoringForAll);
    }
    // Looks up the full resource name for the failing id, so the NullPointerException message
    // shows which of the eleven required views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
