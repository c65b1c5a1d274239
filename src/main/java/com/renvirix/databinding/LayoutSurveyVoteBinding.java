/*
 * Binds a LinearLayout row holding a divider and a CheckBox, both required. inflate builds the row
 * and calls bind, which finds each child by id. bind returns the binding only if both are present
 * and otherwise throws a NullPointerException naming the missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutSurveyVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox surveyVote;

  private LayoutSurveyVoteBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull CheckBox surveyVote) {
    this.rootView = rootView;
    this.divider = divider;
    this.surveyVote = surveyVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent then adds the root by hand, so
    // a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.layout_survey_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyVoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // divider is looked up before survey_vote, so if both are missing the error names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.survey_vote;
      CheckBox surveyVote = ViewBindings.findChildViewById(rootView, id);
      if (surveyVote == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after both children are found. A root of another
      // type throws ClassCastException.
      return new LayoutSurveyVoteBinding((LinearLayout) rootView, divider, surveyVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
