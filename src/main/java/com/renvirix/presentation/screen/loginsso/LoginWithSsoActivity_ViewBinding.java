package com.renvirix.presentation.screen.loginsso;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class LoginWithSsoActivity_ViewBinding implements Unbinder {
  private LoginWithSsoActivity target;

  public LoginWithSsoActivity_ViewBinding(LoginWithSsoActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithSsoActivity_ViewBinding(LoginWithSsoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_sso, "field 'toolbar'", Toolbar.class);
    target.ivPods = Utils.findRequiredViewAsType(source, R.id.iv_pods, "field 'ivPods'", ImageView.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.fl_progress_bar, "field 'flProgressBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginWithSsoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPods = null;
    target.flProgressBar = null;
  }
}
