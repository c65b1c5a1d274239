/*
 * Holds direct references to the views of the item_banner_link_deleted layout, whose root
 * FrameLayout doubles as cvBanner, alongside two image views and two text views. Both inflate
 * overloads end in bind, which looks up each required child in a fixed order and only constructs
 * the object once all are found, so every public field is non-null on a built instance.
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

public final class ItemBannerLinkDeletedBinding implements ViewBinding {
  /**
   * Same object as cvBanner, since bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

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

  private ItemBannerLinkDeletedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cvBanner, @NonNull ImageView ivDecorativeVerticalLine,
      @NonNull ImageView ivFox, @NonNull TextView tvBannersMassage,
      @NonNull TextView tvBannersTitle) {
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
  public static ItemBannerLinkDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLinkDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; when attachToParent is true the parent must be non-null, as the root is
    // added to it by hand.
    View root = inflater.inflate(R.layout.item_banner_link_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLinkDeletedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this label, skipping the return, with id left on the ID that
    // was not found.
    missingId: {
      // Cast rather than looked up, because cvBanner is the root itself; a root of another type
      // throws ClassCastException here.
      FrameLayout cvBanner = (FrameLayout) rootView;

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

      return new ItemBannerLinkDeletedBinding((FrameLayout) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvBannersMassage, tvBannersTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
