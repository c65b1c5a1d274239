/*
 * Binds a ConstraintLayout tab view holding a badge ImageView and a TextView. The inflate
 * overloads inflate the layout and delegate to bind. bind checks both ids in order and throws,
 * naming the first missing one, or else returns a binding whose root is the cast ConstraintLayout.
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

public final class LayoutTabTextBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEventBadge;

  @NonNull
  public final TextView text1;

  private LayoutTabTextBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEventBadge, @NonNull TextView text1) {
    this.rootView = rootView;
    this.ivEventBadge = ivEventBadge;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTextBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabTextBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. attachToParent true adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_text_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabTextBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_event_badge;
      ImageView ivEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivEventBadge == null) {
        break missingId;
      }

      // The text view uses the platform's android.R.id.text1 rather than an app id. If it is
      // missing, getResourceName yields a name in the android package instead of the app's own.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when the given root is another
      // layout type, even if both children exist.
      return new LayoutTabTextBadgeBinding((ConstraintLayout) rootView, ivEventBadge, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
