/*
 * Binds the survey questions screen, whose root is itself a SwipeRefreshLayout wrapping a
 * questions list, a disabled-answers container with its text, and a survey result label. The root
 * also fills the swRefresh field, so getRoot() and swRefresh are the same object and refresh
 * handling can go through either. inflate builds the tree and hands it to bind. bind looks up the
 * four remaining children and throws naming the first one it cannot find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentSurveyQuestionsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llDisabledContainer;

  @NonNull
  public final RecyclerView rvQuestions;

  /**
   * Same instance as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final AppCompatTextView tvDisableAnswers;

  @NonNull
  public final TextView tvSurveyResult;

  private FragmentSurveyQuestionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llDisabledContainer, @NonNull RecyclerView rvQuestions,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull AppCompatTextView tvDisableAnswers,
      @NonNull TextView tvSurveyResult) {
    this.rootView = rootView;
    this.llDisabledContainer = llDisabledContainer;
    this.rvQuestions = rvQuestions;
    this.swRefresh = swRefresh;
    this.tvDisableAnswers = tvDisableAnswers;
    this.tvSurveyResult = tvSurveyResult;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachment happens below, and attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.ll_disabled_container;
      LinearLayout llDisabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDisabledContainer == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root could never be found by its
      // own id. Casting it directly also means a root that is not a SwipeRefreshLayout throws
      // ClassCastException here, before tv_disable_answers is checked.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_disable_answers;
      AppCompatTextView tvDisableAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAnswers == null) {
        break missingId;
      }

      id = R.id.tv_survey_result;
      TextView tvSurveyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyResult == null) {
        break missingId;
      }

      return new FragmentSurveyQuestionsBinding((SwipeRefreshLayout) rootView, llDisabledContainer,
          rvQuestions, swRefresh, tvDisableAnswers, tvSurveyResult);
    }
    // Example: if only tv_survey_result is missing, all earlier checks pass and the message
    // carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
