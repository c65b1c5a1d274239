/*
 * Binds the root and progress FrameLayouts of a LinkFoxDriveActivity into the activity's fields
 * and nulls them again on unbind. Build it once the layout is in place; unbind may run only once.
 */
package com.renvirix.presentation.screen.foxdrive.link;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class LinkFoxDriveActivity_ViewBinding implements Unbinder {
  private LinkFoxDriveActivity target;

  public LinkFoxDriveActivity_ViewBinding(LinkFoxDriveActivity target) {
    // This form looks views up from the whole window decor view, so the content view must already
    // be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LinkFoxDriveActivity_ViewBinding(LinkFoxDriveActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LinkFoxDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.flProgress = null;
  }
}
