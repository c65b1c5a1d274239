/*
 * Gives typed access to the item_availability_preview layout: a LinearLayout root holding a
 * MaterialCardView and a TextView. inflate builds the layout and passes its root to bind. bind
 * resolves both children in order and either returns a complete binding or throws with the name of
 * the first id it could not find.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemAvailabilityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvTimeStart;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Only bind calls this private constructor, so both child views are non-null when stored.
   */
  private ItemAvailabilityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvTimeStart, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.cvTimeStart = cvTimeStart;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailabilityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a container and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailabilityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only lends layout params to the
    // root.
    View root = inflater.inflate(R.layout.item_availability_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailabilityPreviewBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block and reports the missing view's id.
    int id;
    missingId: {
      // The card is looked up first. If cv_time_start is missing, the error names it even when
      // tv_time_start is also absent.
      id = R.id.cv_time_start;
      MaterialCardView cvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (cvTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type passes the
      // lookups and then throws ClassCastException.
      return new ItemAvailabilityPreviewBinding((LinearLayout) rootView, cvTimeStart, tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
