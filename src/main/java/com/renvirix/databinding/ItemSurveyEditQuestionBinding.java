/*
 * Wraps the item_survey_edit_question layout. bind() looks up the question text and then its type
 * label by id, and returns them with the root cast to LinearLayout. inflate() builds the layout
 * and routes through bind(). The first absent view ends binding with a NullPointerException that
 * carries its resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Typed references to the views of item_survey_edit_question.
 */
public final class ItemSurveyEditQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionType;

  private ItemSurveyEditQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestion, @NonNull TextView tvQuestionType) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyEditQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_survey_edit_question, parent, false);
    // The view is added only after inflating. A null parent with attachToParent true fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyEditQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only if tv_question was found. Had it been missing, id would still hold
      // R.id.tv_question at the throw.
      id = R.id.tv_question_type;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      return new ItemSurveyEditQuestionBinding((LinearLayout) rootView, tvQuestion, tvQuestionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
