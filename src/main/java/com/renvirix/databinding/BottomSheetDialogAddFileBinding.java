/*
 * Gives typed access to the views of the bottom_sheet_dialog_add_file layout: a LinearLayout root
 * and three TextViews held in final fields. Both inflate overloads end in bind, which looks the
 * children up by id and builds an instance only once every one is found, so a caller never gets a
 * half-filled object. A missing child makes bind throw instead.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class BottomSheetDialogAddFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTakePhoto;

  private BottomSheetDialogAddFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDocument, @NonNull TextView tvImage, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvDocument = tvDocument;
    this.tvImage = tvImage;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that match it.
    // Attaching is left to the next step, and there a null parent with attachToParent true fails
    // in addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogAddFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id before searching, so a break leaves id holding the first missing
    // child. The order is tv_document, tv_image, tv_take_photo.
    missingId: {
      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new BottomSheetDialogAddFileBinding((LinearLayout) rootView, tvDocument, tvImage,
          tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
