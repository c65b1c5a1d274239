/*
 * Gives typed access to the item_banner_failure layout, whose root is a CardView. bind reuses the
 * root as cvBanner and resolves four child views, one of them the TextView textView5. It returns a
 * binding only when all of them exist and otherwise throws naming the first missing id. inflate
 * builds the layout, attaches it only when asked, and then binds.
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

public final class ItemBannerFailureBinding implements ViewBinding {
  /**
   * The same instance as cvBanner; bind hands the one root to both constructor parameters.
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
  public final TextView textView5;

  @NonNull
  public final TextView tvBannersMassage;

  /**
   * Private, so bind is the only way in, and no argument can be null here.
   */
  private ItemBannerFailureBinding(@NonNull CardView rootView, @NonNull CardView cvBanner,
      @NonNull ImageView ivDecorativeVerticalLine, @NonNull ImageView ivFox,
      @NonNull TextView textView5, @NonNull TextView tvBannersMassage) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivFox = ivFox;
    this.textView5 = textView5;
    this.tvBannersMassage = tvBannersMassage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned binding's root is detached and the caller must
    // add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left out of the inflate call; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_banner_failure, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerFailureBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // The root doubles as the banner card. This cast runs before any lookup, so a non-CardView
      // root throws ClassCastException first.
      CardView cvBanner = (CardView) rootView;

      // Four lookups follow in a fixed order, halting at the first miss. If textView5 and
      // tv_banners_massage are both gone, the message names textView5.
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

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_banners_massage;
      TextView tvBannersMassage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannersMassage == null) {
        break missingId;
      }

      return new ItemBannerFailureBinding((CardView) rootView, cvBanner, ivDecorativeVerticalLine,
          ivFox, textView5, tvBannersMassage);
    }
    // Turns the failed lookup's resource id into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
