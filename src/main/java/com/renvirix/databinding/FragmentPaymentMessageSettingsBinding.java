/*
 * Gives typed access to the views of the payment message settings layout, so callers can skip
 * their own id lookups. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up seven required views under the root. It
 * builds an instance only when all seven are found; otherwise it throws an exception that names
 * the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomNavigateSettingsView;
import com.renvirix.ui.views.CustomSwitchView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPaymentMessageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSwitchView cbAnswers;

  @NonNull
  public final CustomNavigateSettingsView cbPrivateMode;

  @NonNull
  public final CustomSwitchView cbSignature;

  @NonNull
  public final CardView cvMessageSettings;

  @NonNull
  public final FrameLayout flMessageSettings;

  @NonNull
  public final TextView paymentMessageSettingsHint;

  @NonNull
  public final MaterialToolbar paymentMessageSettingsToolbar;

  private FragmentPaymentMessageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSwitchView cbAnswers, @NonNull CustomNavigateSettingsView cbPrivateMode,
      @NonNull CustomSwitchView cbSignature, @NonNull CardView cvMessageSettings,
      @NonNull FrameLayout flMessageSettings, @NonNull TextView paymentMessageSettingsHint,
      @NonNull MaterialToolbar paymentMessageSettingsToolbar) {
    this.rootView = rootView;
    this.cbAnswers = cbAnswers;
    this.cbPrivateMode = cbPrivateMode;
    this.cbSignature = cbSignature;
    this.cvMessageSettings = cvMessageSettings;
    this.flMessageSettings = flMessageSettings;
    this.paymentMessageSettingsHint = paymentMessageSettingsHint;
    this.paymentMessageSettingsToolbar = paymentMessageSettingsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMessageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMessageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true, the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_payment_message_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMessageSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw with
    // id still set to the missing view's id. For example, if cb_answers and cb_private_mode are
    // found but cb_signature is not, id stays R.id.cb_signature and the last four lookups never
    // run.
    missingId: {
      id = R.id.cb_answers;
      CustomSwitchView cbAnswers = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswers == null) {
        break missingId;
      }

      id = R.id.cb_private_mode;
      CustomNavigateSettingsView cbPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivateMode == null) {
        break missingId;
      }

      id = R.id.cb_signature;
      CustomSwitchView cbSignature = ViewBindings.findChildViewById(rootView, id);
      if (cbSignature == null) {
        break missingId;
      }

      id = R.id.cv_message_settings;
      CardView cvMessageSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvMessageSettings == null) {
        break missingId;
      }

      id = R.id.fl_message_settings;
      FrameLayout flMessageSettings = ViewBindings.findChildViewById(rootView, id);
      if (flMessageSettings == null) {
        break missingId;
      }

      id = R.id.paymentMessageSettingsHint;
      TextView paymentMessageSettingsHint = ViewBindings.findChildViewById(rootView, id);
      if (paymentMessageSettingsHint == null) {
        break missingId;
      }

      id = R.id.paymentMessageSettingsToolbar;
      MaterialToolbar paymentMessageSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentMessageSettingsToolbar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentPaymentMessageSettingsBinding((ConstraintLayout) rootView, cbAnswers,
          cbPrivateMode, cbSignature, cvMessageSettings, flMessageSettings,
          paymentMessageSettingsHint, paymentMessageSettingsToolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/cb_signature, so the message can be read against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
