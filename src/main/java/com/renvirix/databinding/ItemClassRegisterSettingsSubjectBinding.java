/*
 * Gives typed access to a settings list item made of a FrameLayout root with one AppCompatCheckBox
 * child. inflate builds the view tree and defers to bind. bind finds the check box by ID and casts
 * the root. If the check box is absent, bind throws a NullPointerException naming its ID. The
 * binding cannot change once constructed.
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

/**
 * A view binding for {@link android.widget.FrameLayout} of class register settings list view
 * which allows to access children reliably, without type casts.
 */
public final class ItemClassRegisterSettingsSubjectBinding implements ViewBinding {

  /**
   * Private; getRoot hands it out typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox classRegisterSettingsSubjectCheckBox;

  private ItemClassRegisterSettingsSubjectBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox classRegisterSettingsSubjectCheckBox) {
    this.rootView = rootView;
    this.classRegisterSettingsSubjectCheckBox = classRegisterSettingsSubjectCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRegisterSettingsSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRegisterSettingsSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_class_register_settings_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRegisterSettingsSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // With one required child, id can hold only one value at the break, so any failure message
    // names classRegisterSettingsSubjectCheckBox.
    missingId: {
      id = R.id.classRegisterSettingsSubjectCheckBox;
      AppCompatCheckBox classRegisterSettingsSubjectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterSettingsSubjectCheckBox == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing check box is reported before a wrong
      // root type.
      return new ItemClassRegisterSettingsSubjectBinding((FrameLayout) rootView,
          classRegisterSettingsSubjectCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
