/*
 * Exposes the item_choose_timetable layout: a ConstraintLayout root, also held as
 * clChooseTimetable, a selection image and a class-name text. Each inflate overload builds the
 * tree and calls bind, which casts the root, looks up iv_selected and then
 * tv_class_name_timetable, and throws on the first absent one.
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

public final class ItemChooseTimetableBinding implements ViewBinding {
  /**
   * Same object as clChooseTimetable, so either can be used for the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChooseTimetable;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvClassNameTimetable;

  private ItemChooseTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChooseTimetable, @NonNull ImageView ivSelected,
      @NonNull TextView tvClassNameTimetable) {
    this.rootView = rootView;
    this.clChooseTimetable = clChooseTimetable;
    this.ivSelected = ivSelected;
    this.tvClassNameTimetable = tvClassNameTimetable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not turned into params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTimetableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is this view, so it is cast instead of searched for; findChildViewById only
      // searches beneath the root.
      ConstraintLayout clChooseTimetable = (ConstraintLayout) rootView;

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_class_name_timetable;
      TextView tvClassNameTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNameTimetable == null) {
        break missingId;
      }

      return new ItemChooseTimetableBinding((ConstraintLayout) rootView, clChooseTimetable,
          ivSelected, tvClassNameTimetable);
    }
    // If iv_selected is missing the message names it; if only tv_class_name_timetable is missing,
    // that name is used instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
