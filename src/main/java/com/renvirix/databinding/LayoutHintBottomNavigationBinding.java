/*
 * Binds two ImageViews and a TextView found under a ConstraintLayout root. The inflate overloads
 * inflate the layout and delegate to bind, which also serves already inflated views. bind looks up
 * the three children once, so callers use the fields directly.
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

public final class LayoutHintBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  /**
   * Private; bind is the only caller, and it passes only views it found.
   */
  private LayoutHintBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivIdea, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hint_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintBottomNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_idea;
      ImageView ivIdea = ViewBindings.findChildViewById(rootView, id);
      if (ivIdea == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      // The assignment casts implicitly, so a non-TextView under tv_hint_message throws
      // ClassCastException rather than breaking to the error path.
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      return new LayoutHintBottomNavigationBinding((ConstraintLayout) rootView, ivArrowDown, ivIdea,
          tvHintMessage);
    }
    // Only the first missing id is named. For example, if iv_idea is absent, tv_hint_message is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
