/*
 * Gives typed access to a selectable colleague row: a ConstraintLayout root with a CheckBox and a
 * divider view. The root is also exposed as clCheckRoot, so that field and getRoot return the same
 * object. inflate loads the layout and calls bind. bind finds the check box, takes the root as
 * clCheckRoot, then finds the divider. If a lookup fails, it throws a NullPointerException naming
 * the first absent ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} of colleagues list view
 * which allows to access children reliably, without type casts.
 */
public final class ItemColleaguesListColleagueBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * Same object as the private root; it is set from a cast, not an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clCheckRoot;

  /**
   * Typed only as View, so callers get no subclass methods through this field.
   */
  @NonNull
  public final View divider;

  private ItemColleaguesListColleagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull ConstraintLayout clCheckRoot, @NonNull View divider) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clCheckRoot = clCheckRoot;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColleaguesListColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColleaguesListColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only sets layout params here; attaching below needs it non-null.
    View root = inflater.inflate(R.layout.item_colleagues_list_colleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColleaguesListColleagueBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // The root is not looked up, so id still holds R.id.cb_check here. A wrong root type fails
      // at this cast with ClassCastException before the divider is searched.
      ConstraintLayout clCheckRoot = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemColleaguesListColleagueBinding((ConstraintLayout) rootView, cbCheck,
          clCheckRoot, divider);
    }
    // Reached only when the check box or the divider is absent, since the root itself is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
