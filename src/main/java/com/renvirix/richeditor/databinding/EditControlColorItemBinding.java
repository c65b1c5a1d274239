/*
 * Binds a layout whose root is itself the colors pane, so no child lookups are needed. inflate
 * creates the view, optionally adds it to a parent, and hands it to bind.
 */
package com.renvirix.richeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.richeditor.R;

public final class EditControlColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llColorsPane;

  private EditControlColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llColorsPane) {
    this.rootView = rootView;
    this.llColorsPane = llColorsPane;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditControlColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditControlColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root as the new view; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.edit_control_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditControlColorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and llColorsPane are the same object, and a root that is not a LinearLayout fails
    // this cast.
    LinearLayout llColorsPane = (LinearLayout) rootView;

    return new EditControlColorItemBinding((LinearLayout) rootView, llColorsPane);
  }
}
