/*
 * Binds the absence activity's three frame layouts to its fields and clears them again on unbind.
 */
package com.renvirix.presentation.screen.message.absence;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class EditAbsenceMessageActivity_ViewBinding implements Unbinder {
  private EditAbsenceMessageActivity target;

  /**
   * Looks the views up in the window's decor view, so the activity's content must already be set.
   * A missing view makes the lookup throw, with the field name from its description.
   */
  public EditAbsenceMessageActivity_ViewBinding(EditAbsenceMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAbsenceMessageActivity_ViewBinding(EditAbsenceMessageActivity target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditAbsenceMessageActivity target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.flContainer = null;
    target.flProgress = null;
  }
}
