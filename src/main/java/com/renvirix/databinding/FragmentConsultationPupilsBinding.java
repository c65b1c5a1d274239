/*
 * Gathers the six required children of the consultation pupils layout, whose root is a
 * FrameLayout, into typed final fields. The inflate overloads inflate the layout without attaching
 * it through the inflater, optionally add it to a parent, then pass it to bind. bind checks each
 * ID in turn and throws a NullPointerException naming the first one it cannot find, so every field
 * of a returned instance is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentConsultationPupilsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPupils;

  /**
   * A child FrameLayout found by its own ID, a separate view from the FrameLayout root returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvPupils;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextView tvEmptyStateText;

  private FragmentConsultationPupilsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvPupils, @NonNull FrameLayout flProgress,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvPupils,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextView tvEmptyStateText) {
    this.rootView = rootView;
    this.cvPupils = cvPupils;
    this.flProgress = flProgress;
    this.llEmptyState = llEmptyState;
    this.rvPupils = rvPupils;
    this.tbToolbar = tbToolbar;
    this.tvEmptyStateText = tvEmptyStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultationPupilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params; addView then attaches the root when asked,
   * and parent must be non-null in that case.
   */
  @NonNull
  public static FragmentConsultationPupilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consultation_pupils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultationPupilsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID can be reported.
    int id;
    // id holds the most recent ID tried; for example, if tb_toolbar is absent, cv_pupils through
    // rv_pupils have already been found and the error names tb_toolbar.
    missingId: {
      id = R.id.cv_pupils;
      CardView cvPupils = ViewBindings.findChildViewById(rootView, id);
      if (cvPupils == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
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

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_state_text;
      TextView tvEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // after all six lookups succeed.
      return new FragmentConsultationPupilsBinding((FrameLayout) rootView, cvPupils, flProgress,
          llEmptyState, rvPupils, tbToolbar, tvEmptyStateText);
    }
    // Resolves the numeric ID to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
