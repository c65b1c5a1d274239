/*
 * Wraps a survey-option row whose root is a LinearLayout and keeps direct references to its two
 * image views and two text views. Both inflate overloads end in bind, which resolves each child by
 * ID in a fixed order and passes them all to the private constructor, so each public field is set
 * once and is non-null afterwards. If a child is missing, binding stops with an exception that
 * names that ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemNewSurveyOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root. bind obtains it by casting the root view rather than by a
   * child lookup, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout clOption;

  @NonNull
  public final ImageView icRight;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvVotedAmount;

  private ItemNewSurveyOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clOption,
      @NonNull ImageView icRight, @NonNull ImageView ivPerson, @NonNull TextView tvOption,
      @NonNull TextView tvVotedAmount) {
    this.rootView = rootView;
    this.clOption = clOption;
    this.icRight = icRight;
    this.ivPerson = ivPerson;
    this.tvOption = tvOption;
    this.tvVotedAmount = tvVotedAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only supplies layout
    // parameters and attaching is done below. If attachToParent is true, the parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.item_new_survey_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSurveyOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched.
      LinearLayout clOption = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.ic_right;
      ImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_voted_amount;
      TextView tvVotedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVotedAmount == null) {
        break missingId;
      }

      return new ItemNewSurveyOptionsBinding((LinearLayout) rootView, clOption, icRight, ivPerson,
          tvOption, tvVotedAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
