/*
 * Binds a row layout whose ConstraintLayout root holds a duration TextView and an
 * AppCompatRadioButton. inflate creates the layout and hands it to bind, which finds both children
 * and builds the instance only if neither is missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemCreateAppointmentSelectPupilBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is never looked up by id, only cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectPupilDuration;

  @NonNull
  public final AppCompatRadioButton selectPupilRadioButton;

  /**
   * Private, so every instance comes from bind with both views already checked for null.
   */
  private ItemCreateAppointmentSelectPupilBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectPupilDuration,
      @NonNull AppCompatRadioButton selectPupilRadioButton) {
    this.rootView = rootView;
    this.selectPupilDuration = selectPupilDuration;
    this.selectPupilRadioButton = selectPupilRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAppointmentSelectPupilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAppointmentSelectPupilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching happens through addView. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_create_appointment_select_pupil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAppointmentSelectPupilBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // These ids are camelCase resource names, so a missing duration view is reported as
      // "com.renvirix:id/selectPupilDuration". The duration view is checked first, so it is the
      // one named if both children are absent.
      id = R.id.selectPupilDuration;
      TextView selectPupilDuration = ViewBindings.findChildViewById(rootView, id);
      if (selectPupilDuration == null) {
        break missingId;
      }

      id = R.id.selectPupilRadioButton;
      AppCompatRadioButton selectPupilRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPupilRadioButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of the wrong type surfaces as
      // ClassCastException at this point.
      return new ItemCreateAppointmentSelectPupilBinding((ConstraintLayout) rootView,
          selectPupilDuration, selectPupilRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
