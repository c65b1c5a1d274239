/*
 * Binds the layout_hint_learn_hub layout, which has four required views: an arrow image, an idea
 * image, a message text and a title text. Callers either inflate a fresh tree, which is then
 * attached to parent only on request, or pass an existing root to bind. In both cases bind
 * confirms all four views are present before building the binding.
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

public final class LayoutHintLearnHubBinding implements ViewBinding {
  /**
   * Root view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  /**
   * This title text is the view that the other hint bindings here lack. It is required just like
   * the rest, so a layout without tv_hint_title fails bind.
   */
  @NonNull
  public final TextView tvHintTitle;

  private LayoutHintLearnHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivIdea, @NonNull TextView tvHintMessage,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintLearnHubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintLearnHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_hint_learn_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintLearnHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in order, and id is updated before each one. When a view is missing, the break
    // exits with id set to that view's id, which the code after the block reports.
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

      // This is the last check, so a missing title is found only after the other three views were
      // found. For example, if only tv_hint_title is absent, id ends as R.id.tv_hint_title.
      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Builds the binding only after all four views are found. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutHintLearnHubBinding((ConstraintLayout) rootView, ivArrowDown, ivIdea,
          tvHintMessage, tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
