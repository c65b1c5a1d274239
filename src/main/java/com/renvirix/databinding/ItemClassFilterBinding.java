/*
 * Wraps the item_class_filter layout, a FrameLayout holding one checkbox, in a binding object.
 * inflate builds the view tree from the layout, adds it to a parent only when asked, and hands it
 * to bind. bind can also be called on a view inflated elsewhere: it looks up the checkbox and
 * wraps it together with the root, or throws an exception naming the id when the checkbox is
 * absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemClassFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbClass;

  private ItemClassFilterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbClass) {
    this.rootView = rootView;
    this.cbClass = cbClass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater derive the root's layout params; attaching is left to
    // the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_class_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.cb_class;
      AppCompatCheckBox cbClass = ViewBindings.findChildViewById(rootView, id);
      if (cbClass == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemClassFilterBinding((FrameLayout) rootView, cbClass);
    }
    // Yields a name like "com.renvirix:id/cb_class" for the message instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
