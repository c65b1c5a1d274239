/*
 * Binds the survey question-editing screen layout, whose root is a LinearLayout, to an object with
 * final typed references to its containers, images, question list and toolbar. inflate loads the
 * layout and delegates to bind. bind resolves all eight children by id in a fixed order and
 * constructs the object only when every lookup succeeds; otherwise it throws, naming the first
 * missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSurveyEditQuestionsBinding implements ViewBinding {

  /**
   * This root is a LinearLayout. getRoot returns it with that type, and bind casts its argument to
   * LinearLayout, throwing ClassCastException for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final FrameLayout flContainerNew;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivAddQuestion;

  @NonNull
  public final ImageView ivQuestionEmptyState;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSurveyEditQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEmptyState, @NonNull FrameLayout flContainerNew,
      @NonNull FrameLayout flProgress, @NonNull ImageView imageView4,
      @NonNull ImageView ivAddQuestion, @NonNull ImageView ivQuestionEmptyState,
      @NonNull RecyclerView rvQuestions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clEmptyState = clEmptyState;
    this.flContainerNew = flContainerNew;
    this.flProgress = flProgress;
    this.imageView4 = imageView4;
    this.ivAddQuestion = ivAddQuestion;
    this.ivQuestionEmptyState = ivQuestionEmptyState;
    this.rvQuestions = rvQuestions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyEditQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // have nothing to resolve against, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyEditQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still shapes the root's layout params.
    // A true attachToParent then adds the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_edit_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyEditQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.cl_empty_state;
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.fl_container_new;
      FrameLayout flContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (flContainerNew == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      // Every id here is required. A layout variant that drops even one of them, imageView4
      // included, makes bind throw rather than return a binding with a null field.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_add_question;
      ImageView ivAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivAddQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question_empty_state;
      ImageView ivQuestionEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSurveyEditQuestionsBinding((LinearLayout) rootView, clEmptyState,
          flContainerNew, flProgress, imageView4, ivAddQuestion, ivQuestionEmptyState, rvQuestions,
          toolbar);
    }
    // Example: if rv_questions is absent, the six earlier lookups pass, id is left at
    // R.id.rv_questions, and the exception message ends with its resource name, id/rv_questions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
