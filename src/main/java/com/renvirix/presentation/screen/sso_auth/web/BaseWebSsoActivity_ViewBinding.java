/*
 * Binds the web SSO activity's root layout, toolbar, WebView and progress frame, and nulls them
 * again on unbind. Unlike the other bindings here the class is not final, so it can be extended.
 */
package com.renvirix.presentation.screen.sso_auth.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public class BaseWebSsoActivity_ViewBinding implements Unbinder {
  private BaseWebSsoActivity target;

  public BaseWebSsoActivity_ViewBinding(BaseWebSsoActivity target) {
    // Searches from the window's decor view, which requires the content view to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebSsoActivity_ViewBinding(BaseWebSsoActivity target, View source) {
    this.target = target;

    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebSsoActivity target = this.target;
    // Without this check a second call would fail with a NullPointerException instead of a clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.toolbar = null;
    target.webview = null;
    target.flProgress = null;
  }
}
