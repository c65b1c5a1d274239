/*
 * Gives typed access to the fragment_choose_pupils layout. inflate builds the tree under a
 * ConstraintLayout root. bind finds divider, rvParticipants, toolbar and tvSelectAll beneath it,
 * in that order, and throws naming the first absent id; otherwise it builds the binding through
 * the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentChoosePupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so bind only checks that R.id.divider exists here, not its class. Other layouts
   * using the same id do not interfere, since the search stays under rootView.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentChoosePupilsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvParticipants, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvParticipants = rvParticipants;
    this.toolbar = toolbar;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePupilsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root ConstraintLayout's layout_ attributes are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePupilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_pupils, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePupilsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new FragmentChoosePupilsBinding((ConstraintLayout) rootView, divider, rvParticipants,
          toolbar, tvSelectAll);
    }
    // If, say, rv_participants is absent, divider was already found, and id now holds
    // R.id.rv_participants, which is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
