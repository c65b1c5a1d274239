/*
 * Wraps a layout whose root is a lone TextView and exposes that view both as the root and as
 * text1. Both inflate overloads end in bind, which checks and casts the root and then builds the
 * instance.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class PupilProfileGenderSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private PupilProfileGenderSpinnerDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PupilProfileGenderSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupilProfileGenderSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row itself rather than the parent, which is what
    // bind needs. The parent only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.pupil_profile_gender_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupilProfileGenderSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException, and text1 ends up as the
    // same object as rootView.
    TextView text1 = (TextView) rootView;

    return new PupilProfileGenderSpinnerDropdownItemBinding((TextView) rootView, text1);
  }
}
