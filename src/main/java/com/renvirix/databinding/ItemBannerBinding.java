/*
 * Gives typed access to the item_banner layout, whose root is a CardView. bind reuses that root as
 * cvBanner and then finds four more child views by id in a fixed order. Any miss ends binding with
 * a NullPointerException naming the id. inflate only builds the layout, attaches it if asked, and
 * delegates to bind.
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

public final class ItemBannerBinding implements ViewBinding {
  /**
   * Holds the same object as cvBanner, since bind passes the one root view to both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final TextView tvBannersMassage;

  /**
   * Private; bind is the sole caller, and every argument has been checked by then.
   */
  private ItemBannerBinding(@NonNull CardView rootView, @NonNull CardView cvBanner,
      @NonNull ImageView ivClose, @NonNull ImageView ivDecorativeVerticalLine,
      @NonNull ImageView ivFox, @NonNull TextView tvBannersMassage) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivClose = ivClose;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivFox = ivFox;
    this.tvBannersMassage = tvBannersMassage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the parent only supplies layout params, and attaching
    // happens below by hand.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // The banner card is the root itself, not a child, so no lookup is needed. Because this cast
      // runs first, a root that is not a CardView throws ClassCastException before any id is
      // checked.
      CardView cvBanner = (CardView) rootView;

      // Lookups run from iv_close to tv_banners_massage and stop at the first miss. With both
      // iv_fox and tv_banners_massage absent, only iv_fox is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.tv_banners_massage;
      TextView tvBannersMassage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannersMassage == null) {
        break missingId;
      }

      return new ItemBannerBinding((CardView) rootView, cvBanner, ivClose, ivDecorativeVerticalLine,
          ivFox, tvBannersMassage);
    }
    // id still holds the failed lookup's resource id, which getResourceName expands to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
