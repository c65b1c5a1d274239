/*
 * Binds a layout made of a ConstraintLayout root with two texts, two image views and a
 * RecyclerView. inflate creates the tree, optionally attaches it, and passes the root to bind,
 * which resolves all five children by id in a fixed order. Only when every lookup succeeds does
 * bind cast the root and return a binding. Otherwise it throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ViewWeekPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to a TextView, so a view of another type under this id fails with
   * ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final TextView weekPickerDoneButton;

  @NonNull
  public final TextView weekPickerHint;

  @NonNull
  public final ImageView weekPickerNextButton;

  @NonNull
  public final ImageView weekPickerPrevButton;

  @NonNull
  public final RecyclerView weekPickerRecycler;

  private ViewWeekPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weekPickerDoneButton, @NonNull TextView weekPickerHint,
      @NonNull ImageView weekPickerNextButton, @NonNull ImageView weekPickerPrevButton,
      @NonNull RecyclerView weekPickerRecycler) {
    this.rootView = rootView;
    this.weekPickerDoneButton = weekPickerDoneButton;
    this.weekPickerHint = weekPickerHint;
    this.weekPickerNextButton = weekPickerNextButton;
    this.weekPickerPrevButton = weekPickerPrevButton;
    this.weekPickerRecycler = weekPickerRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root. Attachment, if
    // requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.view_week_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go done, hint, next, prev, recycler. If both hint and recycler are absent, id
      // still holds weekPickerHint at the break, so only that one is reported.
      id = R.id.weekPickerDoneButton;
      TextView weekPickerDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (weekPickerDoneButton == null) {
        break missingId;
      }

      id = R.id.weekPickerHint;
      TextView weekPickerHint = ViewBindings.findChildViewById(rootView, id);
      if (weekPickerHint == null) {
        break missingId;
      }

      id = R.id.weekPickerNextButton;
      ImageView weekPickerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (weekPickerNextButton == null) {
        break missingId;
      }

      id = R.id.weekPickerPrevButton;
      ImageView weekPickerPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (weekPickerPrevButton == null) {
        break missingId;
      }

      id = R.id.weekPickerRecycler;
      RecyclerView weekPickerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weekPickerRecycler == null) {
        break missingId;
      }

      // All five views were found, and the root itself must be a ConstraintLayout or this cast
      // throws.
      return new ViewWeekPickerBinding((ConstraintLayout) rootView, weekPickerDoneButton,
          weekPickerHint, weekPickerNextButton, weekPickerPrevButton, weekPickerRecycler);
    }
    // Converts the numeric id to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
