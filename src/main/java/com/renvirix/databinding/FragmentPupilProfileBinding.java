/*
 * Wraps the views of the fragment_pupil_profile layout so callers reach them as typed, non-null
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind resolves each required child by id and constructs the binding only when all
 * eight are found; otherwise it throws, naming the first id it could not find. The only state is
 * the root and child references, which the private constructor sets and nothing reassigns.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, so every field holds a view already found under the same root.
 * The object keeps no other state and does not follow later changes to the tree.
 */
public final class FragmentPupilProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvContactInfo;

  @NonNull
  public final CardView cvPersonalInfo;

  @NonNull
  public final CardView cvProfileNotes;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextView tvContactInfoLabel;

  @NonNull
  public final TextView tvPersonalInfoLabel;

  @NonNull
  public final TextView tvProfileNotesLabel;

  private FragmentPupilProfileBinding(@NonNull ScrollView rootView,
      @NonNull CardView cvContactInfo, @NonNull CardView cvPersonalInfo,
      @NonNull CardView cvProfileNotes, @NonNull TextInputEditText etNotes,
      @NonNull TextInputLayout tilNotes, @NonNull TextView tvContactInfoLabel,
      @NonNull TextView tvPersonalInfoLabel, @NonNull TextView tvProfileNotesLabel) {
    this.rootView = rootView;
    this.cvContactInfo = cvContactInfo;
    this.cvPersonalInfo = cvPersonalInfo;
    this.cvProfileNotes = cvProfileNotes;
    this.etNotes = etNotes;
    this.tilNotes = tilNotes;
    this.tvContactInfoLabel = tvContactInfoLabel;
    this.tvPersonalInfoLabel = tvPersonalInfoLabel;
    this.tvProfileNotesLabel = tvProfileNotesLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent. A parent, when given, still supplies layout parameters, and
    // attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_pupil_profile, parent, false);
    // attachToParent true needs a non-null parent, since parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order listed, so the first absent view decides the message. If
    // cv_contact_info is found but cv_personal_info is not, the break happens at the second check
    // and id still holds R.id.cv_personal_info.
    missingId: {
      id = R.id.cv_contact_info;
      CardView cvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvContactInfo == null) {
        break missingId;
      }

      id = R.id.cv_personal_info;
      CardView cvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.cv_profile_notes;
      CardView cvProfileNotes = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileNotes == null) {
        break missingId;
      }

      id = R.id.et_notes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.til_notes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_label;
      TextView tvContactInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_label;
      TextView tvPersonalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_notes_label;
      TextView tvProfileNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNotesLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView; any other root type fails here
      // with ClassCastException even when all children exist.
      return new FragmentPupilProfileBinding((ScrollView) rootView, cvContactInfo, cvPersonalInfo,
          cvProfileNotes, etNotes, tilNotes, tvContactInfoLabel, tvPersonalInfoLabel,
          tvProfileNotesLabel);
    }
    // getResourceName turns the numeric id back into its full resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
