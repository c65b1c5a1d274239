/*
 * Binds a layout with a ConstraintLayout root holding two MaterialButtons, two ImageViews, a
 * LinearLayout and three TextViews, each exposed as a public final field. Both inflate overloads
 * build the tree and hand its root to bind. bind resolves all eight children by id in declaration
 * order, and only then casts the root and creates the binding. A layout missing any of them yields
 * a NullPointerException naming the first absent id instead of a binding, so adding or renaming an
 * id in the layout means keeping these lookups in step.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class WidgetGoStudentAdvertisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, it is set once in the constructor from bind and never reassigned. The
   * binding only holds references to the inflated views.
   */
  @NonNull
  public final MaterialButton bookTrialLessonButton;

  @NonNull
  public final ImageView closeAdvertisingImageView;

  @NonNull
  public final LinearLayout goStudentBackground;

  @NonNull
  public final ImageView goStudentIcon;

  @NonNull
  public final TextView goStudentIconTextView;

  @NonNull
  public final TextView goStudentIconTitle;

  @NonNull
  public final MaterialButton rejectTrialLessonButton;

  @NonNull
  public final TextView successfulMessageTextView;

  private WidgetGoStudentAdvertisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookTrialLessonButton,
      @NonNull ImageView closeAdvertisingImageView, @NonNull LinearLayout goStudentBackground,
      @NonNull ImageView goStudentIcon, @NonNull TextView goStudentIconTextView,
      @NonNull TextView goStudentIconTitle, @NonNull MaterialButton rejectTrialLessonButton,
      @NonNull TextView successfulMessageTextView) {
    this.rootView = rootView;
    this.bookTrialLessonButton = bookTrialLessonButton;
    this.closeAdvertisingImageView = closeAdvertisingImageView;
    this.goStudentBackground = goStudentBackground;
    this.goStudentIcon = goStudentIcon;
    this.goStudentIconTextView = goStudentIconTextView;
    this.goStudentIconTitle = goStudentIconTitle;
    this.rejectTrialLessonButton = rejectTrialLessonButton;
    this.successfulMessageTextView = successfulMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoStudentAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGoStudentAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns this layout's root. A
    // given parent still shapes layout params, and addView below attaches only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.widget_go_student_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGoStudentAdvertisingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for reporting. If rejectTrialLessonButton and successfulMessageTextView are
      // both absent, the break happens at rejectTrialLessonButton and the later lookup never runs.
      id = R.id.bookTrialLessonButton;
      MaterialButton bookTrialLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (bookTrialLessonButton == null) {
        break missingId;
      }

      id = R.id.closeAdvertisingImageView;
      ImageView closeAdvertisingImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeAdvertisingImageView == null) {
        break missingId;
      }

      id = R.id.goStudentBackground;
      // A view with this id that is not a LinearLayout fails the assignment here with
      // ClassCastException rather than reaching the null check.
      LinearLayout goStudentBackground = ViewBindings.findChildViewById(rootView, id);
      if (goStudentBackground == null) {
        break missingId;
      }

      id = R.id.goStudentIcon;
      ImageView goStudentIcon = ViewBindings.findChildViewById(rootView, id);
      if (goStudentIcon == null) {
        break missingId;
      }

      id = R.id.goStudentIconTextView;
      TextView goStudentIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (goStudentIconTextView == null) {
        break missingId;
      }

      id = R.id.goStudentIconTitle;
      TextView goStudentIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (goStudentIconTitle == null) {
        break missingId;
      }

      id = R.id.rejectTrialLessonButton;
      MaterialButton rejectTrialLessonButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectTrialLessonButton == null) {
        break missingId;
      }

      id = R.id.successfulMessageTextView;
      TextView successfulMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (successfulMessageTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root must be a ConstraintLayout
      // or this cast throws.
      return new WidgetGoStudentAdvertisingBinding((ConstraintLayout) rootView,
          bookTrialLessonButton, closeAdvertisingImageView, goStudentBackground, goStudentIcon,
          goStudentIconTextView, goStudentIconTitle, rejectTrialLessonButton,
          successfulMessageTextView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
