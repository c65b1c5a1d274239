/*
 * Binds the item_choose_type_of_timetable layout, whose ConstraintLayout root is also published as
 * clChooseTypeOfTimetable, with a navigation image and a type text. inflate produces the tree and
 * bind resolves the children, so callers get either a fully populated object or a
 * NullPointerException naming the first missing ID.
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

public final class ItemChooseTypeOfTimetableBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to clChooseTypeOfTimetable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChooseTypeOfTimetable;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvTypeTimetable;

  private ItemChooseTypeOfTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChooseTypeOfTimetable, @NonNull ImageView ivNavigation,
      @NonNull TextView tvTypeTimetable) {
    this.rootView = rootView;
    this.clChooseTypeOfTimetable = clChooseTypeOfTimetable;
    this.ivNavigation = ivNavigation;
    this.tvTypeTimetable = tvTypeTimetable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTypeOfTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTypeOfTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; the manual addView then attaches it
    // when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_type_of_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTypeOfTimetableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, before any child lookup.
      ConstraintLayout clChooseTypeOfTimetable = (ConstraintLayout) rootView;

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      // Reached only if iv_navigation was found, so a failure past this point names
      // tv_type_timetable.
      id = R.id.tv_type_timetable;
      TextView tvTypeTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTimetable == null) {
        break missingId;
      }

      return new ItemChooseTypeOfTimetableBinding((ConstraintLayout) rootView,
          clChooseTypeOfTimetable, ivNavigation, tvTypeTimetable);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
