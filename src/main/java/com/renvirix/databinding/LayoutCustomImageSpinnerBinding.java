/*
 * Binds the views of layout_custom_image_spinner by inflating the layout into a required parent
 * and then looking up five views under that parent. The parent becomes the binding's root, so
 * getRoot returns the caller's own ViewGroup. bind can also run alone on any view whose subtree
 * contains all five ids. It throws a NullPointerException naming the first id that is missing.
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

public final class LayoutCustomImageSpinnerBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; it is never cast, so any View type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ImageButton ibDropDown;

  @NonNull
  public final ImageView spinnerIcon;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLabel;

  private LayoutCustomImageSpinnerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clDefault, @NonNull ImageButton ibDropDown,
      @NonNull ImageView spinnerIcon, @NonNull TextView tvItem, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.clDefault = clDefault;
    this.ibDropDown = ibDropDown;
    this.spinnerIcon = spinnerIcon;
    this.tvItem = tvItem;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomImageSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at run time what @NonNull only declares, failing with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root means the inflated content is added to parent right away.
    inflater.inflate(R.layout.layout_custom_image_spinner, parent);
    // Lookups start from parent, so they see the freshly added children as well as any earlier
    // children with matching ids.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomImageSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. For example, if cl_default and ib_drop_down are found but
    // spinner_icon is not, id is left at R.id.spinner_icon for the message.
    missingId: {
      id = R.id.cl_default;
      ConstraintLayout clDefault = ViewBindings.findChildViewById(rootView, id);
      if (clDefault == null) {
        break missingId;
      }

      id = R.id.ib_drop_down;
      ImageButton ibDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ibDropDown == null) {
        break missingId;
      }

      id = R.id.spinner_icon;
      ImageView spinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIcon == null) {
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

      return new LayoutCustomImageSpinnerBinding(rootView, clDefault, ibDropDown, spinnerIcon,
          tvItem, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
