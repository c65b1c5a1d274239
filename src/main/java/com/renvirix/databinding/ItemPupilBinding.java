/*
 * Wraps a CardView row with typed references to an inner ConstraintLayout and two TextViews. bind
 * looks up the three children in order beneath the card and builds the holder. If one is missing,
 * bind throws a NullPointerException with the first missing ID's resource name. Both inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPupilBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * clRoot is a child found by ID, unlike rootView, so clRoot and getRoot return distinct views.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParentsCount;

  private ItemPupilBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clRoot,
      @NonNull TextView tvName, @NonNull TextView tvParentsCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvName = tvName;
    this.tvParentsCount = tvParentsCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPupilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPupilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument makes the parent contribute only layout params. Attaching is done by
    // addView, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_pupil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPupilBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last lookup, so it is reported only when cl_root and tv_name were both found.
      id = R.id.tv_parents_count;
      TextView tvParentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParentsCount == null) {
        break missingId;
      }

      // The CardView cast runs after all lookups, so a root of a different type fails only here,
      // with ClassCastException.
      return new ItemPupilBinding((CardView) rootView, clRoot, tvName, tvParentsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
