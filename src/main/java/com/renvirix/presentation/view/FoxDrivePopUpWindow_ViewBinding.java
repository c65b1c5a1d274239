/*
 * Connects the popup's view fields to views in its layout and later releases them. The constructor
 * fills each field by resource id, and unbind clears the same fields; unbind can run only once,
 * because the binding forgets its target on the first call.
 */
package com.renvirix.presentation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FoxDrivePopUpWindow_ViewBinding implements Unbinder {
  private FoxDrivePopUpWindow target;

  @UiThread
  public FoxDrivePopUpWindow_ViewBinding(FoxDrivePopUpWindow target) {
    // Passes the popup as both target and source, since it is itself a View, so the ids are
    // searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public FoxDrivePopUpWindow_ViewBinding(FoxDrivePopUpWindow target, View source) {
    this.target = target;

    // Typed lookups cast to the field's type, and a missing id or a view of another type fails
    // here with an exception naming the quoted field.
    target.rlOptionFolder = Utils.findRequiredViewAsType(source, R.id.rl_option_folder, "field 'rlOptionFolder'", LinearLayout.class);
    target.rlOptionNote = Utils.findRequiredViewAsType(source, R.id.rl_option_note, "field 'rlOptionNote'", LinearLayout.class);
    target.rlOptionLink = Utils.findRequiredViewAsType(source, R.id.rl_option_link, "field 'rlOptionLink'", LinearLayout.class);
    target.rlOptionFile = Utils.findRequiredViewAsType(source, R.id.rl_option_file, "field 'rlOptionFile'", LinearLayout.class);
    target.vImportFolderDeliver = Utils.findRequiredView(source, R.id.v_import_folder_deliver, "field 'vImportFolderDeliver'");
    target.rlOptionImportFolder = Utils.findRequiredViewAsType(source, R.id.rl_option_import_folder, "field 'rlOptionImportFolder'", LinearLayout.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoxDrivePopUpWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOptionFolder = null;
    target.rlOptionNote = null;
    target.rlOptionLink = null;
    target.rlOptionFile = null;
    target.vImportFolderDeliver = null;
    target.rlOptionImportFolder = null;
    target.tvStorage = null;
  }
}
