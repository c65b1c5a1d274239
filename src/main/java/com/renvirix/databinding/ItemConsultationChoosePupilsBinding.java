/*
 * Gives typed access to a pupil row used when choosing pupils for a consultation: a
 * ConstraintLayout root with an AppCompatCheckBox and an AppCompatSpinner. inflate loads the
 * layout and passes it to bind. bind finds the check box, then the spinner, and builds the
 * binding. If a lookup fails, it throws a NullPointerException naming the first absent ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} of consultation
 * individual pupil's view which allows to access children reliably, without type casts.
 */
public final class ItemConsultationChoosePupilsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbPupil;

  /**
   * Found under spinner_individual_duration; this binding only holds the spinner and does not fill
   * it.
   */
  @NonNull
  public final AppCompatSpinner spinnerIndividualDuration;

  private ItemConsultationChoosePupilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbPupil, @NonNull AppCompatSpinner spinnerIndividualDuration) {
    this.rootView = rootView;
    this.cbPupil = cbPupil;
    this.spinnerIndividualDuration = spinnerIndividualDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationChoosePupilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationChoosePupilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.item_consultation_choose_pupils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationChoosePupilsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If the check box is missing, the spinner is never searched and the message names cb_pupil.
    missingId: {
      id = R.id.cb_pupil;
      AppCompatCheckBox cbPupil = ViewBindings.findChildViewById(rootView, id);
      if (cbPupil == null) {
        break missingId;
      }

      id = R.id.spinner_individual_duration;
      AppCompatSpinner spinnerIndividualDuration = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIndividualDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemConsultationChoosePupilsBinding((ConstraintLayout) rootView, cbPupil,
          spinnerIndividualDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
