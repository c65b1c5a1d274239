/*
 * Binds the participants list layout. inflate loads it, and bind gathers a progress frame, a
 * RecyclerView and a toolbar by id from under the ConstraintLayout root. The root is stored twice,
 * privately for getRoot and publicly as clRoot. Lookups run in that order, and the first missing
 * id aborts with a NullPointerException carrying its resource name. Otherwise every field is set
 * once and never changes.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; taken by casting the root, so it has no id and is never reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  /**
   * Only the view is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvParticipants;

  /**
   * Looked up with tb_toolbar, which is resolved only within this layout's own root.
   */
  @NonNull
  public final MaterialToolbar tbToolbar;

  private ActivityParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flProgressLayout,
      @NonNull RecyclerView rvParticipants, @NonNull MaterialToolbar tbToolbar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.rvParticipants = rvParticipants;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root stays detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantsBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      return new ActivityParticipantsBinding((ConstraintLayout) rootView, clRoot, flProgressLayout,
          rvParticipants, tbToolbar);
    }
    // For example, when rv_participants is absent, the progress lookup has already passed and id
    // holds R.id.rv_participants, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
