/*
 * Binds the fragment_auth_with_sso layout to typed references for its ConstraintLayout root and
 * eight child views. inflate creates the view tree from the layout resource and passes its root to
 * bind. bind looks each id up in a fixed order and builds the binding through the private
 * constructor only when all eight are found. If any lookup fails, bind throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once,
 * so the binding holds the views present when bind ran.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentAuthWithSsoBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's top element must be one, or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bildungsportalView;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final LinearLayout meinwienView;

  @NonNull
  public final LinearLayout stdportalView;

  @NonNull
  public final MaterialToolbar toolbarSso;

  @NonNull
  public final TextView tvSsoMethod;

  @NonNull
  public final LinearLayout univentionView;

  @NonNull
  public final LinearLayout untisView;

  private FragmentAuthWithSsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bildungsportalView, @NonNull FrameLayout flProgressBar,
      @NonNull LinearLayout meinwienView, @NonNull LinearLayout stdportalView,
      @NonNull MaterialToolbar toolbarSso, @NonNull TextView tvSsoMethod,
      @NonNull LinearLayout univentionView, @NonNull LinearLayout untisView) {
    this.rootView = rootView;
    this.bildungsportalView = bildungsportalView;
    this.flProgressBar = flProgressBar;
    this.meinwienView = meinwienView;
    this.stdportalView = stdportalView;
    this.toolbarSso = toolbarSso;
    this.tvSsoMethod = tvSsoMethod;
    this.univentionView = univentionView;
    this.untisView = untisView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned detached and without layout parameters derived from a
   * container.
   */
  @NonNull
  public static FragmentAuthWithSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthWithSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. When attachToParent is true, the view is added through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_with_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthWithSsoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw after this block, and id still holds the id just
    // searched. Example: if bildungsportalView and fl_progress_bar are found but meinwienView is
    // not, the third check breaks and the message names meinwienView.
    missingId: {
      id = R.id.bildungsportalView;
      // findChildViewById looks only below rootView, so an id carried by the root itself would not
      // match.
      LinearLayout bildungsportalView = ViewBindings.findChildViewById(rootView, id);
      if (bildungsportalView == null) {
        break missingId;
      }

      id = R.id.fl_progress_bar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.meinwienView;
      LinearLayout meinwienView = ViewBindings.findChildViewById(rootView, id);
      if (meinwienView == null) {
        break missingId;
      }

      id = R.id.stdportalView;
      LinearLayout stdportalView = ViewBindings.findChildViewById(rootView, id);
      if (stdportalView == null) {
        break missingId;
      }

      id = R.id.toolbar_sso;
      MaterialToolbar toolbarSso = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSso == null) {
        break missingId;
      }

      id = R.id.tv_sso_method;
      TextView tvSsoMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSsoMethod == null) {
        break missingId;
      }

      id = R.id.univentionView;
      LinearLayout univentionView = ViewBindings.findChildViewById(rootView, id);
      if (univentionView == null) {
        break missingId;
      }

      id = R.id.untisView;
      LinearLayout untisView = ViewBindings.findChildViewById(rootView, id);
      if (untisView == null) {
        break missingId;
      }

      // Runs only if none of the eight lookups broke out of the block.
      return new FragmentAuthWithSsoBinding((ConstraintLayout) rootView, bildungsportalView,
          flProgressBar, meinwienView, stdportalView, toolbarSso, tvSsoMethod, univentionView,
          untisView);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
