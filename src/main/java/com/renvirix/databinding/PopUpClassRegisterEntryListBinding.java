/*
 * Gives typed access to the four child views of the pop_up_class_register_entry_list layout and to
 * its LinearLayout root. Both inflate overloads inflate that layout and pass the root to bind,
 * which can also be called on a root inflated elsewhere. bind looks the children up by id in a
 * fixed order. It either returns a holder whose fields are all non-null or throws, naming the
 * first id not found.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class PopUpClassRegisterEntryListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives, so a root that is not a
   * LinearLayout throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout classRegisterPopupEntryItem;

  @NonNull
  public final ImageView classRegisterPopupEntryItemIcon;

  @NonNull
  public final LinearLayout classRegisterPopupRemarkItem;

  @NonNull
  public final ImageView classRegisterPopupRemarkItemIcon;

  /**
   * Private, so instances come only from bind, once all four lookups have returned a view.
   */
  private PopUpClassRegisterEntryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classRegisterPopupEntryItem,
      @NonNull ImageView classRegisterPopupEntryItemIcon,
      @NonNull LinearLayout classRegisterPopupRemarkItem,
      @NonNull ImageView classRegisterPopupRemarkItemIcon) {
    this.rootView = rootView;
    this.classRegisterPopupEntryItem = classRegisterPopupEntryItem;
    this.classRegisterPopupEntryItemIcon = classRegisterPopupEntryItemIcon;
    this.classRegisterPopupRemarkItem = classRegisterPopupRemarkItem;
    this.classRegisterPopupRemarkItemIcon = classRegisterPopupRemarkItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpClassRegisterEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpClassRegisterEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // parameters and the returned view is the layout's own root. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_up_class_register_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpClassRegisterEntryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.classRegisterPopupEntryItem;
      // findChildViewById searches beneath rootView and its result is cast to the declared type,
      // so a view with this id but another class throws ClassCastException before the null check.
      LinearLayout classRegisterPopupEntryItem = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterPopupEntryItem == null) {
        break missingId;
      }

      id = R.id.classRegisterPopupEntryItemIcon;
      ImageView classRegisterPopupEntryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterPopupEntryItemIcon == null) {
        break missingId;
      }

      id = R.id.classRegisterPopupRemarkItem;
      LinearLayout classRegisterPopupRemarkItem = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterPopupRemarkItem == null) {
        break missingId;
      }

      id = R.id.classRegisterPopupRemarkItemIcon;
      ImageView classRegisterPopupRemarkItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterPopupRemarkItemIcon == null) {
        break missingId;
      }

      return new PopUpClassRegisterEntryListBinding((LinearLayout) rootView,
          classRegisterPopupEntryItem, classRegisterPopupEntryItemIcon,
          classRegisterPopupRemarkItem, classRegisterPopupRemarkItemIcon);
    }
    // Names the id from the lookup that failed, e.g. "Missing required view with ID:
    // com.renvirix:id/classRegisterPopupRemarkItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
