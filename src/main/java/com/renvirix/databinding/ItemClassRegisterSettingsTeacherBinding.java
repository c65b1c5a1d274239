/*
 * Gives typed access to a teacher row in the settings list. The row is a LinearLayout root
 * containing a full-name TextView and a role TextView. inflate loads the layout and calls bind,
 * which looks up the name first and the role second. bind then either constructs the binding or
 * throws, naming the first absent ID. The fields are final and set once.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * A view binding for {@link android.widget.LinearLayout} of class register settings list view
 * of teacher names which allows to access children reliably, without type casts.
 */
public final class ItemClassRegisterSettingsTeacherBinding implements ViewBinding {

  /**
   * Private so the root is reachable only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classRegisterSettingsTeacherFullName;

  @NonNull
  public final TextView classRegisterSettingsTeacherRole;

  private ItemClassRegisterSettingsTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classRegisterSettingsTeacherFullName,
      @NonNull TextView classRegisterSettingsTeacherRole) {
    this.rootView = rootView;
    this.classRegisterSettingsTeacherFullName = classRegisterSettingsTeacherFullName;
    this.classRegisterSettingsTeacherRole = classRegisterSettingsTeacherRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRegisterSettingsTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRegisterSettingsTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_class_register_settings_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRegisterSettingsTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookup order decides the message. If both text views are missing, id still holds
    // R.id.classRegisterSettingsTeacherFullName at the break, so only the name view is reported
    // and the role is never searched.
    missingId: {
      id = R.id.classRegisterSettingsTeacherFullName;
      TextView classRegisterSettingsTeacherFullName = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsTeacherFullName == null) {
        break missingId;
      }

      id = R.id.classRegisterSettingsTeacherRole;
      TextView classRegisterSettingsTeacherRole = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsTeacherRole == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and only after both children
      // were found.
      return new ItemClassRegisterSettingsTeacherBinding((LinearLayout) rootView,
          classRegisterSettingsTeacherFullName, classRegisterSettingsTeacherRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
