/*
 * Wraps the survey option details layout, a LinearLayout holding an option label, an info text and
 * a voting-info list, and exposes each child as a typed final field so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves the three
 * children once and either returns a fully populated instance or throws, so after construction the
 * fields never change and never hold null.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentSurveyOptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVotingInfo;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOptionInfo;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private FragmentSurveyOptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVotingInfo, @NonNull TextView tvOption,
      @NonNull TextView tvOptionInfo) {
    this.rootView = rootView;
    this.rvVotingInfo = rvVotingInfo;
    this.tvOption = tvOption;
    this.tvOptionInfo = tvOptionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyOptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyOptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is passed only so it can build matching layout
    // params, and attaching happens below. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_survey_option_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyOptionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // the absent view. For example, a layout lacking tv_option stops at the second step with id
    // equal to R.id.tv_option.
    missingId: {
      id = R.id.rv_voting_info;
      RecyclerView rvVotingInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvVotingInfo == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_option_info;
      TextView tvOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionInfo == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSurveyOptionDetailsBinding((LinearLayout) rootView, rvVotingInfo, tvOption,
          tvOptionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
