/*
 * Binds the item_banner_purple_failure layout, whose CardView root is also exposed as cvBanner, to
 * typed fields for two images and a message text. Either inflate overload creates the view tree
 * and hands it to bind, which fetches the children one by one and throws as soon as one is absent.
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

public final class ItemBannerPurpleFailureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivDecorativeVerticalLine;

  @NonNull
  public final ImageView ivFox;

  @NonNull
  public final TextView tvBannersMoveToMessage;

  private ItemBannerPurpleFailureBinding(@NonNull CardView rootView, @NonNull CardView cvBanner,
      @NonNull ImageView ivDecorativeVerticalLine, @NonNull ImageView ivFox,
      @NonNull TextView tvBannersMoveToMessage) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.ivDecorativeVerticalLine = ivDecorativeVerticalLine;
    this.ivFox = ivFox;
    this.tvBannersMoveToMessage = tvBannersMoveToMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerPurpleFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes get no parent-specific params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerPurpleFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params; attaching is done separately so that bind
    // receives the card, not the parent.
    View root = inflater.inflate(R.layout.item_banner_purple_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerPurpleFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cvBanner = (CardView) rootView;

      // Each step first stores the ID in id so the error path can report which view was missing.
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

      id = R.id.tv_banners_move_to_message;
      TextView tvBannersMoveToMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannersMoveToMessage == null) {
        break missingId;
      }

      return new ItemBannerPurpleFailureBinding((CardView) rootView, cvBanner,
          ivDecorativeVerticalLine, ivFox, tvBannersMoveToMessage);
    }
    // If, say, tv_banners_move_to_message is absent, the two earlier checks have passed, id still
    // holds its ID, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
