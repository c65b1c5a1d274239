/*
 * Binds the participant-picker fragment's toolbar, tab strip and non-swipeable pager by looking up
 * each id in the given root view and storing it in the fragment's field; unbind clears them again.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ChooseFoxDriveFolderParticipantsFragment_ViewBinding implements Unbinder {
  private ChooseFoxDriveFolderParticipantsFragment target;

  public ChooseFoxDriveFolderParticipantsFragment_ViewBinding(ChooseFoxDriveFolderParticipantsFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_choose_participants, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_choose_participants, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    ChooseFoxDriveFolderParticipantsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call before the
    // fields are emptied.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
