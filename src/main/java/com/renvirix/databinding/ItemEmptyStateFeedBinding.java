/*
 * Binds the item_empty_state_feed layout. After inflation, bind looks up an icon ImageView and
 * then a message TextView under the ConstraintLayout root, and builds the binding only if both
 * exist. Callers then set the hint icon and text through the public fields, and getRoot returns
 * the container.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemEmptyStateFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final TextView tvHintMessage;

  private ItemEmptyStateFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHintIcon, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.ivHintIcon = ivHintIcon;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyStateFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyStateFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_state_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyStateFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_hint_icon is missing, the break leaves id at R.id.iv_hint_icon and tv_hint_message is
    // never looked up, so the error names the first absent view.
    missingId: {
      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemEmptyStateFeedBinding((ConstraintLayout) rootView, ivHintIcon, tvHintMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
