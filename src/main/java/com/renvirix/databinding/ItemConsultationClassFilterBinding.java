/*
 * Gives one class-filter row typed access to its checkbox, its two LinearLayout groups and its two
 * text views. inflate() builds the tree from item_consultation_class_filter, optionally adds it to
 * a parent, then calls bind(). bind() checks the five ids in order and builds the binding only
 * when every one resolves. Callers that already hold an inflated row can call bind() directly and
 * skip inflation.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

/**
 * Views of item_consultation_class_filter, looked up once by id.
 * bind() returns only when all are found, so no field is ever null.
 */
public final class ItemConsultationClassFilterBinding implements ViewBinding {
  /**
   * The row's root, cast once in bind(); getRoot() returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbClass;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llSelectedPupils;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvSelectedPupils;

  /**
   * Private, so the null checks in bind() are the only way in.
   */
  private ItemConsultationClassFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbClass, @NonNull LinearLayout llClass,
      @NonNull LinearLayout llSelectedPupils, @NonNull TextView tvClassName,
      @NonNull TextView tvSelectedPupils) {
    this.rootView = rootView;
    this.cbClass = cbClass;
    this.llClass = llClass;
    this.llSelectedPupils = llSelectedPupils;
    this.tvClassName = tvClassName;
    this.tvSelectedPupils = tvSelectedPupils;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationClassFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationClassFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the view is added by hand below.
    View root = inflater.inflate(R.layout.item_consultation_class_filter, parent, false);
    // Requires a non-null parent when true; addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves the row already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemConsultationClassFilterBinding bind(@NonNull View rootView) {
    // Read after the labeled block to build the error message, so it lives outside it.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view.
    missingId: {
      // A null result means no view with this id exists under rootView; the break skips every
      // later lookup.
      id = R.id.cb_class;
      AppCompatCheckBox cbClass = ViewBindings.findChildViewById(rootView, id);
      if (cbClass == null) {
        break missingId;
      }

      id = R.id.ll_class;
      LinearLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_selected_pupils;
      LinearLayout llSelectedPupils = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedPupils == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_selected_pupils;
      TextView tvSelectedPupils = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPupils == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all five views were found.
      return new ItemConsultationClassFilterBinding((ConstraintLayout) rootView, cbClass, llClass,
          llSelectedPupils, tvClassName, tvSelectedPupils);
    }
    // For example, when ll_selected_pupils is the first missing id, the message ends with a
    // resource name such as "com.renvirix:id/ll_selected_pupils".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
