/*
 * Binds PupilsAndAbsencesActivity's tabs, view pager and toolbar from a view tree by id, and
 * clears them again on unbind. The target is kept so that unbind can null the same fields later.
 */
package com.renvirix.presentation.screen.pupilsabsences;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class PupilsAndAbsencesActivity_ViewBinding implements Unbinder {
  private PupilsAndAbsencesActivity target;

  public PupilsAndAbsencesActivity_ViewBinding(PupilsAndAbsencesActivity target) {
    // For an activity, the lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PupilsAndAbsencesActivity_ViewBinding(PupilsAndAbsencesActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails here; the quoted field name goes into that
    // error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
  }

  @Override
  public void unbind() {
    PupilsAndAbsencesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
