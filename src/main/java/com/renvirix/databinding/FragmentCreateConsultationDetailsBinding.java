/*
 * Binds the consultation-details layout to typed, final references so callers reach each view
 * through a field instead of looking it up by ID. Creation runs one way: either inflate method
 * builds the view tree, then bind resolves every child ID in a fixed order and passes the views to
 * the private constructor. If any ID is not found, bind throws instead of returning a partly
 * filled binding, so every public field is non-null once an instance exists. The root of the tree
 * is always a ScrollView.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentCreateConsultationDetailsBinding implements ViewBinding {
  /**
   * The ScrollView the layout was inflated into. It is kept private and exposed through getRoot,
   * so callers receive the tree's top view for attaching or returning from a fragment.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clBookFrom;

  @NonNull
  public final ConstraintLayout clBookUntil;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivCalendarUntil;

  @NonNull
  public final LinearLayout llOnlineToggle;

  @NonNull
  public final RichEditor reWhatElseTellParents;

  @NonNull
  public final SwitchCompat swOnline;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final TextView tvBookFrom;

  @NonNull
  public final TextView tvBookFromError;

  @NonNull
  public final TextView tvBookFromTitle;

  @NonNull
  public final TextView tvBookUntil;

  @NonNull
  public final TextView tvBookUntilTitle;

  @NonNull
  public final TextView tvInvalidTime;

  @NonNull
  public final TextView tvParentsBook;

  @NonNull
  public final TextView tvRemainingUnits;

  @NonNull
  public final TextView tvTypeAppointment;

  @NonNull
  public final TextView tvVisibleInformation;

  @NonNull
  public final TextView tvWhatElseTellTitle;

  @NonNull
  public final TextView tvWillAppointmentOnline;

  /**
   * Only stores its arguments. The lookups and null checks have already happened in bind, so
   * nothing is validated here.
   */
  private FragmentCreateConsultationDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clBookFrom, @NonNull ConstraintLayout clBookUntil,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivCalendarUntil,
      @NonNull LinearLayout llOnlineToggle, @NonNull RichEditor reWhatElseTellParents,
      @NonNull SwitchCompat swOnline, @NonNull TextEditControls tecEditControls,
      @NonNull TextView tvBookFrom, @NonNull TextView tvBookFromError,
      @NonNull TextView tvBookFromTitle, @NonNull TextView tvBookUntil,
      @NonNull TextView tvBookUntilTitle, @NonNull TextView tvInvalidTime,
      @NonNull TextView tvParentsBook, @NonNull TextView tvRemainingUnits,
      @NonNull TextView tvTypeAppointment, @NonNull TextView tvVisibleInformation,
      @NonNull TextView tvWhatElseTellTitle, @NonNull TextView tvWillAppointmentOnline) {
    this.rootView = rootView;
    this.clBookFrom = clBookFrom;
    this.clBookUntil = clBookUntil;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.ivCalendar = ivCalendar;
    this.ivCalendarUntil = ivCalendarUntil;
    this.llOnlineToggle = llOnlineToggle;
    this.reWhatElseTellParents = reWhatElseTellParents;
    this.swOnline = swOnline;
    this.tecEditControls = tecEditControls;
    this.tvBookFrom = tvBookFrom;
    this.tvBookFromError = tvBookFromError;
    this.tvBookFromTitle = tvBookFromTitle;
    this.tvBookUntil = tvBookUntil;
    this.tvBookUntilTitle = tvBookUntilTitle;
    this.tvInvalidTime = tvInvalidTime;
    this.tvParentsBook = tvParentsBook;
    this.tvRemainingUnits = tvRemainingUnits;
    this.tvTypeAppointment = tvTypeAppointment;
    this.tvVisibleInformation = tvVisibleInformation;
    this.tvWhatElseTellTitle = tvWhatElseTellTitle;
    this.tvWillAppointmentOnline = tvWillAppointmentOnline;
  }

  /**
   * Returns the same ScrollView on every call, narrowing the ViewBinding return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which suits code that adds the view itself. Without
   * a parent, the root's layout parameters from the XML have nothing to be built against.
   */
  @NonNull
  public static FragmentCreateConsultationDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given so the root's layout parameters resolve against it, even when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentCreateConsultationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater on purpose. With true, the inflater would return the parent
    // rather than the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_create_consultation_details, parent, false);
    // Attaching by hand keeps the inflated root in hand for bind. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateConsultationDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so when a lookup fails the value left here names
    // the view that was missing.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below. Only
    // a full run through all lookups reaches the constructor.
    missingId: {
      id = R.id.cl_book_from;
      // Searches the views beneath rootView for the ID and returns null when none matches. The
      // result is typed by assignment, so a view of another class under this ID would fail with a
      // cast error, not a null.
      ConstraintLayout clBookFrom = ViewBindings.findChildViewById(rootView, id);
      if (clBookFrom == null) {
        break missingId;
      }

      // Lookups run in field order, and the first failure stops the rest. For example, if both
      // divider_2 and iv_calendar were absent, only divider_2 would be reported, because the break
      // at divider_2 comes first.
      id = R.id.cl_book_until;
      ConstraintLayout clBookUntil = ViewBindings.findChildViewById(rootView, id);
      if (clBookUntil == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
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

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_calendar_until;
      ImageView ivCalendarUntil = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarUntil == null) {
        break missingId;
      }

      id = R.id.ll_online_toggle;
      LinearLayout llOnlineToggle = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineToggle == null) {
        break missingId;
      }

      // The custom editor and toolbar types are resolved the same way as the stock widgets. The
      // layout must declare these exact classes under these IDs.
      id = R.id.re_what_else_tell_parents;
      RichEditor reWhatElseTellParents = ViewBindings.findChildViewById(rootView, id);
      if (reWhatElseTellParents == null) {
        break missingId;
      }

      id = R.id.sw_online;
      SwitchCompat swOnline = ViewBindings.findChildViewById(rootView, id);
      if (swOnline == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.tv_book_from;
      TextView tvBookFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvBookFrom == null) {
        break missingId;
      }

      id = R.id.tv_book_from_error;
      TextView tvBookFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvBookFromError == null) {
        break missingId;
      }

      id = R.id.tv_book_from_title;
      TextView tvBookFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookFromTitle == null) {
        break missingId;
      }

      id = R.id.tv_book_until;
      TextView tvBookUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvBookUntil == null) {
        break missingId;
      }

      id = R.id.tv_book_until_title;
      TextView tvBookUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookUntilTitle == null) {
        break missingId;
      }

      id = R.id.tv_invalid_time;
      TextView tvInvalidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidTime == null) {
        break missingId;
      }

      id = R.id.tv_parents_book;
      TextView tvParentsBook = ViewBindings.findChildViewById(rootView, id);
      if (tvParentsBook == null) {
        break missingId;
      }

      id = R.id.tv_remaining_units;
      TextView tvRemainingUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingUnits == null) {
        break missingId;
      }

      id = R.id.tv_type_appointment;
      TextView tvTypeAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAppointment == null) {
        break missingId;
      }

      id = R.id.tv_visible_information;
      TextView tvVisibleInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleInformation == null) {
        break missingId;
      }

      id = R.id.tv_what_else_tell_title;
      TextView tvWhatElseTellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatElseTellTitle == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every field argument below is non-null.
      id = R.id.tv_will_appointment_online;
      TextView tvWillAppointmentOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvWillAppointmentOnline == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ScrollView root. A view from another layout
      // passed to bind fails here, or earlier at a missing ID.
      return new FragmentCreateConsultationDetailsBinding((ScrollView) rootView, clBookFrom,
          clBookUntil, divider1, divider2, divider3, ivCalendar, ivCalendarUntil,
          llOnlineToggle, reWhatElseTellParents, swOnline, tecEditControls, tvBookFrom,
          tvBookFromError, tvBookFromTitle, tvBookUntil, tvBookUntilTitle, tvInvalidTime,
          tvParentsBook, tvRemainingUnits, tvTypeAppointment, tvVisibleInformation,
          tvWhatElseTellTitle, tvWillAppointmentOnline);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, so the
    // message names the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never need a null check on the binding or its
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
