/*
 * Wraps a layout whose root is an AppCompatCheckBox, so bind does no id lookups. It casts the root
 * once and stores it both as the private root and as cbMultipleChoice, so getRoot and that field
 * return the same checkbox.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

public final class ItemMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox cbMultipleChoice;

  private ItemMultipleChoiceBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox cbMultipleChoice) {
    this.rootView = rootView;
    this.cbMultipleChoice = cbMultipleChoice;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleChoiceBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name, and a root of any other type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckBox cbMultipleChoice = (AppCompatCheckBox) rootView;

    return new ItemMultipleChoiceBinding((AppCompatCheckBox) rootView, cbMultipleChoice);
  }
}
