/*
 * Wraps the dialog_new_app_version layout, whose root is a CardView, in an object holding typed
 * references to two image views, a button and two text views. inflate builds the tree unattached
 * and passes it to bind. bind checks the five children in order and throws a NullPointerException
 * naming the first missing one, so a layout that drops or renames one of these ids fails at bind
 * time.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class DialogNewAppVersionBinding implements ViewBinding {
  /**
   * The card at the top of the layout, returned by getRoot; no child field refers to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnLearnMore;

  @NonNull
  public final AppCompatImageView ivDialog;

  @NonNull
  public final TextView tvNewApp;

  @NonNull
  public final TextView tvNews;

  private DialogNewAppVersionBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull MaterialButton btnLearnMore,
      @NonNull AppCompatImageView ivDialog, @NonNull TextView tvNewApp, @NonNull TextView tvNews) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLearnMore = btnLearnMore;
    this.ivDialog = ivDialog;
    this.tvNewApp = tvNewApp;
    this.tvNews = tvNews;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card itself. With attachToParent true the card is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_new_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewAppVersionBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block lands on the error path below, with id naming the view that
    // was just found missing.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      MaterialButton btnLearnMore = rootView.findViewById(id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      AppCompatImageView ivDialog = rootView.findViewById(id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.tv_new_app;
      TextView tvNewApp = rootView.findViewById(id);
      if (tvNewApp == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = rootView.findViewById(id);
      if (tvNews == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a CardView throws
      // ClassCastException here rather than the missing-view error.
      return new DialogNewAppVersionBinding((CardView) rootView, btnClose, btnLearnMore, ivDialog,
          tvNewApp, tvNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
