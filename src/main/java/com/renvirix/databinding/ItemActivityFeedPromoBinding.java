/*
 * Gives typed access to the views of the item_activity_feed_promo layout, including a
 * MaterialButton and two TextViews. inflate builds the tree and bind looks up five child views by
 * id in order. The binding is created only if all of them are found. A missing view ends the
 * lookup at once with a NullPointerException carrying that view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ItemActivityFeedPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoToPromo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout textFrame;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemActivityFeedPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoToPromo, @NonNull ImageView ivIcon,
      @NonNull LinearLayout textFrame, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoToPromo = btnGoToPromo;
    this.ivIcon = ivIcon;
    this.textFrame = textFrame;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityFeedPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityFeedPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params, and it returns the item's
    // own root for bind.
    View root = inflater.inflate(R.layout.item_activity_feed_promo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityFeedPromoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in id.
    int id;
    missingId: {
      // The button is checked first, so its id is reported whenever it is missing, whatever else
      // is also absent.
      id = R.id.btn_go_to_promo;
      // findChildViewById's result is cast to the declared type on assignment, so a view of
      // another class under this id throws a ClassCastException instead of reaching the null
      // check.
      MaterialButton btnGoToPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPromo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.text_frame;
      LinearLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five checks pass, which is why every public field can be marked
      // non-null.
      return new ItemActivityFeedPromoBinding((ConstraintLayout) rootView, btnGoToPromo, ivIcon,
          textFrame, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
