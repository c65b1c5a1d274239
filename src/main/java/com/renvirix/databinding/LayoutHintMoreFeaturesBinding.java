/*
 * Wraps the layout_hint_more_features layout and exposes its arrow image, idea image and message
 * text as final fields. Inflating goes through inflate, which attaches to parent only when asked
 * and then calls bind. Calling bind directly wraps an existing view tree. bind either finds every
 * view or throws, so a constructed binding never has a null field.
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

public final class LayoutHintMoreFeaturesBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so the root can be reached only through that getter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintMoreFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivIdea,
      @NonNull TextView tvHintMessage) {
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
  public static LayoutHintMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view stays detached and its layout params do not come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the later addView does the attaching. parent must therefore
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hint_more_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintMoreFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in a fixed order, and id is updated before each one. The first lookup
    // that fails breaks out with id still holding that view's id.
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
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // Only reached when ivArrowDown, ivIdea and tvHintMessage are all found. The root cast
      // throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutHintMoreFeaturesBinding((ConstraintLayout) rootView, ivArrowDown, ivIdea,
          tvHintMessage);
    }
    // Turns the id of the missing view into its full resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
