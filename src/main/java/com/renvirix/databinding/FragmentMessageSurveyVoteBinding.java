/*
 * Binds the survey voting screen under a RelativeLayout root: tabs, a text about multiple answers,
 * a container for vote options, and a send button. inflate creates the layout and passes its root
 * to bind. bind finds the four children in order, throws naming the first absent id, and otherwise
 * builds a holder with final references.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageSurveyVoteBinding implements ViewBinding {
  /**
   * The root is cast to RelativeLayout in bind, so the layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextView multipleAnswers;

  /**
   * Bound as a LinearLayout only. Option views inside it are not bound by this class.
   */
  @NonNull
  public final LinearLayout surveyVoteContainer;

  @NonNull
  public final TabLayout tlTabs;

  private FragmentMessageSurveyVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull TextView multipleAnswers,
      @NonNull LinearLayout surveyVoteContainer, @NonNull TabLayout tlTabs) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.multipleAnswers = multipleAnswers;
    this.surveyVoteContainer = surveyVoteContainer;
    this.tlTabs = tlTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSurveyVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSurveyVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_survey_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSurveyVoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btn_send is the same id used in the event binding, but this lookup sees only views under
      // this root.
      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.multiple_answers;
      TextView multipleAnswers = ViewBindings.findChildViewById(rootView, id);
      if (multipleAnswers == null) {
        break missingId;
      }

      id = R.id.survey_vote_container;
      LinearLayout surveyVoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyVoteContainer == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      // The cast runs after all four children are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new FragmentMessageSurveyVoteBinding((RelativeLayout) rootView, btnSend,
          multipleAnswers, surveyVoteContainer, tlTabs);
    }
    // Converts whichever id broke out into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
