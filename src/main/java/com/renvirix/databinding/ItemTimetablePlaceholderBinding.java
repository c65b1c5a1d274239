/*
 * Binds the empty-timetable placeholder layout: a LinearLayout root with a placeholder image and a
 * text view. The inflate overloads build the tree from R.layout.item_timetable_placeholder and
 * pass it to bind. bind finds both children in order and returns a binding only if both exist;
 * otherwise it throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemTimetablePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTimetablePlaceholder;

  @NonNull
  public final TextView tvPlaceholderText;

  private ItemTimetablePlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTimetablePlaceholder, @NonNull TextView tvPlaceholderText) {
    this.rootView = rootView;
    this.ivTimetablePlaceholder = ivTimetablePlaceholder;
    this.tvPlaceholderText = tvPlaceholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetablePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetablePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the placeholder gets the parent's layout params, but addView
    // does the attaching so that the placeholder root is returned and bound.
    View root = inflater.inflate(R.layout.item_timetable_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetablePlaceholderBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_timetable_placeholder;
      ImageView ivTimetablePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivTimetablePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_text;
      TextView tvPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException even
      // when both children were found.
      return new ItemTimetablePlaceholderBinding((LinearLayout) rootView, ivTimetablePlaceholder,
          tvPlaceholderText);
    }
    // For example, if the image is present but tv_placeholder_text is not, id holds
    // tv_placeholder_text. If the image itself is missing, the text lookup never runs and
    // iv_timetable_placeholder is named instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
