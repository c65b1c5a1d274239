/*
 * Binds the portfolio popup's option rows and divider to views in its layout and releases them on
 * unbind. The constructor looks each one up by resource id, and unbind nulls the same six fields
 * once, refusing a second call.
 */
package com.renvirix.presentation.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PortfolioPopUpWindow_ViewBinding implements Unbinder {
  private PortfolioPopUpWindow target;

  @UiThread
  public PortfolioPopUpWindow_ViewBinding(PortfolioPopUpWindow target) {
    this(target, target);
  }

  @UiThread
  public PortfolioPopUpWindow_ViewBinding(PortfolioPopUpWindow target, View source) {
    this.target = target;

    // This field is filled from the fp_add_folder id and the next three from fp_ ids, so a change
    // to these ids in the layout must be matched here.
    target.rlOptionAddFolder = Utils.findRequiredViewAsType(source, R.id.fp_add_folder, "field 'rlOptionAddFolder'", LinearLayout.class);
    target.rlOptionNote = Utils.findRequiredViewAsType(source, R.id.fp_option_note, "field 'rlOptionNote'", LinearLayout.class);
    target.rlOptionLink = Utils.findRequiredViewAsType(source, R.id.fp_option_link, "field 'rlOptionLink'", LinearLayout.class);
    target.rlOptionFile = Utils.findRequiredViewAsType(source, R.id.fp_option_file, "field 'rlOptionFile'", LinearLayout.class);
    target.rlOptionImportFolder = Utils.findRequiredViewAsType(source, R.id.rl_option_import_folder, "field 'rlOptionImportFolder'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioPopUpWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes any later unbind call throw above.
    this.target = null;

    target.rlOptionAddFolder = null;
    target.rlOptionNote = null;
    target.rlOptionLink = null;
    target.rlOptionFile = null;
    target.rlOptionImportFolder = null;
    target.divider = null;
  }
}
