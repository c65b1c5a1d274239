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
 * Views of item_consultation_pupil_duration, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class ItemConsultationPupilDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPupilDuration;

  @NonNull
  public final TextView tvPupilName;

  private ItemConsultationPupilDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPupilDuration, @NonNull TextView tvPupilName) {
    this.rootView = rootView;
    this.tvPupilDuration = tvPupilDuration;
    this.tvPupilName = tvPupilName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationPupilDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationPupilDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_consultation_pupil_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationPupilDurationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.tv_pupil_duration;
      TextView tvPupilDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilDuration == null) {
        break missingId;
      }

      id = R.id.tv_pupil_name;
      TextView tvPupilName = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilName == null) {
        break missingId;
      }

      return new ItemConsultationPupilDurationBinding((LinearLayout) rootView, tvPupilDuration,
          tvPupilName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
