/*
 * Binds the fragment_new_app_pop_up layout to five typed child views under a ConstraintLayout
 * root. inflate produces the view tree and passes it to bind. bind finds each child by id and only
 * then calls the private constructor, so an instance never holds a null field.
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

public final class FragmentNewAppPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReadInformation;

  @NonNull
  public final ImageView ivDownloadApp;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with the arguments already null-checked and passed in the order they
   * were found.
   */
  private FragmentNewAppPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReadInformation, @NonNull ImageView ivDownloadApp,
      @NonNull LinearLayout llText, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReadInformation = btnReadInformation;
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
  public static FragmentNewAppPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAppPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given;
    // the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_new_app_pop_up, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAppPopUpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Lookups run in this order: button, image, text container, message, title. For example, with
    // tv_message absent, three lookups succeed, id stays at R.id.tv_message and tv_title is never
    // searched.
    missingId: {
      id = R.id.btn_read_information;
      MaterialButton btnReadInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnReadInformation == null) {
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

      return new FragmentNewAppPopUpBinding((ConstraintLayout) rootView, btnReadInformation,
          ivDownloadApp, llText, tvMessage, tvTitle);
    }
    // The error gives the id as package:type/entry, so the absent view can be located in the
    // layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
