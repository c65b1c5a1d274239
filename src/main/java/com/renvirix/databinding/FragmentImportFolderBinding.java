/*
 * Binds the fragment_import_folder layout, rooted in a LinearLayout, to final fields for a button,
 * a text input with its TextInputLayout wrapper, and a toolbar. The two inflate overloads create
 * the view tree and route it through bind, which can also take a tree inflated elsewhere. bind
 * checks the four views in order and either returns a complete binding or throws naming the first
 * view it could not find.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentImportFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnImportFolder;

  @NonNull
  public final TextInputEditText etImportFolderLink;

  @NonNull
  public final TextInputLayout tilImportFolderLink;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller and passes references it has already null-checked.
   */
  private FragmentImportFolderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnImportFolder, @NonNull TextInputEditText etImportFolderLink,
      @NonNull TextInputLayout tilImportFolderLink, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnImportFolder = btnImportFolder;
    this.etImportFolderLink = etImportFolderLink;
    this.tilImportFolderLink = tilImportFolderLink;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below handles it, and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_import_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportFolderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the statements after this block; id was set just before that lookup,
    // so the message names the failed view, for example R.id.til_import_folder_link when only the
    // first two lookups succeed.
    missingId: {
      id = R.id.btn_import_folder;
      MaterialButton btnImportFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnImportFolder == null) {
        break missingId;
      }

      id = R.id.et_import_folder_link;
      TextInputEditText etImportFolderLink = ViewBindings.findChildViewById(rootView, id);
      if (etImportFolderLink == null) {
        break missingId;
      }

      id = R.id.til_import_folder_link;
      TextInputLayout tilImportFolderLink = ViewBindings.findChildViewById(rootView, id);
      if (tilImportFolderLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentImportFolderBinding((LinearLayout) rootView, btnImportFolder,
          etImportFolderLink, tilImportFolderLink, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
