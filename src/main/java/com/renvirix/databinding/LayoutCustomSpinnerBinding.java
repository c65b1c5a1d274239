/*
 * Binds the views of layout_custom_spinner after inflating it into a non-null parent, which then
 * serves as the binding's root. inflate adds the content to the parent and calls bind on it. bind
 * searches that parent's subtree for seven ids in a fixed order. The first id not found ends in a
 * NullPointerException that names it, so every returned binding holds all seven views.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutCustomSpinnerBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, or to the view passed to bind; it is stored without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageButton ibDropDown;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLabel;

  private LayoutCustomSpinnerBinding(@NonNull View rootView, @NonNull ConstraintLayout clDefault,
      @NonNull ConstraintLayout clError, @NonNull ImageButton ibDropDown,
      @NonNull ImageView ivError, @NonNull TextView tvError, @NonNull TextView tvItem,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clDefault = clDefault;
    this.clError = clError;
    this.ibDropDown = ibDropDown;
    this.ivError = ivError;
    this.tvError = tvError;
    this.tvItem = tvItem;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time despite the annotation, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this inflate overload attaches the layout's content to it.
    inflater.inflate(R.layout.layout_custom_spinner, parent);
    // Binding the parent rather than inflate's return value keeps getRoot equal to the caller's
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its search so a break carries it out. For example, with cl_default,
    // cl_error and ib_drop_down found but iv_error missing, the message names iv_error.
    missingId: {
      id = R.id.cl_default;
      ConstraintLayout clDefault = ViewBindings.findChildViewById(rootView, id);
      if (clDefault == null) {
        break missingId;
      }

      id = R.id.cl_error;
      ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }

      id = R.id.ib_drop_down;
      ImageButton ibDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ibDropDown == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutCustomSpinnerBinding(rootView, clDefault, clError, ibDropDown, ivError,
          tvError, tvItem, tvLabel);
    }
    // Converts the failing id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
