/*
 * Binds the dialog_download_started layout, whose root is a CardView, to its two required
 * children: a MaterialButton and a TextView. Inflation and binding are separate steps, so bind can
 * also be called on a view inflated elsewhere. Either way the two ids are searched in order, and
 * the first absent one aborts the binding.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class DialogDownloadStartedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView tvDontShowAgain;

  private DialogDownloadStartedBinding(@NonNull CardView rootView, @NonNull MaterialButton btnClose,
      @NonNull TextView tvDontShowAgain) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvDontShowAgain = tvDontShowAgain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; with a null parent the root's own layout
    // attributes are not applied.
    View root = inflater.inflate(R.layout.dialog_download_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadStartedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // If btn_close exists but is not a MaterialButton, this assignment throws a
      // ClassCastException rather than reaching the missing-id path.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_dont_show_again;
      TextView tvDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontShowAgain == null) {
        break missingId;
      }

      return new DialogDownloadStartedBinding((CardView) rootView, btnClose, tvDontShowAgain);
    }
    // For example, a missing tv_dont_show_again yields a message ending in id/tv_dont_show_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
