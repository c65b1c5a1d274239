/*
 * Binds a single-view filter item: one AppCompatCheckedTextView under a FrameLayout root. The
 * inflate overloads create the view, and bind resolves the one child or throws naming it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemSimpleFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView tvText;

  private ItemSimpleFilterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckedTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the FrameLayout root. A true attachToParent requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_simple_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleFilterBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labeled-block pattern: the id is
    // already known when the view is missing.
    int id = R.id.tv_text;
    AppCompatCheckedTextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; any other root type throws ClassCastException here.
    return new ItemSimpleFilterBinding((FrameLayout) rootView, tvText);
  }
}
