/*
 * Binds a LinearLayout popup to two rows, each a LinearLayout paired with an ImageView icon, all
 * four required. The inflate overloads inflate the layout and delegate to bind. bind checks each
 * id in order and throws with the first missing id's resource name; otherwise it returns a binding
 * whose root is the cast LinearLayout.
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

public final class PopUpClassFundFabMenuBinding implements ViewBinding {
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

  private PopUpClassFundFabMenuBinding(@NonNull LinearLayout rootView,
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
  public static PopUpClassFundFabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpClassFundFabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. parent only supplies layout params, and when
    // attachToParent is true the manual addView needs it non-null.
    View root = inflater.inflate(R.layout.pop_up_class_fund_fab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpClassFundFabMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // These resource ids are camelCase and match the field names exactly, unlike the snake_case
    // ids in the sibling bindings. Each row is checked before its icon, entry before remark, so
    // the entry row is reported first when several are missing.
    missingId: {
      id = R.id.classRegisterPopupEntryItem;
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

      // Reached only when all four lookups succeed. A root that is not a LinearLayout still throws
      // ClassCastException here.
      return new PopUpClassFundFabMenuBinding((LinearLayout) rootView, classRegisterPopupEntryItem,
          classRegisterPopupEntryItemIcon, classRegisterPopupRemarkItem,
          classRegisterPopupRemarkItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
