/*
 * Binds the views of layout_custom_radio_button_view, whose root must be a ConstraintLayout
 * holding three views found by id. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind. bind fills the fields or throws a NullPointerException naming the first
 * missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class LayoutCustomRadioButtonViewBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout so getRoot can return that type; bind enforces it with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton rbButton;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomRadioButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton rbButton, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbButton = rbButton;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomRadioButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomRadioButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets parent-specific LayoutParams. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_custom_radio_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomRadioButtonViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search. If rbButton is found but tvSubtitle is not, the throw
    // reports R.id.tvSubtitle.
    missingId: {
      id = R.id.rbButton;
      MaterialRadioButton rbButton = ViewBindings.findChildViewById(rootView, id);
      if (rbButton == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout,
      // even if all three children were found.
      return new LayoutCustomRadioButtonViewBinding((ConstraintLayout) rootView, rbButton,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
