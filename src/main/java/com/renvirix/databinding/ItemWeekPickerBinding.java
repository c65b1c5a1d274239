/*
 * Wraps the item_week_picker layout, whose root is a single TextView, so the root and
 * weekPickerText are one and the same view. inflate builds the tree and passes it to bind, which
 * needs no child lookups.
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

public final class ItemWeekPickerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView weekPickerText;

  private ItemWeekPickerBinding(@NonNull TextView rootView, @NonNull TextView weekPickerText) {
    this.rootView = rootView;
    this.weekPickerText = weekPickerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_week_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekPickerBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so bind checks explicitly and names the
    // argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView weekPickerText = (TextView) rootView;

    return new ItemWeekPickerBinding((TextView) rootView, weekPickerText);
  }
}
