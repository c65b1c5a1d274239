/*
 * Wraps one inflated remark list item so that callers reach each child through a typed final field
 * instead of casting. The item is a FrameLayout root holding a card, an image and two text views.
 * Both inflate overloads load the item layout and pass the root to bind. bind looks up each child
 * by ID and either builds the binding or throws. The private constructor sets every field once, so
 * a binding keeps pointing at the views of the tree it was bound from.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for {@link android.widget.FrameLayout} of class register
 * remark list view which allows to access children reliably, without type casts.
 */
public final class ItemClassRegisterRemarkBinding implements ViewBinding {

  /**
   * Kept private and reached only through getRoot, which returns it with its concrete FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView classRegisterEntryContainer;

  @NonNull
  public final ImageView classRegisterRemarkNavigationImageView;

  @NonNull
  public final TextView classRegisterRemarkText;

  @NonNull
  public final TextView classRegisterRemarkTitle;

  private ItemClassRegisterRemarkBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView classRegisterEntryContainer,
      @NonNull ImageView classRegisterRemarkNavigationImageView,
      @NonNull TextView classRegisterRemarkText, @NonNull TextView classRegisterRemarkTitle) {
    this.rootView = rootView;
    this.classRegisterEntryContainer = classRegisterEntryContainer;
    this.classRegisterRemarkNavigationImageView = classRegisterRemarkNavigationImageView;
    this.classRegisterRemarkText = classRegisterRemarkText;
    this.classRegisterRemarkTitle = classRegisterRemarkTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRegisterRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRegisterRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the root; attaching is done separately below. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_class_register_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRegisterRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in the written order, and the first missing view ends the search. For example,
    // if only the remark text is absent, id holds R.id.classRegisterRemarkText at the break, the
    // title is never searched, and the message ends with id/classRegisterRemarkText.
    missingId: {
      id = R.id.classRegisterEntryContainer;
      MaterialCardView classRegisterEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryContainer == null) {
        break missingId;
      }

      id = R.id.classRegisterRemarkNavigationImageView;
      ImageView classRegisterRemarkNavigationImageView = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterRemarkNavigationImageView == null) {
        break missingId;
      }

      id = R.id.classRegisterRemarkText;
      TextView classRegisterRemarkText = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterRemarkText == null) {
        break missingId;
      }

      id = R.id.classRegisterRemarkTitle;
      TextView classRegisterRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterRemarkTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // four children were found.
      return new ItemClassRegisterRemarkBinding((FrameLayout) rootView,
          classRegisterEntryContainer, classRegisterRemarkNavigationImageView,
          classRegisterRemarkText, classRegisterRemarkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
