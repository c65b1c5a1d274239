/*
 * Binds the layout_hint_pupils_lists_comments layout. This layout requires a Guideline along with
 * the arrow image, idea image and message text. The inflate overloads inflate without attaching,
 * add the root to parent when asked, and then call bind. bind looks up all four views and throws
 * on the first one that is missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutHintPupilsListsCommentsBinding implements ViewBinding {
  /**
   * Root view, which callers reach through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline held as a field like the visible views. Because bind requires it,
   * a layout without guideline5 fails to bind even if all other views exist.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIdea;

  @NonNull
  public final TextView tvHintMessage;

  private LayoutHintPupilsListsCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull ImageView ivArrow, @NonNull ImageView ivIdea,
      @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.ivArrow = ivArrow;
    this.ivIdea = ivIdea;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintPupilsListsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHintPupilsListsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the next step attaches. With attachToParent true and parent
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_hint_pupils_lists_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHintPupilsListsCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The guideline is checked first, so a missing guideline5 is reported before any missing image
    // or text. id is set before each lookup, so the break leaves id naming the view that is
    // absent.
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // All four lookups succeeded. The root cast throws ClassCastException for a root that is not
      // a ConstraintLayout.
      return new LayoutHintPupilsListsCommentsBinding((ConstraintLayout) rootView, guideline5,
          ivArrow, ivIdea, tvHintMessage);
    }
    // Resolves id to its full resource name for the exception text. For example, a missing
    // guideline5 produces a name ending in id/guideline5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
