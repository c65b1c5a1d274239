package com.renvirix.presentation.screen.purchase.blocker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class UpgradePlanFragment_ViewBinding implements Unbinder {
  private UpgradePlanFragment target;

  public UpgradePlanFragment_ViewBinding(UpgradePlanFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpgradePlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
  }
}
