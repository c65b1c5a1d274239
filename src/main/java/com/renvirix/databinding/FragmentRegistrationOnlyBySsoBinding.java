package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.renvirix.R;

/**
 * Views of fragment_registration_only_by_sso, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class FragmentRegistrationOnlyBySsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton signUpSsoButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRegistrationOnlyBySsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton signUpSsoButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.signUpSsoButton = signUpSsoButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationOnlyBySsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationOnlyBySsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_registration_only_by_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationOnlyBySsoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.sign_up_sso_button;
      MaterialButton signUpSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpSsoButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRegistrationOnlyBySsoBinding((ConstraintLayout) rootView, signUpSsoButton,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
