/*
 * Gives typed access to the survey results screen: tabs, a container for answer options, a result
 * text, a divider and a group with its label for disabled answers. inflate builds the layout from
 * its resource and delegates to bind. bind resolves the six children in declaration order,
 * breaking out at the first absent id to throw with that id's name. It constructs the holder only
 * when all six are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageSurveyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a child view, so findChildViewById finds it like any other.
   * Changing its visibility also applies to the views it references in the layout.
   */
  @NonNull
  public final Group groupDisableAnswers;

  /**
   * Bound as a plain LinearLayout. Its contents are not bound here, so anything placed in it at
   * runtime has to be reached through this reference.
   */
  @NonNull
  public final LinearLayout surveyOptionsContainer;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final AppCompatTextView tvDisableAnswers;

  @NonNull
  public final TextView tvSurveyResult;

  @NonNull
  public final View viewDivider;

  /**
   * Private; bind is the only caller, and it passes a non-null value for each of the six children.
   */
  private FragmentMessageSurveyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDisableAnswers, @NonNull LinearLayout surveyOptionsContainer,
      @NonNull TabLayout tlTabs, @NonNull AppCompatTextView tvDisableAnswers,
      @NonNull TextView tvSurveyResult, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.groupDisableAnswers = groupDisableAnswers;
    this.surveyOptionsContainer = surveyOptionsContainer;
    this.tlTabs = tlTabs;
    this.tvDisableAnswers = tvDisableAnswers;
    this.tvSurveyResult = tvSurveyResult;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSurveyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSurveyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's root, not the parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_message_survey_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSurveyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the value left after a break is exactly
      // the id that was not found.
      id = R.id.group_disable_answers;
      Group groupDisableAnswers = ViewBindings.findChildViewById(rootView, id);
      if (groupDisableAnswers == null) {
        break missingId;
      }

      id = R.id.survey_options_container;
      LinearLayout surveyOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionsContainer == null) {
        break missingId;
      }

      // This is the same tl_tabs id used by the event and vote bindings. The search covers only
      // this root's descendants.
      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed.
      return new FragmentMessageSurveyViewBinding((ConstraintLayout) rootView, groupDisableAnswers,
          surveyOptionsContainer, tlTabs, tvDisableAnswers, tvSurveyResult, viewDivider);
    }
    // The resource name makes the error identify the view, for example ending in id/view_divider
    // when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
