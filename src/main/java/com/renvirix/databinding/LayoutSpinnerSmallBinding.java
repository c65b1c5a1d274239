/*
 * Holds typed references to a small layout inflated directly into a caller's container. It covers
 * default and error ConstraintLayouts, a centre Guideline, a drop-down button, an error icon and
 * text, item text and a label. inflate adds the views to parent and binds parent itself, so the
 * root is that container. bind resolves each child once and throws, naming the first absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutSpinnerSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final Guideline guidelineCenter;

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

  /**
   * Private, so it is built only by bind.
   */
  private LayoutSpinnerSmallBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clDefault, @NonNull ConstraintLayout clError,
      @NonNull Guideline guidelineCenter, @NonNull ImageButton ibDropDown,
      @NonNull ImageView ivError, @NonNull TextView tvError, @NonNull TextView tvItem,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clDefault = clDefault;
    this.clError = clError;
    this.guidelineCenter = guidelineCenter;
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
  public static LayoutSpinnerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, since @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout to parent, so no addView
    // follows.
    inflater.inflate(R.layout.layout_spinner_small, parent);
    // Binding parent means lookups run across all of parent's children, including any it held
    // before.
    return bind(parent);
  }

  @NonNull
  public static LayoutSpinnerSmallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // rootView is never cast, so bind accepts any root class. The typed assignments still cast
      // each found child.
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

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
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

      // tv_label is checked last, so it is named only when all seven earlier ids exist.
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new LayoutSpinnerSmallBinding(rootView, clDefault, clError, guidelineCenter, ibDropDown,
          ivError, tvError, tvItem, tvLabel);
    }
    // id is the failing lookup's id. If cl_error were absent, for example, the message would name
    // package:id/cl_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
