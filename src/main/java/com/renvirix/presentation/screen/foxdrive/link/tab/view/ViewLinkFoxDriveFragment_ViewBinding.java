/*
 * Sets ViewLinkFoxDriveFragment's toolbar, name, link and description fields from the views found
 * under a given root. Each lookup fails with the field's name if its view is missing or of another
 * type. unbind releases the target and clears the fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewLinkFoxDriveFragment_ViewBinding implements Unbinder {
  private ViewLinkFoxDriveFragment target;

  public ViewLinkFoxDriveFragment_ViewBinding(ViewLinkFoxDriveFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.reDescription = Utils.findRequiredViewAsType(source, R.id.re_description, "field 'reDescription'", RichEditor.class);
  }

  @Override
  public void unbind() {
    ViewLinkFoxDriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.tvLink = null;
    target.reDescription = null;
  }
}
