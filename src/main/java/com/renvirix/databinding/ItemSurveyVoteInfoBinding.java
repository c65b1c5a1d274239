/*
 * Binds the survey vote-info list item to typed view references. The inflate overloads build the
 * tree from R.layout.item_survey_vote_info and pass its root to bind, which finds the vote date,
 * name and plain-answer text views and wraps them with the LinearLayout root. bind can also be
 * called on a tree inflated elsewhere. Either way, a missing child stops construction with an
 * exception, so a returned binding never holds a null field.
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

public final class ItemSurveyVoteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoteDate;

  @NonNull
  public final TextView tvVoteName;

  @NonNull
  public final TextView tvVotePlainAnswer;

  private ItemSurveyVoteInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVoteDate,
      @NonNull TextView tvVoteName, @NonNull TextView tvVotePlainAnswer) {
    this.rootView = rootView;
    this.tvVoteDate = tvVoteDate;
    this.tvVoteName = tvVoteName;
    this.tvVotePlainAnswer = tvVotePlainAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyVoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyVoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but leaving attachment to addView lets the inflater build layout params
    // from the parent while still returning the inflated item root rather than the parent.
    View root = inflater.inflate(R.layout.item_survey_vote_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyVoteInfoBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.tv_vote_date;
      TextView tvVoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDate == null) {
        break missingId;
      }

      id = R.id.tv_vote_name;
      TextView tvVoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteName == null) {
        break missingId;
      }

      id = R.id.tv_vote_plain_answer;
      TextView tvVotePlainAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvVotePlainAnswer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemSurveyVoteInfoBinding((LinearLayout) rootView, tvVoteDate, tvVoteName,
          tvVotePlainAnswer);
    }
    // id still holds the ID whose lookup failed. For example, if the date and name are found but
    // the plain answer is not, id is tv_vote_plain_answer, and getResourceName turns it into a
    // package:id/tv_vote_plain_answer name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
