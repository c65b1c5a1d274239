/*
 * Holds references to the views of the item_group_changes layout: a RelativeLayout root with an
 * ImageView and a TextView. inflate creates the tree, and bind checks both children in order. If
 * either is absent, bind fails at once with the missing view's resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemGroupChangesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandedIcon;

  @NonNull
  public final TextView groupTitle;

  private ItemGroupChangesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandedIcon, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.expandedIcon = expandedIcon;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root is neither attached nor laid out against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match that
    // parent. addView below then decides whether the root actually joins it.
    View root = inflater.inflate(R.layout.item_group_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChangesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.expanded_icon;
      ImageView expandedIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandedIcon == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // both children were found.
      return new ItemGroupChangesBinding((RelativeLayout) rootView, expandedIcon, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
