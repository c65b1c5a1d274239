/*
 * Holds typed references to the personal-info layout, under a LinearLayout root: three text inputs
 * with their TextInputLayouts, a gender spinner and a gender TextView. inflate creates the view
 * tree and hands it to bind. bind resolves the eight ids once in a fixed order and returns a
 * binding only when all are found; otherwise it throws, naming the first missing id. The fields
 * are final and public, so callers read the views directly and cannot replace them.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutProfilePersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final AppCompatSpinner spinnerGenderEdit;

  @NonNull
  public final TextInputLayout tilBirthday;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextView tvGender;

  /**
   * Private. Only bind constructs it, after all eight lookups succeed.
   */
  private LayoutProfilePersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBirthday, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull AppCompatSpinner spinnerGenderEdit,
      @NonNull TextInputLayout tilBirthday, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.etBirthday = etBirthday;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.spinnerGenderEdit = spinnerGenderEdit;
    this.tilBirthday = tilBirthday;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the attach is done explicitly below. That attach
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePersonalInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_birthday;
      // Each typed assignment also casts, so a wrong widget class under et_birthday throws
      // ClassCastException rather than taking the missing-id path.
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.spinner_gender_edit;
      // The spinner comes before the layouts in lookup order, so a tree missing both
      // spinner_gender_edit and til_birthday reports the spinner.
      AppCompatSpinner spinnerGenderEdit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGenderEdit == null) {
        break missingId;
      }

      id = R.id.til_birthday;
      TextInputLayout tilBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthday == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      // tv_gender is checked last, so it is named only when all seven earlier ids exist.
      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // All lookups have succeeded here. A root that is not a LinearLayout now throws
      // ClassCastException.
      return new LayoutProfilePersonalInfoBinding((LinearLayout) rootView, etBirthday, etFirstName,
          etLastName, spinnerGenderEdit, tilBirthday, tilFirstName, tilLastName, tvGender);
    }
    // id holds the failing lookup. For example, with et_first_name absent, bind breaks at its
    // check and the message names package:id/et_first_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
