/*
 * Binds the fragment_smart_class_chat_participants layout, whose root is a FrameLayout, to three
 * fields: a progress frame, a RecyclerView and a toolbar. Inflating always passes through bind,
 * which finds the views by id in that order. It either builds the binding or throws a
 * NullPointerException naming the first id it did not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSmartClassChatParticipantsBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a FrameLayout. flProgress is a separate FrameLayout found inside this
   * root, not the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final RecyclerView rvAllParticipants;

  @NonNull
  public final MaterialToolbar tbToolbar;

  /**
   * Reached only from bind once all three lookups returned views, so none of the fields is null.
   */
  private FragmentSmartClassChatParticipantsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull RecyclerView rvAllParticipants,
      @NonNull MaterialToolbar tbToolbar) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.rvAllParticipants = rvAllParticipants;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartClassChatParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartClassChatParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout root even when a parent is passed for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_smart_class_chat_participants, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartClassChatParticipantsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups are limited to this root's subtree, so an fl_progress from another inflated layout
      // is never matched here.
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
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

      return new FragmentSmartClassChatParticipantsBinding((FrameLayout) rootView, flProgress,
          rvAllParticipants, tbToolbar);
    }
    // id holds the last value assigned before the break, which is the first view in field order
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
