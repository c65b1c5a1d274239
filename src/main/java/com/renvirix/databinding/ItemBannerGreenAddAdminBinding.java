/*
 * Gives typed access to the item_banner_green_add_admin layout, whose root is a CardView. bind
 * reuses the root as cvBanner and finds three children, ending with tv_admin_role_was_edit. It
 * returns a binding when all are present and otherwise throws naming the first absent id. inflate
 * builds the layout, optionally attaches it, and then calls bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemBannerGreenAddAdminBinding implements ViewBinding {
  /**
   * Refers to the same object as cvBanner, since both come from the one root passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final TextView tvAdminRoleWasEdit;

  /**
   * Private, reached only from bind once every child has been found.
   */
  private ItemBannerGreenAddAdminBinding(@NonNull CardView rootView, @NonNull CardView cvBanner,
      @NonNull ImageView ivDecorativeVerticalLine, @NonNull ImageView ivFox,
      @NonNull TextView tvAdminRoleWasEdit) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivFox = ivFox;
    this.tvAdminRoleWasEdit = tvAdminRoleWasEdit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerGreenAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerGreenAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.item_banner_green_add_admin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerGreenAddAdminBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // The banner card is the root itself. Casting it first means a root of another type throws
      // ClassCastException before any lookup runs.
      CardView cvBanner = (CardView) rootView;

      // The three lookups stop at the first miss. If iv_fox and tv_admin_role_was_edit are both
      // absent, only iv_fox appears in the message.
      id = R.id.iv_decorative_vertical_line;
      ImageView ivDecorativeVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorativeVerticalLine == null) {
        break missingId;
      }

      id = R.id.iv_fox;
      ImageView ivFox = ViewBindings.findChildViewById(rootView, id);
      if (ivFox == null) {
        break missingId;
      }

      id = R.id.tv_admin_role_was_edit;
      TextView tvAdminRoleWasEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminRoleWasEdit == null) {
        break missingId;
      }

      return new ItemBannerGreenAddAdminBinding((CardView) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvAdminRoleWasEdit);
    }
    // The id left from the failed lookup is resolved to package:type/name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
