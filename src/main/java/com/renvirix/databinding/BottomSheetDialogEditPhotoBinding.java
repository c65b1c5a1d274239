/*
 * Binds the bottom_sheet_dialog_edit_photo layout to an object holding its LinearLayout root and
 * three TextViews. Callers inflate through either inflate overload or hand an already inflated
 * root to bind. Either way, bind resolves the children by id, and the private constructor is
 * reached only after all three lookups succeed.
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

public final class BottomSheetDialogEditPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeletePhoto;

  @NonNull
  public final TextView tvGalleryPhoto;

  @NonNull
  public final TextView tvTakeClassPhoto;

  private BottomSheetDialogEditPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeletePhoto, @NonNull TextView tvGalleryPhoto,
      @NonNull TextView tvTakeClassPhoto) {
    this.rootView = rootView;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvGalleryPhoto = tvGalleryPhoto;
    this.tvTakeClassPhoto = tvTakeClassPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build the root's layout params from, so
    // the root comes back unattached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogEditPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the id just tried. Lookups run tv_delete_photo, then tv_gallery_photo, then
    // tv_take_class_photo.
    missingId: {
      id = R.id.tv_delete_photo;
      TextView tvDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePhoto == null) {
        break missingId;
      }

      id = R.id.tv_gallery_photo;
      TextView tvGalleryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_class_photo;
      TextView tvTakeClassPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeClassPhoto == null) {
        break missingId;
      }

      return new BottomSheetDialogEditPhotoBinding((LinearLayout) rootView, tvDeletePhoto,
          tvGalleryPhoto, tvTakeClassPhoto);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_gallery_photo produces a
    // message ending in id/tv_gallery_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
