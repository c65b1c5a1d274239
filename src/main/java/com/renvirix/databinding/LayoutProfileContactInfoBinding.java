/*
 * Holds typed references to four text input fields and four TextInputLayouts in the contact-info
 * layout, under a LinearLayout root. Both inflate overloads end in bind, which looks up every
 * child once, edit texts before layouts. It either returns a fully populated binding or throws,
 * naming the first absent id. All fields are final, so a binding stays tied to the views it was
 * built from.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutProfileContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etPlace;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilPlace;

  @NonNull
  public final TextInputLayout tilZipCode;

  /**
   * Private. bind has found every argument before this runs.
   */
  private LayoutProfileContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCountry,
      @NonNull TextInputEditText etPlace, @NonNull TextInputEditText etZipCode,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilCountry,
      @NonNull TextInputLayout tilPlace, @NonNull TextInputLayout tilZipCode) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCountry = etCountry;
    this.etPlace = etPlace;
    this.etZipCode = etZipCode;
    this.tilAddress = tilAddress;
    this.tilCountry = tilCountry;
    this.tilPlace = tilPlace;
    this.tilZipCode = tilZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the view is added exactly
    // once, below. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_profile_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileContactInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Edit texts are checked before their layouts, so a tree missing both et_address and
      // til_address reports et_address.
      id = R.id.et_address;
      // findChildViewById is generic, so this assignment also casts. A view with this id that is
      // not a TextInputEditText throws ClassCastException instead of reaching the missing-id path.
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_country;
      TextInputEditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_place;
      TextInputEditText etPlace = ViewBindings.findChildViewById(rootView, id);
      if (etPlace == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      TextInputEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.til_place;
      TextInputLayout tilPlace = ViewBindings.findChildViewById(rootView, id);
      if (tilPlace == null) {
        break missingId;
      }

      // This is the last lookup, so til_zip_code is reported only when all seven earlier ids were
      // found.
      id = R.id.til_zip_code;
      TextInputLayout tilZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tilZipCode == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup succeeds, so a wrong root class surfaces
      // only when all ids are present.
      return new LayoutProfileContactInfoBinding((LinearLayout) rootView, etAddress, etCountry,
          etPlace, etZipCode, tilAddress, tilCountry, tilPlace, tilZipCode);
    }
    // After a break, id holds the lookup that failed, for example til_place when it is the first
    // absent child. getResourceName turns it into a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
