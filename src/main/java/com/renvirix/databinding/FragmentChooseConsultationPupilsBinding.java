/*
 * Binds the consultation-pupils chooser layout under a ConstraintLayout root. Its views are a
 * custom search view, a progress FrameLayout, a ConstraintLayout Group, an empty-state
 * LinearLayout, an empty-state text view, a pupils RecyclerView and two further text views. bind
 * resolves these eight views in a fixed order and builds the instance only if every one is found.
 * Both inflate overloads end in bind, so no instance exists with a missing reference.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class FragmentChooseConsultationPupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final FrameLayout flProgressLayout;

  /**
   * A ConstraintLayout Group is a helper that references other views by id and is commonly used to
   * change their visibility together. It is still looked up and required here like any other child
   * view.
   */
  @NonNull
  public final Group groupInfo;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvPupils;

  @NonNull
  public final TextView tvEmptyStateText;

  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvIndividualDuration;

  private FragmentChooseConsultationPupilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSearchView csvSearch, @NonNull FrameLayout flProgressLayout,
      @NonNull Group groupInfo, @NonNull LinearLayout llEmptyState,
      @NonNull RecyclerView rvPupils, @NonNull TextView tvEmptyStateText,
      @NonNull TextView tvFilterAll, @NonNull TextView tvIndividualDuration) {
    this.rootView = rootView;
    this.csvSearch = csvSearch;
    this.flProgressLayout = flProgressLayout;
    this.groupInfo = groupInfo;
    this.llEmptyState = llEmptyState;
    this.rvPupils = rvPupils;
    this.tvEmptyStateText = tvEmptyStateText;
    this.tvFilterAll = tvFilterAll;
    this.tvIndividualDuration = tvIndividualDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseConsultationPupilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, which the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseConsultationPupilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply that container's layout
    // params without adding the view. Adding happens in the next step only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_choose_consultation_pupils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseConsultationPupilsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its identifier in id, so a break leaves id naming the missing view.
    // For example, if csv_search, fl_progress_layout and group_info are found but ll_empty_state
    // is not, bind stops there. It skips the last four lookups and throws with the resource name
    // of R.id.ll_empty_state.
    missingId: {
      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_pupils;
      RecyclerView rvPupils = ViewBindings.findChildViewById(rootView, id);
      if (rvPupils == null) {
        break missingId;
      }

      id = R.id.tv_empty_state_text;
      TextView tvEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateText == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_individual_duration;
      TextView tvIndividualDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualDuration == null) {
        break missingId;
      }

      return new FragmentChooseConsultationPupilsBinding((ConstraintLayout) rootView, csvSearch,
          flProgressLayout, groupInfo, llEmptyState, rvPupils, tvEmptyStateText, tvFilterAll,
          tvIndividualDuration);
    }
    // getResourceName turns the numeric identifier into its package-qualified type/name form, so
    // the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
