/*
 * Gives typed access to the item_banner_failure_move_to layout, whose root is a CardView. bind
 * uses the root as cvBanner, then looks up three child views in order. It returns a full binding
 * only when all three exist and otherwise throws with the first missing id. inflate builds the
 * layout, attaches it if requested, and delegates to bind.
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

public final class ItemBannerFailureMoveToBinding implements ViewBinding {
  /**
   * The same view as cvBanner, because bind passes the root for both parameters.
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
  public final TextView tvBannersMassage;

  /**
   * Only bind constructs this, after checking each child view.
   */
  private ItemBannerFailureMoveToBinding(@NonNull CardView rootView, @NonNull CardView cvBanner,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerFailureMoveToBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller is responsible for attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerFailureMoveToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_banner_failure_move_to, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerFailureMoveToBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // No lookup is needed for the card, since it is the root. The early cast means a root that
      // is not a CardView throws ClassCastException before any child is checked.
      CardView cvBanner = (CardView) rootView;

      // Three lookups run in this order and stop at the first miss. With
      // iv_decorative_vertical_line absent, neither iv_fox nor tv_banners_massage is even checked.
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

      return new ItemBannerFailureMoveToBinding((CardView) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvBannersMassage);
    }
    // Expands the stored id of the failed lookup to package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
