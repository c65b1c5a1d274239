/*
 * Gives typed access to the views of the fragment_download_check_email layout. Both inflate
 * methods build the tree from that resource and pass its root to bind, which finds two buttons, a
 * toolbar and two text views by id and stores them in final fields. bind can also be called alone
 * on a tree inflated elsewhere. An instance is made only after every lookup succeeds, so no field
 * of a built binding is null.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentDownloadCheckEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnOpenEmailApp;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmailPlaceholder;

  @NonNull
  public final TextView tvFolderNamePlaceholder;

  private FragmentDownloadCheckEmailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnOpenEmailApp,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmailPlaceholder,
      @NonNull TextView tvFolderNamePlaceholder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenEmailApp = btnOpenEmailApp;
    this.toolbar = toolbar;
    this.tvEmailPlaceholder = tvEmailPlaceholder;
    this.tvFolderNamePlaceholder = tvFolderNamePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent, so layout params declared on the XML root are
   * not applied.
   */
  @NonNull
  public static FragmentDownloadCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // the view bind must receive. The parent is still used for layout params. When attachToParent
    // is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_download_check_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadCheckEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      // For example, a tree without a toolbar exits with id equal to R.id.toolbar, and the later
      // button checks never run.
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open_email_app;
      MaterialButton btnOpenEmailApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEmailApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email_placeholder;
      TextView tvEmailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_folder_name_placeholder;
      TextView tvFolderNamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNamePlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new FragmentDownloadCheckEmailBinding((LinearLayout) rootView, btnBack,
          btnOpenEmailApp, toolbar, tvEmailPlaceholder, tvFolderNamePlaceholder);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
