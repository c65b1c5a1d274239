/*
 * Binds the views of layout_custom_edit_text after inflating that layout straight into a parent
 * ViewGroup. The parent itself becomes the binding's root, and the seven views found are its
 * descendants. inflate requires a non-null parent, adds the layout's content to it, then calls
 * bind on the parent. bind can also be called directly on any view whose subtree holds all seven
 * ids. It throws a NullPointerException naming the first id it cannot find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutCustomEditTextBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received; it is typed as View
   * because bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  private LayoutCustomEditTextBinding(@NonNull View rootView, @NonNull ConstraintLayout clError,
      @NonNull TextInputEditText etText, @NonNull ImageView ivError, @NonNull ImageView ivHelp,
      @NonNull LinearLayout llDefault, @NonNull TextView tvError, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clError = clError;
    this.etText = etText;
    this.ivError = ivError;
    this.ivHelp = ivHelp;
    this.llDefault = llDefault;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails with the message parent
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the content to parent; this class
    // offers no detached variant.
    inflater.inflate(R.layout.layout_custom_edit_text, parent);
    // Binds against parent, not against inflate's return value. If parent already held a view with
    // one of these ids, a lookup may return that view instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with cl_error and et_text present but iv_error absent, the break leaves id at
    // R.id.iv_error and the message names it.
    missingId: {
      id = R.id.cl_error;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutCustomEditTextBinding(rootView, clError, etText, ivError, ivHelp, llDefault,
          tvError, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
