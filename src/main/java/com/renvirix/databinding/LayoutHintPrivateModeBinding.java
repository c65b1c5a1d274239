/*
 * Binds the layout_hint_private_mode layout, which needs only two views: an idea image and a
 * message text. Unlike the other hint layouts here, it has no arrow view. inflate builds the tree,
 * attaches it to parent only on request, and passes it to bind. bind checks both views before the
 * binding is created.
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

public final class LayoutHintPrivateModeBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintPrivateModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIdea, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintPrivateModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintPrivateModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_hint_private_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintPrivateModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two checks are made, and iv_idea comes first. If both views are missing, only iv_idea
    // is reported, because the break happens at the first miss.
    missingId: {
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

      // Both views were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutHintPrivateModeBinding((ConstraintLayout) rootView, ivIdea, tvHintMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
