/*
 * Binds the bottom_sheet_dialog_number_picker layout: a ConstraintLayout root holding clear and
 * save Buttons and a NumberPicker. Unlike the LinearLayout-rooted bindings, getRoot and the cast
 * in bind use ConstraintLayout, so the layout's root must be that class. bind checks the three ids
 * in turn before building the object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class BottomSheetDialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  /**
   * Typed NumberPicker, so the view with id np_number_picker must be a NumberPicker or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberPicker npNumberPicker;

  private BottomSheetDialogNumberPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnSave, @NonNull NumberPicker npNumberPicker) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.npNumberPicker = npNumberPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the root's layout params. When attachToParent is true, the
    // following addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogNumberPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is btn_clear, btn_save, np_number_picker. id holds the one being searched, so a
    // break reports the first that is missing, for example id/btn_save when only the clear button
    // exists.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.np_number_picker;
      NumberPicker npNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (npNumberPicker == null) {
        break missingId;
      }

      return new BottomSheetDialogNumberPickerBinding((ConstraintLayout) rootView, btnClear,
          btnSave, npNumberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
