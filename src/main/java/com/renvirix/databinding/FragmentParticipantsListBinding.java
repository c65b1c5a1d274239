/*
 * Gives typed access to the views of the fragment_participants_list layout: a card, a progress
 * frame, a collapsible rich-text viewer, a list and a toolbar. inflate builds the tree and hands
 * its root to bind. bind looks up all five children by id, in a set order, before creating the
 * object through the private constructor. A missing child ends in a NullPointerException naming
 * its id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.colapsing_viewer.CollapsingRichViewer;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentParticipantsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvParticipants;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final CollapsingRichViewer reDescription;

  @NonNull
  public final RecyclerView rvAllParticipants;

  @NonNull
  public final MaterialToolbar tbToolbar;

  private FragmentParticipantsListBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvParticipants, @NonNull FrameLayout flProgress,
      @NonNull CollapsingRichViewer reDescription, @NonNull RecyclerView rvAllParticipants,
      @NonNull MaterialToolbar tbToolbar) {
    this.rootView = rootView;
    this.cvParticipants = cvParticipants;
    this.flProgress = flProgress;
    this.reDescription = reDescription;
    this.rvAllParticipants = rvAllParticipants;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_participants_list, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantsListBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast to FrameLayout only in the constructor call below, so all five lookups run
    // before a root of another type is rejected.
    missingId: {
      id = R.id.cv_participants;
      // The view type is inferred from the assignment, so a view with this id but of another class
      // fails with ClassCastException here rather than taking the missing-view path.
      CardView cvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (cvParticipants == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.re_description;
      CollapsingRichViewer reDescription = ViewBindings.findChildViewById(rootView, id);
      if (reDescription == null) {
        break missingId;
      }

      id = R.id.rv_all_participants;
      RecyclerView rvAllParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvAllParticipants == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      return new FragmentParticipantsListBinding((FrameLayout) rootView, cvParticipants, flProgress,
          reDescription, rvAllParticipants, tbToolbar);
    }
    // id still holds the id of the lookup that broke out, so the message names, for example,
    // package:id/rv_all_participants when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
