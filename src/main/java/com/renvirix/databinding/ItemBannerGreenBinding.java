/*
 * Gives typed access to the item_banner_green layout, whose root is a FrameLayout rather than a
 * card. bind reuses that root as the field cvBanner and then resolves four children, including a
 * title and a message text. It returns a binding only when all four exist and otherwise throws
 * naming the first missing id. inflate builds the layout, optionally attaches it, and binds.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemBannerGreenBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as cvBanner, because bind passes its root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout despite its name, since it is simply the root of this layout.
   */
  @NonNull
  public final FrameLayout cvBanner;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final TextView tvBannersMassage;

  @NonNull
  public final TextView tvBannersTitle;

  /**
   * Private, so each instance comes from bind with all views already found.
   */
  private ItemBannerGreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cvBanner,
      @NonNull ImageView ivDecorativeVerticalLine, @NonNull ImageView ivFox,
      @NonNull TextView tvBannersMassage, @NonNull TextView tvBannersTitle) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivFox = ivFox;
    this.tvBannersMassage = tvBannersMassage;
    this.tvBannersTitle = tvBannersTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is used only for the root's layout params.
    View root = inflater.inflate(R.layout.item_banner_green, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerGreenBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException ahead of every missing-view check.
      FrameLayout cvBanner = (FrameLayout) rootView;

      // Four lookups in fixed order, halting at the first miss. With tv_banners_massage and
      // tv_banners_title both absent, the message names tv_banners_massage.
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

      id = R.id.tv_banners_title;
      TextView tvBannersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannersTitle == null) {
        break missingId;
      }

      return new ItemBannerGreenBinding((FrameLayout) rootView, cvBanner, ivDecorativeVerticalLine,
          ivFox, tvBannersMassage, tvBannersTitle);
    }
    // id holds the failed lookup's resource id, which becomes a package:type/name string in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
