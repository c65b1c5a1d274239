/*
 * Holds typed references to the consultations list layout: its SwipeRefreshLayout root, an add
 * button, an empty-state layout and a RecyclerView of days. inflate produces the tree and hands it
 * to bind, which finds the three child views by ID and reports the first missing one by name in a
 * NullPointerException. The root itself is stored twice, as the private field behind getRoot and
 * as the public srlContainer field.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentConsultationsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddConsultation;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvConsultationDays;

  /**
   * Same object as the root; bind casts rather than looks it up.
   */
  @NonNull
  public final SwipeRefreshLayout srlContainer;

  private FragmentConsultationsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton fabAddConsultation, @NonNull LinearLayout llEmptyState,
      @NonNull RecyclerView rvConsultationDays, @NonNull SwipeRefreshLayout srlContainer) {
    this.rootView = rootView;
    this.fabAddConsultation = fabAddConsultation;
    this.llEmptyState = llEmptyState;
    this.rvConsultationDays = rvConsultationDays;
    this.srlContainer = srlContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs to cast
    // to SwipeRefreshLayout; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_consultations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultationsListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID can be reported.
    int id;
    // Lookups run in field order, so if both ll_empty_state and rv_consultation_days are absent,
    // only ll_empty_state is reported.
    missingId: {
      id = R.id.fab_add_consultation;
      FloatingActionButton fabAddConsultation = ViewBindings.findChildViewById(rootView, id);
      if (fabAddConsultation == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_consultation_days;
      RecyclerView rvConsultationDays = ViewBindings.findChildViewById(rootView, id);
      if (rvConsultationDays == null) {
        break missingId;
      }

      // No lookup and no change to id here: this cast can fail only with ClassCastException, never
      // with the missing-ID error.
      SwipeRefreshLayout srlContainer = (SwipeRefreshLayout) rootView;

      return new FragmentConsultationsListBinding((SwipeRefreshLayout) rootView, fabAddConsultation,
          llEmptyState, rvConsultationDays, srlContainer);
    }
    // Converts the failed numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
