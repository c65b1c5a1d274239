/*
 * Binds a LinearLayout row to three required children: two TextViews and a divider view. The
 * inflate overloads inflate the row and hand its root to bind. bind resolves each child by id,
 * builds the binding only when all three exist, and otherwise throws with the first missing id's
 * resource name.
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

public final class LayoutSurveyOptionParentAnsweredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answeredByParentWithDate;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView parent;

  private LayoutSurveyOptionParentAnsweredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answeredByParentWithDate, @NonNull View divider,
      @NonNull TextView parent) {
    this.rootView = rootView;
    this.answeredByParentWithDate = answeredByParentWithDate;
    this.divider = divider;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyOptionParentAnsweredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyOptionParentAnsweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only gives the root layout params from that container.
    // Attaching happens separately, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_survey_option_parent_answered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyOptionParentAnsweredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checked in order: answered_by_parent_with_date, then divider, then parent. The first one
    // that is absent is the one named in the exception.
    missingId: {
      id = R.id.answered_by_parent_with_date;
      TextView answeredByParentWithDate = ViewBindings.findChildViewById(rootView, id);
      if (answeredByParentWithDate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.parent;
      // This local is the bound TextView for id parent. It is unrelated to the ViewGroup parameter
      // of inflate.
      TextView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new LayoutSurveyOptionParentAnsweredBinding((LinearLayout) rootView,
          answeredByParentWithDate, divider, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
