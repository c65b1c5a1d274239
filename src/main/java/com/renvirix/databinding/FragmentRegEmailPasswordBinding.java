/*
 * Gives typed access to the fragment_reg_email_password layout: a ConstraintLayout root and 17
 * child views, among them four MaterialCheckBoxes, three CustomEditText fields and two
 * MaterialButtons. inflate turns the layout resource into a view tree and passes it to bind. bind
 * looks up each ID in a fixed order and calls the private constructor only after every lookup has
 * succeeded. Fields are final and assigned once, and a missing ID ends bind with an exception that
 * names it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Final, with a private constructor, so instances come only from bind and each one maps a single
 * inflated tree.
 */
public final class FragmentRegEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnSignUpWithSso;

  /**
   * The four checkboxes share one type, so their order in the constructor call below matters:
   * swapping two of them still compiles but points a field at the wrong box.
   */
  @NonNull
  public final MaterialCheckBox cbPasswordLowercase;

  @NonNull
  public final MaterialCheckBox cbPasswordSize;

  @NonNull
  public final MaterialCheckBox cbPasswordSpecialLetter;

  @NonNull
  public final MaterialCheckBox cbPasswordUppercase;

  /**
   * findChildViewById is generic and does no type check of its own, so a layout declaring another
   * view class under this ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final LinearLayout llPasswordState;

  @NonNull
  public final LinearLayout llSignUpSso;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Stores the references exactly as bind resolved them; it never re-checks them, which is why it
   * stays private.
   */
  private FragmentRegEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnSignUpWithSso,
      @NonNull MaterialCheckBox cbPasswordLowercase, @NonNull MaterialCheckBox cbPasswordSize,
      @NonNull MaterialCheckBox cbPasswordSpecialLetter,
      @NonNull MaterialCheckBox cbPasswordUppercase, @NonNull CustomEditText etConfirmPassword,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etPassword,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull ImageView ivKey,
      @NonNull LinearLayout llPasswordState, @NonNull LinearLayout llSignUpSso,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView topText,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSignUpWithSso = btnSignUpWithSso;
    this.cbPasswordLowercase = cbPasswordLowercase;
    this.cbPasswordSize = cbPasswordSize;
    this.cbPasswordSpecialLetter = cbPasswordSpecialLetter;
    this.cbPasswordUppercase = cbPasswordUppercase;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivKey = ivKey;
    this.llPasswordState = llPasswordState;
    this.llSignUpSso = llSignUpSso;
    this.toolbar = toolbar;
    this.topText = topText;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that need a parent have no effect on
   * its params.
   */
  @NonNull
  public static FragmentRegEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is done manually below, so the returned View is
    // this layout's root and not the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_reg_email_password, parent, false);
    // parent is @Nullable, yet this branch dereferences it, so passing true requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegEmailPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the throw after it; the return inside is the
    // only other way out.
    missingId: {
      // btn_continue is checked first, so it is the one reported when several IDs are missing
      // together.
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_sign_up_with_sso;
      MaterialButton btnSignUpWithSso = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpWithSso == null) {
        break missingId;
      }

      id = R.id.cb_password_lowercase;
      MaterialCheckBox cbPasswordLowercase = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordLowercase == null) {
        break missingId;
      }

      id = R.id.cb_password_size;
      MaterialCheckBox cbPasswordSize = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordSize == null) {
        break missingId;
      }

      id = R.id.cb_password_special_letter;
      MaterialCheckBox cbPasswordSpecialLetter = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordSpecialLetter == null) {
        break missingId;
      }

      id = R.id.cb_password_uppercase;
      MaterialCheckBox cbPasswordUppercase = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordUppercase == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      CustomEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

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

      id = R.id.iv_key;
      ImageView ivKey = ViewBindings.findChildViewById(rootView, id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.ll_password_state;
      LinearLayout llPasswordState = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordState == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_sso;
      LinearLayout llSignUpSso = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpSso == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_text;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another type throws
      // ClassCastException even after all 17 lookups have succeeded.
      return new FragmentRegEmailPasswordBinding((ConstraintLayout) rootView, btnContinue,
          btnSignUpWithSso, cbPasswordLowercase, cbPasswordSize, cbPasswordSpecialLetter,
          cbPasswordUppercase, etConfirmPassword, etEmail, etPassword, guidelineLeft,
          guidelineRight, ivKey, llPasswordState, llSignUpSso, toolbar, topText, tvWelcome);
    }
    // Example: if iv_key is missing, the preceding eleven lookups pass, id is set to R.id.iv_key,
    // the break fires, and the message ends with the resource name for iv_key.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither inflate nor bind declares it, and a caller must catch
    // NullPointerException to handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
