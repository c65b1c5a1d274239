/*
 * Binds the fragment_portfolio_participants layout. bind looks up a progress frame, a close
 * button, a RecyclerView and an AppBarLayout by ID beneath the ConstraintLayout root and stores
 * them for the owning screen. Both inflate overloads feed their freshly inflated root into bind,
 * so all four fields are populated whenever a binding exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPortfolioParticipantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final AppBarLayout toolbar;

  private FragmentPortfolioParticipantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull ImageButton ibClose,
      @NonNull RecyclerView rvParticipants, @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ibClose = ibClose;
    this.rvParticipants = rvParticipants;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set layout params on the root without attaching it. The
    // addView below attaches it only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioParticipantsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order flProgress, ibClose, rvParticipants, toolbar, and the first null
    // one breaks out with its ID. If both ib_close and toolbar were absent, only ib_close would be
    // reported.
    missingId: {
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, R.id.fl_progress);
      if (flProgress == null) {
        id = R.id.fl_progress;
        break missingId;
      }

      ImageButton ibClose = ViewBindings.findChildViewById(rootView, R.id.ib_close);
      if (ibClose == null) {
        id = R.id.ib_close;
        break missingId;
      }

      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, R.id.rv_participants);
      if (rvParticipants == null) {
        id = R.id.rv_participants;
        break missingId;
      }

      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new FragmentPortfolioParticipantsBinding((ConstraintLayout) rootView, flProgress,
          ibClose, rvParticipants, toolbar);
    }
    // The numeric ID is turned into its package:type/entry name so the NullPointerException
    // message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
