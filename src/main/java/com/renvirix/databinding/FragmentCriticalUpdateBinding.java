/*
 * Binds the fragment_critical_update layout, a ConstraintLayout root holding a MaterialButton, an
 * ImageView, a LinearLayout and two TextViews, and exposes each as a public final field. inflate
 * produces the tree unattached, adds it to parent only on request, and passes it to bind. bind
 * resolves the five children in a fixed order and either builds the binding or throws
 * NullPointerException for the first one missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCriticalUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadApp;

  @NonNull
  public final ImageView ivDownloadApp;

  /**
   * llText is found by id like the others. Whether tvMessage and tvTitle sit inside it is not
   * checked, since each lookup searches the whole tree under the root.
   */
  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order matches the field order. tvMessage and tvTitle are both TextViews, so
   * swapping them compiles silently.
   */
  private FragmentCriticalUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDownloadApp, @NonNull ImageView ivDownloadApp,
      @NonNull LinearLayout llText, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownloadApp = btnDownloadApp;
    this.ivDownloadApp = ivDownloadApp;
    this.llText = llText;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCriticalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCriticalUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_critical_update, parent, false);
    if (attachToParent) {
      // The view is added only on request; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCriticalUpdateBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    missingId: {
      // This id is checked first: if the layout lacked both btn_download_app and tv_title, only
      // btn_download_app would be reported.
      id = R.id.btn_download_app;
      MaterialButton btnDownloadApp = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadApp == null) {
        break missingId;
      }

      id = R.id.iv_download_app;
      ImageView ivDownloadApp = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadApp == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The binding is built only after all five lookups succeed, so no binding exists with a null
      // field.
      return new FragmentCriticalUpdateBinding((ConstraintLayout) rootView, btnDownloadApp,
          ivDownloadApp, llText, tvMessage, tvTitle);
    }
    // The message carries the resource name, such as com.renvirix:id/tv_title, so the missing
    // view is named rather than numbered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
