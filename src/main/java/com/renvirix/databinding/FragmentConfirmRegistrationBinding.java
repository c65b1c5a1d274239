/*
 * Binds the registration-confirmation layout to typed references. These include the app's
 * `CustomEditText` and `CustomSpinner` widgets, two `Guideline` views and a toolbar. `inflate`
 * loads `R.layout.fragment_confirm_registration` and hands the root to `bind`, which resolves each
 * required id in turn. A holder is built only when all of them are found; otherwise `bind` throws,
 * naming the first missing one. The view fields are final and set once in the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.presentation.view.CustomSpinner;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentConfirmRegistrationBinding implements ViewBinding {
  /**
   * Held as `LinearLayout` because `bind` casts the inflated root to that class; a layout whose
   * root is of another class cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final CustomSpinner csTitle;

  @NonNull
  public final CustomEditText etFirstName;

  @NonNull
  public final CustomEditText etLastName;

  @NonNull
  public final CustomEditText etPhoneNumber;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final TextView tvAdditionalInformation;

  /**
   * Reachable only from `bind`, which calls it after every lookup has succeeded, so each stored
   * reference is non-null.
   */
  private FragmentConfirmRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull CustomSpinner csTitle,
      @NonNull CustomEditText etFirstName, @NonNull CustomEditText etLastName,
      @NonNull CustomEditText etPhoneNumber, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivCard,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView topText,
      @NonNull TextView tvAdditionalInformation) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.csTitle = csTitle;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCard = ivCard;
    this.toolbar = toolbar;
    this.topText = topText;
    this.tvAdditionalInformation = tvAdditionalInformation;
  }

  /**
   * Returns the single root instance under which all the bound fields sit.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached for the caller to
   * add.
   */
  @NonNull
  public static FragmentConfirmRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not `parent`, is returned for `bind`;
    // `parent` only supplies the context for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_confirm_registration, parent, false);
    // `parent` must be non-null when `attachToParent` is true. The root is added before `bind`
    // checks ids, so a failed bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides holding every required id below it, `rootView` must be a `LinearLayout`, or the cast
   * at the return throws `ClassCastException`.
   */
  @NonNull
  public static FragmentConfirmRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with `btn_complete`, `cs_title` and `et_first_name` present but `et_last_name`
    // absent, the break fires with `id` still set to `R.id.et_last_name`, and that name goes into
    // the exception.
    missingId: {
      id = R.id.btn_complete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.cs_title;
      CustomSpinner csTitle = ViewBindings.findChildViewById(rootView, id);
      if (csTitle == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      CustomEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      CustomEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      CustomEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // The guidelines are looked up like any other view, so removing either from the layout makes
      // `bind` fail at this point.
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

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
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

      id = R.id.tv_additional_information;
      TextView tvAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInformation == null) {
        break missingId;
      }

      // Only reached once every lookup above produced a view; the argument order matches the
      // constructor's parameters.
      return new FragmentConfirmRegistrationBinding((LinearLayout) rootView, btnComplete, csTitle,
          etFirstName, etLastName, etPhoneNumber, guidelineLeft, guidelineRight, ivCard, toolbar,
          topText, tvAdditionalInformation);
    }
    // Converts the failing int id into its package:type/entry resource name for the message; an id
    // unknown to these resources makes `getResourceName` throw `Resources.NotFoundException`
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
