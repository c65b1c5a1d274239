/*
 * Binds an item layout whose root is itself a TextView. The single named child and the root are
 * therefore the same object, and no ID lookup is needed. inflate loads the layout and passes the
 * root to bind, which only checks it for null and casts it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

/**
 * A view binding for {@link android.widget.TextView} of class register settings list view
 * which allows to access children reliably, without type casts.
 */
public final class ItemClassRegisterSettingsAdminBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView classRegisterSettingsAdminFullName;

  private ItemClassRegisterSettingsAdminBinding(@NonNull TextView rootView,
      @NonNull TextView classRegisterSettingsAdminFullName) {
    this.rootView = rootView;
    this.classRegisterSettingsAdminFullName = classRegisterSettingsAdminFullName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRegisterSettingsAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRegisterSettingsAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params here; attachToParent true needs it
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_class_register_settings_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRegisterSettingsAdminBinding bind(@NonNull View rootView) {
    // A null root is rejected here despite the annotation, and the NullPointerException message is
    // just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens: the root is cast, so a root of any other type fails here with
    // ClassCastException. Both constructor arguments end up as the same view.
    TextView classRegisterSettingsAdminFullName = (TextView) rootView;

    return new ItemClassRegisterSettingsAdminBinding((TextView) rootView,
        classRegisterSettingsAdminFullName);
  }
}
