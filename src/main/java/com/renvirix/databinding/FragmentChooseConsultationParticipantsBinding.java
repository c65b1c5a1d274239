/*
 * Binds the consultation-participants chooser layout under a ConstraintLayout root. Its custom
 * search view, two FrameLayouts, a classes RecyclerView and a filter label are exposed as typed
 * final fields. Whether built through inflate or bind, each instance comes from the single path in
 * bind, which looks up all five views in order and calls the private constructor only when none is
 * missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class FragmentChooseConsultationParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final RecyclerView rvClasses;

  @NonNull
  public final TextView tvFilterAll;

  private FragmentChooseConsultationParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSearchView csvSearch, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flProgress, @NonNull RecyclerView rvClasses,
      @NonNull TextView tvFilterAll) {
    this.rootView = rootView;
    this.csvSearch = csvSearch;
    this.flContainer = flContainer;
    this.flProgress = flProgress;
    this.rvClasses = rvClasses;
    this.tvFilterAll = tvFilterAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseConsultationParticipantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseConsultationParticipantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens in the next step through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_consultation_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseConsultationParticipantsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The id variable outlives the labeled block so the code after it can tell which lookup
    // failed. For instance, if csv_search and fl_container exist but fl_progress does not, the
    // break leaves id on R.id.fl_progress, and rv_classes and tv_filter_all are never searched.
    missingId: {
      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.rv_classes;
      RecyclerView rvClasses = ViewBindings.findChildViewById(rootView, id);
      if (rvClasses == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after the five lookups. A wrong root type
      // therefore surfaces as a ClassCastException rather than the missing-view exception.
      return new FragmentChooseConsultationParticipantsBinding((ConstraintLayout) rootView,
          csvSearch, flContainer, flProgress, rvClasses, tvFilterAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
