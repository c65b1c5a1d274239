/*
 * Gives typed access to the item_banner_green_status_changed layout, whose root is a CardView.
 * bind reuses the root as cvBanner and resolves the same three child ids that
 * ItemBannerGreenAddAdminBinding uses, but on a different layout resource. It either returns a
 * complete binding or throws naming the first missing id. inflate builds the layout, attaches it
 * when asked, and delegates to bind.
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

public final class ItemBannerGreenStatusChangedBinding implements ViewBinding {
  /**
   * The same object as cvBanner, as bind supplies the root for both.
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
   * Only bind calls this, after each child lookup has returned non-null.
   */
  private ItemBannerGreenStatusChangedBinding(@NonNull CardView rootView,
      @NonNull CardView cvBanner, @NonNull ImageView ivDecorativeVerticalLine,
      @NonNull ImageView ivFox, @NonNull TextView tvAdminRoleWasEdit) {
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
  public static ItemBannerGreenStatusChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerGreenStatusChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets it build the root's layout params.
    View root = inflater.inflate(R.layout.item_banner_green_status_changed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerGreenStatusChangedBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // The card is the root itself. This first cast throws ClassCastException for a non-CardView
      // root before any id is looked up.
      CardView cvBanner = (CardView) rootView;

      // Lookups halt at the first miss. If iv_decorative_vertical_line is absent, the message
      // names it and the later two ids are never checked.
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

      return new ItemBannerGreenStatusChangedBinding((CardView) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvAdminRoleWasEdit);
    }
    // Resolves the id of the failed lookup into package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
