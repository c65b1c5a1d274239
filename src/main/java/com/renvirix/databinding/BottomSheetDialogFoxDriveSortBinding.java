/*
 * Binds the bottom_sheet_dialog_fox_drive_sort layout, whose LinearLayout root contains four
 * LinearLayout rows covering name and last-edited order in each direction. inflate produces the
 * tree, and bind looks up the four rows by id. bind returns a binding only when all four are
 * present; otherwise it throws with the missing id's resource name.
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

public final class BottomSheetDialogFoxDriveSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The rows are typed LinearLayout, so the views with these ids must be LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout vgLastEditedAscending;

  @NonNull
  public final LinearLayout vgLastEditedDescending;

  @NonNull
  public final LinearLayout vgNameAscending;

  @NonNull
  public final LinearLayout vgNameDescending;

  private BottomSheetDialogFoxDriveSortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vgLastEditedAscending,
      @NonNull LinearLayout vgLastEditedDescending, @NonNull LinearLayout vgNameAscending,
      @NonNull LinearLayout vgNameDescending) {
    this.rootView = rootView;
    this.vgLastEditedAscending = vgLastEditedAscending;
    this.vgLastEditedDescending = vgLastEditedDescending;
    this.vgNameAscending = vgNameAscending;
    this.vgNameDescending = vgNameDescending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFoxDriveSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachment waits for the check
    // below. That check calls addView directly, so it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fox_drive_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is last-edited ascending, last-edited descending, name ascending, name
    // descending. id tracks the current lookup, so the break exits with the first missing id.
    missingId: {
      id = R.id.vg_last_edited_ascending;
      LinearLayout vgLastEditedAscending = ViewBindings.findChildViewById(rootView, id);
      if (vgLastEditedAscending == null) {
        break missingId;
      }

      id = R.id.vg_last_edited_descending;
      LinearLayout vgLastEditedDescending = ViewBindings.findChildViewById(rootView, id);
      if (vgLastEditedDescending == null) {
        break missingId;
      }

      id = R.id.vg_name_ascending;
      LinearLayout vgNameAscending = ViewBindings.findChildViewById(rootView, id);
      if (vgNameAscending == null) {
        break missingId;
      }

      id = R.id.vg_name_descending;
      LinearLayout vgNameDescending = ViewBindings.findChildViewById(rootView, id);
      if (vgNameDescending == null) {
        break missingId;
      }

      return new BottomSheetDialogFoxDriveSortBinding((LinearLayout) rootView,
          vgLastEditedAscending, vgLastEditedDescending, vgNameAscending, vgNameDescending);
    }
    // For example, with vg_name_ascending absent, the first two lookups pass, the third breaks,
    // and the message ends with id/vg_name_ascending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
