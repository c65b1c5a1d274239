/*
 * Binds the SSO login activity's toolbar, five provider container layouts and progress overlay
 * from the activity's window. unbind nulls those fields again. Each lookup must succeed, or
 * construction throws with the field named in the message.
 */
package com.renvirix.presentation.screen.sso_auth.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class LoginWithSsoActivity_ViewBinding implements Unbinder {
  private LoginWithSsoActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup fails.
   */
  public LoginWithSsoActivity_ViewBinding(LoginWithSsoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings also work against a view other than the decor
   * view.
   */
  public LoginWithSsoActivity_ViewBinding(LoginWithSsoActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so a missing id stops binding partway, leaving earlier fields
    // set and later ones unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_sso, "field 'toolbar'", Toolbar.class);
    target.untisView = Utils.findRequiredViewAsType(source, R.id.untisView, "field 'untisView'", LinearLayout.class);
    target.bildungsportalView = Utils.findRequiredViewAsType(source, R.id.bildungsportalView, "field 'bildungsportalView'", LinearLayout.class);
    target.univentionView = Utils.findRequiredViewAsType(source, R.id.univentionView, "field 'univentionView'", LinearLayout.class);
    target.meinWienView = Utils.findRequiredViewAsType(source, R.id.meinwienView, "field 'meinWienView'", LinearLayout.class);
    target.stdPortalView = Utils.findRequiredViewAsType(source, R.id.stdportalView, "field 'stdPortalView'", LinearLayout.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.fl_progress_bar, "field 'flProgressBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginWithSsoActivity target = this.target;
    // unbind may run only once; the nulled target field serves as the flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.untisView = null;
    target.bildungsportalView = null;
    target.univentionView = null;
    target.meinWienView = null;
    target.stdPortalView = null;
    target.flProgressBar = null;
  }
}
