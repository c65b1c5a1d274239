/*
 * Binds the dialog_bottom_sheet_edit_text layout, exposing its ConstraintLayout root plus a
 * required ImageButton and EditText. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds both children by id and builds the instance only when both exist; otherwise it
 * throws with the missing view's resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class DialogBottomSheetEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final EditText etText;

  private DialogBottomSheetEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSave, @NonNull EditText etText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etText = etText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind runs before any addView; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The two children are checked in this order, so when both are absent the error names
    // btn_save.
    missingId: {
      id = R.id.btn_save;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      return new DialogBottomSheetEditTextBinding((ConstraintLayout) rootView, btnSave, etText);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
