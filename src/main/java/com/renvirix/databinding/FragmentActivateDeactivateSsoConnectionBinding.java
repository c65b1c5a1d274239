/*
 * Wraps the view tree of the SSO activation and deactivation layout in an object with a typed
 * reference to each of ten named views plus its ConstraintLayout root. Callers get an instance
 * only through inflate or bind. inflate builds the tree from the layout resource and hands it to
 * bind, which looks up every view by id and calls the private constructor only once all ten are
 * found. If any lookup fails, bind throws before an instance exists, so every field of a returned
 * object is non-null and, being final, never changes.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentActivateDeactivateSsoConnectionBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot, which returns it typed as the ConstraintLayout that
   * bind's cast requires the layout's top element to be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activateSsoContainer;

  @NonNull
  public final CustomEditText activateSsoPasswordEditText;

  @NonNull
  public final TextView activateSsoPasswordHint;

  @NonNull
  public final LinearLayout deactivateSsoContainer;

  @NonNull
  public final TextView deactivateSsoText;

  @NonNull
  public final TextView deactivateSsoTitle;

  @NonNull
  public final MaterialButton ssoNextButton;

  @NonNull
  public final FrameLayout ssoProgressLayout;

  @NonNull
  public final ScrollView ssoScrollView;

  @NonNull
  public final MaterialToolbar ssoToolbar;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * for null.
   */
  private FragmentActivateDeactivateSsoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activateSsoContainer,
      @NonNull CustomEditText activateSsoPasswordEditText, @NonNull TextView activateSsoPasswordHint,
      @NonNull LinearLayout deactivateSsoContainer, @NonNull TextView deactivateSsoText,
      @NonNull TextView deactivateSsoTitle, @NonNull MaterialButton ssoNextButton,
      @NonNull FrameLayout ssoProgressLayout, @NonNull ScrollView ssoScrollView,
      @NonNull MaterialToolbar ssoToolbar) {
    this.rootView = rootView;
    this.activateSsoContainer = activateSsoContainer;
    this.activateSsoPasswordEditText = activateSsoPasswordEditText;
    this.activateSsoPasswordHint = activateSsoPasswordHint;
    this.deactivateSsoContainer = deactivateSsoContainer;
    this.deactivateSsoText = deactivateSsoText;
    this.deactivateSsoTitle = deactivateSsoTitle;
    this.ssoNextButton = ssoNextButton;
    this.ssoProgressLayout = ssoProgressLayout;
    this.ssoScrollView = ssoScrollView;
    this.ssoToolbar = ssoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateDeactivateSsoConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated on its own and the inflater has no
    // ViewGroup to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateDeactivateSsoConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; a given parent still supplies layout params, and the view is
    // attached by hand just below.
    View root = inflater.inflate(R.layout.fragment_activate_deactivate_sso_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateDeactivateSsoConnectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups run in field order, and only the first missing view reached is reported; with
    // ssoNextButton and ssoToolbar both absent, the error names ssoNextButton and ssoToolbar is
    // never searched.
    missingId: {
      id = R.id.activateSsoContainer;
      LinearLayout activateSsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateSsoContainer == null) {
        break missingId;
      }

      id = R.id.activateSsoPasswordEditText;
      CustomEditText activateSsoPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (activateSsoPasswordEditText == null) {
        break missingId;
      }

      id = R.id.activateSsoPasswordHint;
      TextView activateSsoPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (activateSsoPasswordHint == null) {
        break missingId;
      }

      id = R.id.deactivateSsoContainer;
      LinearLayout deactivateSsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (deactivateSsoContainer == null) {
        break missingId;
      }

      id = R.id.deactivateSsoText;
      TextView deactivateSsoText = ViewBindings.findChildViewById(rootView, id);
      if (deactivateSsoText == null) {
        break missingId;
      }

      id = R.id.deactivateSsoTitle;
      TextView deactivateSsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (deactivateSsoTitle == null) {
        break missingId;
      }

      id = R.id.ssoNextButton;
      MaterialButton ssoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoNextButton == null) {
        break missingId;
      }

      id = R.id.ssoProgressLayout;
      FrameLayout ssoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoProgressLayout == null) {
        break missingId;
      }

      id = R.id.ssoScrollView;
      ScrollView ssoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ssoScrollView == null) {
        break missingId;
      }

      id = R.id.ssoToolbar;
      MaterialToolbar ssoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ssoToolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentActivateDeactivateSsoConnectionBinding((ConstraintLayout) rootView,
          activateSsoContainer, activateSsoPasswordEditText, activateSsoPasswordHint,
          deactivateSsoContainer, deactivateSsoText, deactivateSsoTitle, ssoNextButton,
          ssoProgressLayout, ssoScrollView, ssoToolbar);
    }
    // Turns the numeric id of the first missing view into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
