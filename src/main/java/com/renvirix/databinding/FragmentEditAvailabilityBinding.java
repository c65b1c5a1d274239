/*
 * Wraps an inflated fragment_edit_availability tree so callers reach its views through typed final
 * fields instead of repeated id lookups. inflate() builds the tree from the layout resource,
 * optionally adds it to a parent, and then hands the root to bind(). bind() checks each required
 * id under the root in a fixed order, wraps the included block in its own
 * ItemClassAppointmentBinding, and only then calls the private constructor. A missing view ends
 * binding with a NullPointerException that names the first absent id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomImageSpinner;

/**
 * Views of fragment_edit_availability, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class FragmentEditAvailabilityBinding implements ViewBinding {
  /**
   * Holds the same object bind() received, cast to ConstraintLayout; getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomImageSpinner cisDuration;

  @NonNull
  public final ConstraintLayout clParticipants;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText etCustomDuration;

  /**
   * Not a raw View: the included block's root is found by id and passed through
   * ItemClassAppointmentBinding.bind, so its inner views are reached as fields of that nested
   * binding.
   */
  @NonNull
  public final ItemClassAppointmentBinding layoutSpecificDates;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvAvailabilities;

  @NonNull
  public final SwitchCompat scSameForAll;

  @NonNull
  public final TextView tvChanges;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvSelectParticipants;

  /**
   * Private, so every instance comes from bind(), which has already null-checked each view it
   * passes in.
   */
  private FragmentEditAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageSpinner cisDuration, @NonNull ConstraintLayout clParticipants,
      @NonNull View divider3, @NonNull EditText etCustomDuration,
      @NonNull ItemClassAppointmentBinding layoutSpecificDates, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvAvailabilities, @NonNull SwitchCompat scSameForAll,
      @NonNull TextView tvChanges, @NonNull TextView tvHost, @NonNull TextView tvParticipants,
      @NonNull TextView tvSelectParticipants) {
    this.rootView = rootView;
    this.cisDuration = cisDuration;
    this.clParticipants = clParticipants;
    this.divider3 = divider3;
    this.etCustomDuration = etCustomDuration;
    this.layoutSpecificDates = layoutSpecificDates;
    this.pbProgress = pbProgress;
    this.rvAvailabilities = rvAvailabilities;
    this.scSameForAll = scSameForAll;
    this.tvChanges = tvChanges;
    this.tvHost = tvHost;
    this.tvParticipants = tvParticipants;
    this.tvSelectParticipants = tvSelectParticipants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than a fresh lookup, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static FragmentEditAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_availability, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind() throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvailabilityBinding bind(@NonNull View rootView) {
    // Needs no initial value, because every break follows an assignment to id.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.cis_duration;
      // findChildViewById returns null rather than throwing when the id is absent; the null check
      // below turns that into the break.
      CustomImageSpinner cisDuration = ViewBindings.findChildViewById(rootView, id);
      if (cisDuration == null) {
        break missingId;
      }

      id = R.id.cl_participants;
      ConstraintLayout clParticipants = ViewBindings.findChildViewById(rootView, id);
      if (clParticipants == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_custom_duration;
      EditText etCustomDuration = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDuration == null) {
        break missingId;
      }

      id = R.id.layout_specific_dates;
      View layoutSpecificDates = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecificDates == null) {
        break missingId;
      }
      // Runs after the include's root is found but before pb_progress and the later ids are
      // checked, and nothing it throws is caught here.
      ItemClassAppointmentBinding binding_layoutSpecificDates = ItemClassAppointmentBinding.bind(layoutSpecificDates);

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_availabilities;
      RecyclerView rvAvailabilities = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailabilities == null) {
        break missingId;
      }

      id = R.id.sc_same_for_all;
      SwitchCompat scSameForAll = ViewBindings.findChildViewById(rootView, id);
      if (scSameForAll == null) {
        break missingId;
      }

      id = R.id.tv_changes;
      TextView tvChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvChanges == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_participants;
      TextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_select_participants;
      TextView tvSelectParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectParticipants == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after all lookups have passed.
      return new FragmentEditAvailabilityBinding((ConstraintLayout) rootView, cisDuration,
          clParticipants, divider3, etCustomDuration, binding_layoutSpecificDates, pbProgress,
          rvAvailabilities, scSameForAll, tvChanges, tvHost, tvParticipants, tvSelectParticipants);
    }
    // Reached only through a break. Lookups go in field order, so if tv_changes and tv_host are
    // both absent, only tv_changes is reported, with a message ending in a name such as
    // "com.renvirix:id/tv_changes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
