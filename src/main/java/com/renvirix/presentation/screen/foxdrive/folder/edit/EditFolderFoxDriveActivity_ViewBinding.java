/*
 * Assigns the activity's root, container and progress FrameLayouts by id and sets them back to
 * null on unbind. Each lookup throws when its view is missing or is of another type.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class EditFolderFoxDriveActivity_ViewBinding implements Unbinder {
  private EditFolderFoxDriveActivity target;

  public EditFolderFoxDriveActivity_ViewBinding(EditFolderFoxDriveActivity target) {
    // The decor view covers the whole window, so the layout must be set before this runs, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditFolderFoxDriveActivity_ViewBinding(EditFolderFoxDriveActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditFolderFoxDriveActivity target = this.target;
    // Only one unbind is allowed: the first call clears target, and a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.flContainer = null;
    target.flProgress = null;
  }
}
