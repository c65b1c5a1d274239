/*
 * Binds the survey option answers layout, a LinearLayout root holding one required inner
 * LinearLayout, surveyOptionResult. inflate loads the layout and passes it to bind. bind finds the
 * inner layout among the root's descendants and returns the holder, or throws a
 * NullPointerException naming survey_option_result when it is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ActivityMessageSurveyOptionAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant distinct from the root even though both are LinearLayouts; the id lookup never
   * matches the root itself.
   */
  @NonNull
  public final LinearLayout surveyOptionResult;

  private ActivityMessageSurveyOptionAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout surveyOptionResult) {
    this.rootView = rootView;
    this.surveyOptionResult = surveyOptionResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSurveyOptionAnswersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSurveyOptionAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_survey_option_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSurveyOptionAnswersBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.survey_option_result;
      LinearLayout surveyOptionResult = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionResult == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing inner layout is reported before a wrong
      // root type would be.
      return new ActivityMessageSurveyOptionAnswersBinding((LinearLayout) rootView, surveyOptionResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
