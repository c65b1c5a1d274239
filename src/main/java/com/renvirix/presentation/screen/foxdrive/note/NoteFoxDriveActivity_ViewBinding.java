/*
 * Sets NoteFoxDriveActivity's root, container and progress frames from the views found under a
 * given root, failing with the field's name if a view is missing or of another type. unbind clears
 * the fields and throws if it is called a second time.
 */
package com.renvirix.presentation.screen.foxdrive.note;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class NoteFoxDriveActivity_ViewBinding implements Unbinder {
  private NoteFoxDriveActivity target;

  public NoteFoxDriveActivity_ViewBinding(NoteFoxDriveActivity target) {
    // With no root given, the window's decor view is searched, which holds every view of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public NoteFoxDriveActivity_ViewBinding(NoteFoxDriveActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NoteFoxDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.flContainer = null;
    target.flProgress = null;
  }
}
