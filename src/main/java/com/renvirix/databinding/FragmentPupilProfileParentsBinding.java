/*
 * Binds the fragment_pupil_profile_parents layout, whose root is a CoordinatorLayout, to seven
 * typed child references. inflate builds the tree detached, adds it to the given parent only on
 * request, and then calls bind. bind looks up each child by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. The private constructor sets every
 * reference once.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shares the et_notes and til_notes ids with FragmentPupilProfileBinding. Each binding searches
 * only under its own root, so the same id resolves to a different view in each.
 */
public final class FragmentPupilProfileParentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView blockingCallerCard;

  @NonNull
  public final TextView blockingCallerState;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final CardView notesCard;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final RecyclerView rvParents;

  @NonNull
  public final TextInputLayout tilNotes;

  private FragmentPupilProfileParentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView blockingCallerCard, @NonNull TextView blockingCallerState,
      @NonNull TextInputEditText etNotes, @NonNull CardView notesCard,
      @NonNull TextView notesLabel, @NonNull RecyclerView rvParents,
      @NonNull TextInputLayout tilNotes) {
    this.rootView = rootView;
    this.blockingCallerCard = blockingCallerCard;
    this.blockingCallerState = blockingCallerState;
    this.etNotes = etNotes;
    this.notesCard = notesCard;
    this.notesLabel = notesLabel;
    this.rvParents = rvParents;
    this.tilNotes = tilNotes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilProfileParentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilProfileParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. The parent only contributes layout
    // parameters, and the conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_pupil_profile_parents, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilProfileParentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A null from findChildViewById means the id is absent below the root or the root is not a
    // ViewGroup; either way the remaining lookups are skipped.
    missingId: {
      id = R.id.blocking_caller_card;
      CardView blockingCallerCard = ViewBindings.findChildViewById(rootView, id);
      if (blockingCallerCard == null) {
        break missingId;
      }

      id = R.id.blocking_caller_state;
      TextView blockingCallerState = ViewBindings.findChildViewById(rootView, id);
      if (blockingCallerState == null) {
        break missingId;
      }

      id = R.id.et_notes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.notes_card;
      CardView notesCard = ViewBindings.findChildViewById(rootView, id);
      if (notesCard == null) {
        break missingId;
      }

      id = R.id.notes_label;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.rv_parents;
      RecyclerView rvParents = ViewBindings.findChildViewById(rootView, id);
      if (rvParents == null) {
        break missingId;
      }

      id = R.id.til_notes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a CoordinatorLayout.
      return new FragmentPupilProfileParentsBinding((CoordinatorLayout) rootView, blockingCallerCard,
          blockingCallerState, etNotes, notesCard, notesLabel, rvParents, tilNotes);
    }
    // Reached only through a break, so id names the first view that was missing. For example, it
    // is R.id.rv_parents when both cards, the state text, et_notes and notes_label all exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
