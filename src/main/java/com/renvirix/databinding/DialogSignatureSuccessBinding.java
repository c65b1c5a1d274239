/*
 * Binds the dialog_signature_success layout, exposing its FrameLayout root and four required
 * children: the CardView cv_banner, two ImageViews and the TextView tv_banners_massage. bind looks
 * up each id in declaration order and constructs the binding only when all four are present.
 * Otherwise it throws with the resource name of the first absent one. The inflate overloads just
 * inflate the layout and hand its root to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class DialogSignatureSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This CardView is a child view, distinct from the FrameLayout root.
   */
  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final TextView tvBannersMassage;

  private DialogSignatureSuccessBinding(@NonNull FrameLayout rootView, @NonNull CardView cvBanner,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards makes the returned root the layout's own
    // top view; attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_signature_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The root must be a FrameLayout for this cast; the four children were found beneath it,
      // since the lookups never match the root itself.
      return new DialogSignatureSuccessBinding((FrameLayout) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvBannersMassage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
