/*
 * Holds typed references to the twenty-eight named children of the
 * fragment_create_or_edit_consultation_day layout, whose root is a ConstraintLayout. The children
 * are text labels, an EditText, seven weekday checkboxes, a spinner, a ChipGroup, a FrameLayout,
 * two ImageViews, five plain divider views and a MaterialButton. inflate builds the tree
 * unattached, optionally adds it to parent and passes the root to bind. bind looks each id up in
 * alphabetical order and stops at the first missing one, throwing NullPointerException with its
 * resource name. If every view is found, it passes them all to the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class FragmentCreateOrEditConsultationDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This TextView is separate from the hint and value fields below. The binding only holds the
   * reference and sets no text or visibility itself.
   */
  @NonNull
  public final TextView consultationDayDateError;

  @NonNull
  public final TextView consultationDayHint;

  /**
   * The start and end times each have a hint TextView and a value TextView, four fields in all.
   * The binding holds them but writes none of them.
   */
  @NonNull
  public final TextView consultationDayTimeEndHint;

  @NonNull
  public final TextView consultationDayTimeEndValue;

  @NonNull
  public final TextView consultationDayTimeStartHint;

  @NonNull
  public final TextView consultationDayTimeStartValue;

  @NonNull
  public final TextView consultationDayTitle;

  /**
   * This is the only EditText field; every other consultationDay field is a plain TextView.
   * Because it is an EditText, getText on it returns an Editable without a cast.
   */
  @NonNull
  public final EditText consultationDayTitleValue;

  /**
   * This is the first of seven AppCompatCheckBox fields named for weekdays. They are declared
   * alphabetically, Friday through Wednsday, not in calendar order, and for the same reason the
   * spinner sits between Saturday and Sunday.
   */
  @NonNull
  public final AppCompatCheckBox consultationFrequenceFriday;

  @NonNull
  public final AppCompatCheckBox consultationFrequenceMonday;

  @NonNull
  public final AppCompatCheckBox consultationFrequenceSaturday;

  /**
   * The binding sets no adapter or listener on this spinner; both are left to callers.
   */
  @NonNull
  public final AppCompatSpinner consultationFrequenceSpinner;

  @NonNull
  public final AppCompatCheckBox consultationFrequenceSunday;

  @NonNull
  public final AppCompatCheckBox consultationFrequenceThursday;

  @NonNull
  public final AppCompatCheckBox consultationFrequenceTuesday;

  @NonNull
  public final AppCompatCheckBox consultationFrequenceWednsday;

  @NonNull
  public final TextView consultationFrequencyDaysTitle;

  /**
   * Typed as ChipGroup, so chip selection methods need no cast.
   */
  @NonNull
  public final ChipGroup consultationFrequencyDaysView;

  /**
   * Like every field, it is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final FrameLayout consultationProgressLayout;

  /**
   * This and consultationSpinnerImageView are two ImageView fields, separate from the spinner
   * itself.
   */
  @NonNull
  public final ImageView consultationRepeatImageView;

  @NonNull
  public final TextView consultationRepeatText;

  @NonNull
  public final ImageView consultationSpinnerImageView;

  /**
   * The five dividers are typed as plain View, so the lookup accepts any view class at these ids,
   * while the fields expose only View methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * This is the only MaterialButton; click handling is left to the caller.
   */
  @NonNull
  public final MaterialButton removeConsultationDayButton;

  /**
   * Takes twenty-nine views by position: the root first, then the fields in their alphabetical
   * order. Nine parameters are TextViews, so swapping two of them compiles but binds the wrong
   * views.
   */
  private FragmentCreateOrEditConsultationDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consultationDayDateError, @NonNull TextView consultationDayHint,
      @NonNull TextView consultationDayTimeEndHint, @NonNull TextView consultationDayTimeEndValue,
      @NonNull TextView consultationDayTimeStartHint,
      @NonNull TextView consultationDayTimeStartValue, @NonNull TextView consultationDayTitle,
      @NonNull EditText consultationDayTitleValue,
      @NonNull AppCompatCheckBox consultationFrequenceFriday,
      @NonNull AppCompatCheckBox consultationFrequenceMonday,
      @NonNull AppCompatCheckBox consultationFrequenceSaturday,
      @NonNull AppCompatSpinner consultationFrequenceSpinner,
      @NonNull AppCompatCheckBox consultationFrequenceSunday,
      @NonNull AppCompatCheckBox consultationFrequenceThursday,
      @NonNull AppCompatCheckBox consultationFrequenceTuesday,
      @NonNull AppCompatCheckBox consultationFrequenceWednsday,
      @NonNull TextView consultationFrequencyDaysTitle,
      @NonNull ChipGroup consultationFrequencyDaysView,
      @NonNull FrameLayout consultationProgressLayout,
      @NonNull ImageView consultationRepeatImageView, @NonNull TextView consultationRepeatText,
      @NonNull ImageView consultationSpinnerImageView, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull MaterialButton removeConsultationDayButton) {
    // Each line is a plain assignment in parameter order. The binding keeps references to the same
    // view objects the tree holds, so changes made through a field show in the layout.
    this.rootView = rootView;
    this.consultationDayDateError = consultationDayDateError;
    this.consultationDayHint = consultationDayHint;
    this.consultationDayTimeEndHint = consultationDayTimeEndHint;
    this.consultationDayTimeEndValue = consultationDayTimeEndValue;
    this.consultationDayTimeStartHint = consultationDayTimeStartHint;
    this.consultationDayTimeStartValue = consultationDayTimeStartValue;
    this.consultationDayTitle = consultationDayTitle;
    this.consultationDayTitleValue = consultationDayTitleValue;
    this.consultationFrequenceFriday = consultationFrequenceFriday;
    this.consultationFrequenceMonday = consultationFrequenceMonday;
    this.consultationFrequenceSaturday = consultationFrequenceSaturday;
    this.consultationFrequenceSpinner = consultationFrequenceSpinner;
    this.consultationFrequenceSunday = consultationFrequenceSunday;
    this.consultationFrequenceThursday = consultationFrequenceThursday;
    this.consultationFrequenceTuesday = consultationFrequenceTuesday;
    this.consultationFrequenceWednsday = consultationFrequenceWednsday;
    this.consultationFrequencyDaysTitle = consultationFrequencyDaysTitle;
    this.consultationFrequencyDaysView = consultationFrequencyDaysView;
    this.consultationProgressLayout = consultationProgressLayout;
    this.consultationRepeatImageView = consultationRepeatImageView;
    this.consultationRepeatText = consultationRepeatText;
    this.consultationSpinnerImageView = consultationSpinnerImageView;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.removeConsultationDayButton = removeConsultationDayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrEditConsultationDayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOrEditConsultationDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root. With true it would return parent, and
    // bind would search and cast parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_create_or_edit_consultation_day, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrEditConsultationDayBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and that order decides which id is reported. If
      // consultationDayHint and divider_3 are both absent, the search stops at consultationDayHint
      // and divider_3 is never checked.
      id = R.id.consultationDayDateError;
      // findChildViewById searches the root's descendants, not the root itself. Its generic return
      // is checked only at this assignment, so a view of another class at this id throws
      // ClassCastException here.
      TextView consultationDayDateError = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayDateError == null) {
        break missingId;
      }

      id = R.id.consultationDayHint;
      TextView consultationDayHint = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayHint == null) {
        break missingId;
      }

      id = R.id.consultationDayTimeEndHint;
      TextView consultationDayTimeEndHint = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayTimeEndHint == null) {
        break missingId;
      }

      id = R.id.consultationDayTimeEndValue;
      TextView consultationDayTimeEndValue = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayTimeEndValue == null) {
        break missingId;
      }

      id = R.id.consultationDayTimeStartHint;
      TextView consultationDayTimeStartHint = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayTimeStartHint == null) {
        break missingId;
      }

      id = R.id.consultationDayTimeStartValue;
      TextView consultationDayTimeStartValue = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayTimeStartValue == null) {
        break missingId;
      }

      id = R.id.consultationDayTitle;
      TextView consultationDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayTitle == null) {
        break missingId;
      }

      id = R.id.consultationDayTitleValue;
      // Declared as EditText, so a plain TextView at this id fails the cast rather than reaching
      // the null check.
      EditText consultationDayTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (consultationDayTitleValue == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceFriday;
      AppCompatCheckBox consultationFrequenceFriday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceFriday == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceMonday;
      AppCompatCheckBox consultationFrequenceMonday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceMonday == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceSaturday;
      AppCompatCheckBox consultationFrequenceSaturday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceSaturday == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceSpinner;
      AppCompatSpinner consultationFrequenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceSpinner == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceSunday;
      AppCompatCheckBox consultationFrequenceSunday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceSunday == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceThursday;
      AppCompatCheckBox consultationFrequenceThursday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceThursday == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceTuesday;
      AppCompatCheckBox consultationFrequenceTuesday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceTuesday == null) {
        break missingId;
      }

      id = R.id.consultationFrequenceWednsday;
      AppCompatCheckBox consultationFrequenceWednsday = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequenceWednsday == null) {
        break missingId;
      }

      // consultationFrequencyDaysTitle sorts after every consultationFrequence id, since Frequency
      // follows Frequence. It is therefore checked only after all seven checkboxes and the
      // spinner.
      id = R.id.consultationFrequencyDaysTitle;
      TextView consultationFrequencyDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequencyDaysTitle == null) {
        break missingId;
      }

      id = R.id.consultationFrequencyDaysView;
      ChipGroup consultationFrequencyDaysView = ViewBindings.findChildViewById(rootView, id);
      if (consultationFrequencyDaysView == null) {
        break missingId;
      }

      id = R.id.consultationProgressLayout;
      FrameLayout consultationProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultationProgressLayout == null) {
        break missingId;
      }

      id = R.id.consultationRepeatImageView;
      ImageView consultationRepeatImageView = ViewBindings.findChildViewById(rootView, id);
      if (consultationRepeatImageView == null) {
        break missingId;
      }

      id = R.id.consultationRepeatText;
      TextView consultationRepeatText = ViewBindings.findChildViewById(rootView, id);
      if (consultationRepeatText == null) {
        break missingId;
      }

      id = R.id.consultationSpinnerImageView;
      ImageView consultationSpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (consultationSpinnerImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      // With a plain View target, any view class at these ids passes, so only absence, not type,
      // can fail the five divider lookups.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-eight children were
      // found.
      id = R.id.removeConsultationDayButton;
      MaterialButton removeConsultationDayButton = ViewBindings.findChildViewById(rootView, id);
      if (removeConsultationDayButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. The
      // arguments must follow constructor order exactly.
      return new FragmentCreateOrEditConsultationDayBinding((ConstraintLayout) rootView,
          consultationDayDateError, consultationDayHint, consultationDayTimeEndHint,
          consultationDayTimeEndValue, consultationDayTimeStartHint, consultationDayTimeStartValue,
          consultationDayTitle, consultationDayTitleValue, consultationFrequenceFriday,
          consultationFrequenceMonday, consultationFrequenceSaturday, consultationFrequenceSpinner,
          consultationFrequenceSunday, consultationFrequenceThursday, consultationFrequenceTuesday,
          consultationFrequenceWednsday, consultationFrequencyDaysTitle,
          consultationFrequencyDaysView, consultationProgressLayout, consultationRepeatImageView,
          consultationRepeatText, consultationSpinnerImageView, divider, divider2, divider3,
          divider4, divider5, removeConsultationDayButton);
    }
    // Control reaches this line only through a break, so id is the id that was just looked up and
    // not found. For example, a layout lacking only divider_4 fails after twenty-five successful
    // lookups and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so no partly filled object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
