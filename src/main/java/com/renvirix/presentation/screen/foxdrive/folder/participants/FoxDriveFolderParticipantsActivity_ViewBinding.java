/*
 * Looks up the participants activity's toolbar, participant list, root layout and progress overlay
 * and stores each in the activity's field; unbind clears them again.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FoxDriveFolderParticipantsActivity_ViewBinding implements Unbinder {
  private FoxDriveFolderParticipantsActivity target;

  public FoxDriveFolderParticipantsActivity_ViewBinding(FoxDriveFolderParticipantsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FoxDriveFolderParticipantsActivity_ViewBinding(FoxDriveFolderParticipantsActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FoxDriveFolderParticipantsActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call before the
    // fields are emptied.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvParticipants = null;
    target.clRoot = null;
    target.flProgress = null;
  }
}
