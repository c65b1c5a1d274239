/*
 * Sets ViewNoteFoxDriveFragment's toolbar, content editor and name text from the views found under
 * a given root, and each lookup fails with the field's name if its view is missing or of another
 * type. unbind releases the target and clears the fields, and a second call throws
 * IllegalStateException.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewNoteFoxDriveFragment_ViewBinding implements Unbinder {
  private ViewNoteFoxDriveFragment target;

  public ViewNoteFoxDriveFragment_ViewBinding(ViewNoteFoxDriveFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.reContent = Utils.findRequiredViewAsType(source, R.id.re_content, "field 'reContent'", RichEditor.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewNoteFoxDriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.reContent = null;
    target.tvName = null;
  }
}
