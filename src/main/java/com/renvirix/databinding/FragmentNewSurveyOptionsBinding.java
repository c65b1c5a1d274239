/*
 * Binds the fragment_new_survey_options layout, rooted at a LinearLayout, to fourteen typed
 * fields, including a CustomImageSpinner from the app's own view package. Either inflate overload
 * inflates the layout without attaching, optionally adds it to a parent, and passes the root to
 * bind. bind's lookups gate the private constructor, so every stored field is non-null. Two fields
 * are plain View references whose class is not checked.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomImageSpinner;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentNewSurveyOptionsBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; every field below is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomImageSpinner cisType;

  @NonNull
  public final ConstraintLayout clDeleteQuestion;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final NestedScrollView nsvOptions;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAnswerOptions;

  @NonNull
  public final TextView tvDeleteQuestion;

  @NonNull
  public final TextView tvPlainOptionDescription;

  /**
   * view and view5 are kept as plain View, so bind only confirms that each exists, whatever its
   * class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view5;

  /**
   * Private; its arguments arrive from bind in lookup order, each already non-null.
   */
  private FragmentNewSurveyOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageSpinner cisType, @NonNull ConstraintLayout clDeleteQuestion,
      @NonNull EditText etQuestion, @NonNull FrameLayout flProgress, @NonNull ImageView imageView5,
      @NonNull NestedScrollView nsvOptions, @NonNull RecyclerView rvOptions,
      @NonNull TextView textView10, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAnswerOptions, @NonNull TextView tvDeleteQuestion,
      @NonNull TextView tvPlainOptionDescription,
      @NonNull View view, @NonNull View view5) {
    this.rootView = rootView;
    this.cisType = cisType;
    this.clDeleteQuestion = clDeleteQuestion;
    this.etQuestion = etQuestion;
    this.flProgress = flProgress;
    this.imageView5 = imageView5;
    this.nsvOptions = nsvOptions;
    this.rvOptions = rvOptions;
    this.textView10 = textView10;
    this.toolbar = toolbar;
    this.tvAnswerOptions = tvAnswerOptions;
    this.tvDeleteQuestion = tvDeleteQuestion;
    this.tvPlainOptionDescription = tvPlainOptionDescription;
    this.view = view;
    this.view5 = view5;
  }

  /**
   * Narrows the ViewBinding root type to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view, and a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_new_survey_options, parent, false);
    // With true, the parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all fourteen required children in a fixed order. The first absent one stops the search
   * and is named in the exception.
   */
  @NonNull
  public static FragmentNewSurveyOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id set to the first
    // absent view. For example, if toolbar is absent after eight views are found,
    // tv_answer_options and the later ids are never searched.
    missingId: {
      id = R.id.cis_type;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException here rather than the missing-view error.
      CustomImageSpinner cisType = ViewBindings.findChildViewById(rootView, id);
      if (cisType == null) {
        break missingId;
      }

      id = R.id.cl_delete_question;
      ConstraintLayout clDeleteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteQuestion == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.nsv_options;
      NestedScrollView nsvOptions = ViewBindings.findChildViewById(rootView, id);
      if (nsvOptions == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_answer_options;
      TextView tvAnswerOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerOptions == null) {
        break missingId;
      }

      id = R.id.tv_delete_question;
      TextView tvDeleteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteQuestion == null) {
        break missingId;
      }

      id = R.id.tv_plain_option_description;
      TextView tvPlainOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlainOptionDescription == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast fail with ClassCastException, after all
      // lookups have succeeded.
      return new FragmentNewSurveyOptionsBinding((LinearLayout) rootView, cisType, clDeleteQuestion,
          etQuestion, flProgress, imageView5, nsvOptions, rvOptions, textView10, toolbar,
          tvAnswerOptions, tvDeleteQuestion, tvPlainOptionDescription, view, view5);
    }
    // Reached only through a break, so id is the first missing view, reported by its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
