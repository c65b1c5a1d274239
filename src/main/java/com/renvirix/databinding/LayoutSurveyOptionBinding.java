/*
 * Holds direct references to the five required children of one survey option row, so callers skip
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by id and either returns a complete binding or throws, naming the first id it
 * could not find. Only bind calls the private constructor, so every instance carries all five
 * views.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutSurveyOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it is given to RelativeLayout, so a root of
   * another type fails with ClassCastException before any missing-view message is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView surveyOption;

  @NonNull
  public final TextView surveyVoteCount;

  @NonNull
  public final LinearLayout vgSurveyCounter;

  private LayoutSurveyOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowRight, @NonNull View divider, @NonNull TextView surveyOption,
      @NonNull TextView surveyVoteCount, @NonNull LinearLayout vgSurveyCounter) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.divider = divider;
    this.surveyOption = surveyOption;
    this.surveyVoteCount = surveyVoteCount;
    this.vgSurveyCounter = vgSurveyCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root, because attaching is always false here and
    // done by hand below. This means attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_survey_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in field order, arrow_right first and vg_survey_counter last, so when
    // several ids are absent only the earliest is reported.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.survey_option;
      TextView surveyOption = ViewBindings.findChildViewById(rootView, id);
      if (surveyOption == null) {
        break missingId;
      }

      id = R.id.survey_vote_count;
      TextView surveyVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (surveyVoteCount == null) {
        break missingId;
      }

      id = R.id.vg_survey_counter;
      LinearLayout vgSurveyCounter = ViewBindings.findChildViewById(rootView, id);
      if (vgSurveyCounter == null) {
        break missingId;
      }

      return new LayoutSurveyOptionBinding((RelativeLayout) rootView, arrowRight, divider,
          surveyOption, surveyVoteCount, vgSurveyCounter);
    }
    // getResourceName turns the numeric id into its package-qualified entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
