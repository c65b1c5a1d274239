/*
 * Binds a layout with a LinearLayout root that holds a card, two images and a message text, and
 * gives typed access to each. inflate builds the view tree and hands its root to bind, which must
 * find all four children by id before it builds the instance. If any one is absent, no binding is
 * returned and an exception names the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ToastConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final TextView tvBannersMassage;

  private ToastConfirmationBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBanner,
      @NonNull ImageView ivDecorativeVerticalLine, @NonNull ImageView ivFox,
      @NonNull TextView tvBannersMassage) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivFox = ivFox;
    this.tvBannersMassage = tvBannersMassage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout itself. addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.toast_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so id holds the first id not found when the block is
      // left. For example, with iv_fox absent the message names iv_fox even if tv_banners_massage
      // is also absent.
      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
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

      // Reached only when all four lookups succeed. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ToastConfirmationBinding((LinearLayout) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvBannersMassage);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
