/*
 * Holds typed references to the activity_pupil_profile views: a TabLayout, a
 * NonSwipeableViewPager, a MaterialToolbar and a FrameLayout beneath a ConstraintLayout root.
 * inflate builds the tree and delegates to bind, which checks the four children in a fixed order
 * and constructs the holder only when every one is present.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPupilProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, since
   * findChildViewById looks only among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final TabLayout tlPupilProfile;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager vpPupilProfile;

  private ActivityPupilProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flProgressLayout,
      @NonNull TabLayout tlPupilProfile, @NonNull MaterialToolbar toolbar,
      @NonNull NonSwipeableViewPager vpPupilProfile) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.tlPupilProfile = tlPupilProfile;
    this.toolbar = toolbar;
    this.vpPupilProfile = vpPupilProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPupilProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no layout parameters from a container
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPupilProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps the returned root equal to the
    // layout's root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pupil_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPupilProfileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails at once with
      // ClassCastException, whatever children it has.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.tl_pupil_profile;
      TabLayout tlPupilProfile = ViewBindings.findChildViewById(rootView, id);
      if (tlPupilProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_pupil_profile;
      // The found view is cast to NonSwipeableViewPager on assignment, so a view of another class
      // with this id raises ClassCastException, not the missing-view error.
      NonSwipeableViewPager vpPupilProfile = ViewBindings.findChildViewById(rootView, id);
      if (vpPupilProfile == null) {
        break missingId;
      }

      return new ActivityPupilProfileBinding((ConstraintLayout) rootView, clRoot, flProgressLayout,
          tlPupilProfile, toolbar, vpPupilProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
