/*
 * Binds the activity_confirmation_email layout, whose root is a FrameLayout, exposing two buttons,
 * two guidelines, a logo image and four text views. inflate either returns a detached tree or adds
 * it to the given parent, and in both cases hands it to bind. bind looks up each of the nine
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

/**
 * getRoot returns the root typed as a FrameLayout, not a ConstraintLayout like several other
 * bindings.
 */
public final class ActivityConfirmationEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnToLogin;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailPlaceholder;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so every instance comes from bind with all nine views found.
   */
  private ActivityConfirmationEmailBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull MaterialButton btnToLogin,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView ivLogo, @NonNull TextView tvEmail, @NonNull TextView tvEmailPlaceholder,
      @NonNull TextView tvMessage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnToLogin = btnToLogin;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivLogo = ivLogo;
    this.tvEmail = tvEmail;
    this.tvEmailPlaceholder = tvEmailPlaceholder;
    this.tvMessage = tvMessage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; when requested, attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_confirmation_email, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationEmailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // The order of lookups sets which id appears in the error when several are missing.
    missingId: {
      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_to_login;
      MaterialButton btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      // Guidelines are required children here as well, so removing one from the layout makes bind
      // throw.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_placeholder;
      TextView tvEmailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityConfirmationEmailBinding((FrameLayout) rootView, btnSend, btnToLogin,
          guidelineLeft, guidelineRight, ivLogo, tvEmail, tvEmailPlaceholder, tvMessage, tvText);
    }
    // id still holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
