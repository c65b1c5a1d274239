/*
 * Gives typed access to the fragment_choose_participants layout, whose root is a LinearLayout with
 * a TabLayout, a MaterialToolbar and the app's NonSwipeableViewPager beneath it. The inflate
 * methods build the tree and pass its root to bind. bind looks the three views up in that order,
 * throws naming the first absent id, and otherwise hands them to the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentChooseParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlChooseParticipants;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as the app's NonSwipeableViewPager; a view under vp_choose_participants that is not of
   * that class fails the cast in bind.
   */
  @NonNull
  public final NonSwipeableViewPager vpChooseParticipants;

  private FragmentChooseParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlChooseParticipants, @NonNull MaterialToolbar toolbar,
      @NonNull NonSwipeableViewPager vpChooseParticipants) {
    this.rootView = rootView;
    this.tlChooseParticipants = tlChooseParticipants;
    this.toolbar = toolbar;
    this.vpChooseParticipants = vpChooseParticipants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root LinearLayout's layout_ attributes are dropped by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_participants, parent, false);
    // parent must be non-null here. The inflater was told not to attach, so root, not parent, is
    // the view bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseParticipantsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tl_choose_participants;
      TabLayout tlChooseParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tlChooseParticipants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_choose_participants;
      NonSwipeableViewPager vpChooseParticipants = ViewBindings.findChildViewById(rootView, id);
      if (vpChooseParticipants == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was given a root of another class,
      // even though all three children were found.
      return new FragmentChooseParticipantsBinding((LinearLayout) rootView, tlChooseParticipants,
          toolbar, vpChooseParticipants);
    }
    // The int id is turned back into its resource name so the message says which of the three
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
