/*
 * Looks up the pupil profile screen's root layout, toolbar, view pager, tab layout and progress
 * frame by id and assigns them to a PupilProfileActivity, then nulls them on unbind().
 */
package com.renvirix.presentation.screen.pupilprofile;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class PupilProfileActivity_ViewBinding implements Unbinder {
  private PupilProfileActivity target;

  public PupilProfileActivity_ViewBinding(PupilProfileActivity target) {
    // Searches from the window's decor view, which holds the activity's content only after its
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PupilProfileActivity_ViewBinding(PupilProfileActivity target, View source) {
    this.target = target;

    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    // The pager is cast to NonSwipeableViewPager, so the layout must declare that type or a
    // subclass at this id, or the type check throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pupil_profile, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_pupil_profile, "field 'tabLayout'", TabLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PupilProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.flProgress = null;
  }
}
