/*
 * Holds typed references to the 24 child views of an item whose root is a LinearLayout. Both
 * inflate overloads build the view tree and route it through bind. bind looks up every child by ID
 * in a fixed order and passes them all to the private constructor in one call. Either every
 * reference is resolved and the binding is returned, or the first missing ID is reported by an
 * exception and no binding is created.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemParentBinding implements ViewBinding {
  /**
   * Returned by getRoot(). Unlike the public fields, it is not looked up; it is the view passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, so the view with ID cl_phones must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clPhones;

  /**
   * A ConstraintLayout Group is a helper view that draws nothing itself. Changing its visibility
   * changes the visibility of the views it references in the layout, so showing or hiding it can
   * affect several views at once.
   */
  @NonNull
  public final Group groupQuietHours;

  @NonNull
  public final ImageView ivProfilePhone1Call;

  @NonNull
  public final ImageView ivProfilePhone2Call;

  @NonNull
  public final ImageView ivQuietHoursIcon;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvProfileFirstName;

  @NonNull
  public final TextView tvProfileLastName;

  @NonNull
  public final TextView tvProfilePhone1;

  @NonNull
  public final TextView tvProfilePhone1Label;

  @NonNull
  public final TextView tvProfilePhone2;

  @NonNull
  public final TextView tvProfilePhone2Label;

  @NonNull
  public final TextView tvProfileRole;

  @NonNull
  public final TextView tvProfileRoleLabel;

  /**
   * Typed as AppCompatTextView rather than TextView, so this ID must resolve to that class; a view
   * of another class fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvPupilParentTitle;

  @NonNull
  public final TextView tvQuietHours;

  @NonNull
  public final TextView tvQuietHoursLabel;

  /**
   * The line fields are typed as plain View, so a view of any class binds at these IDs, and
   * callers get only View methods on them.
   */
  @NonNull
  public final View vFirstNameLine;

  @NonNull
  public final View vLastNameLine;

  @NonNull
  public final View vProfilePhone1Line;

  @NonNull
  public final View vProfilePhone2Line;

  @NonNull
  public final View vQuietHoursLine;

  @NonNull
  public final View vRoleLine;

  /**
   * Takes references that are already resolved. The constructor is private, so bind is the only
   * way to build an instance, and the non-null fields rely on bind's checks.
   */
  private ItemParentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clPhones,
      @NonNull Group groupQuietHours, @NonNull ImageView ivProfilePhone1Call,
      @NonNull ImageView ivProfilePhone2Call, @NonNull ImageView ivQuietHoursIcon,
      @NonNull TextView tvFirstNameLabel, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvProfileFirstName, @NonNull TextView tvProfileLastName,
      @NonNull TextView tvProfilePhone1, @NonNull TextView tvProfilePhone1Label,
      @NonNull TextView tvProfilePhone2, @NonNull TextView tvProfilePhone2Label,
      @NonNull TextView tvProfileRole, @NonNull TextView tvProfileRoleLabel,
      @NonNull AppCompatTextView tvPupilParentTitle, @NonNull TextView tvQuietHours,
      @NonNull TextView tvQuietHoursLabel, @NonNull View vFirstNameLine, @NonNull View vLastNameLine,
      @NonNull View vProfilePhone1Line, @NonNull View vProfilePhone2Line,
      @NonNull View vQuietHoursLine, @NonNull View vRoleLine) {
    this.rootView = rootView;
    this.clPhones = clPhones;
    this.groupQuietHours = groupQuietHours;
    this.ivProfilePhone1Call = ivProfilePhone1Call;
    this.ivProfilePhone2Call = ivProfilePhone2Call;
    this.ivQuietHoursIcon = ivQuietHoursIcon;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvProfileFirstName = tvProfileFirstName;
    this.tvProfileLastName = tvProfileLastName;
    this.tvProfilePhone1 = tvProfilePhone1;
    this.tvProfilePhone1Label = tvProfilePhone1Label;
    this.tvProfilePhone2 = tvProfilePhone2;
    this.tvProfilePhone2Label = tvProfilePhone2Label;
    this.tvProfileRole = tvProfileRole;
    this.tvProfileRoleLabel = tvProfileRoleLabel;
    this.tvPupilParentTitle = tvPupilParentTitle;
    this.tvQuietHours = tvQuietHours;
    this.tvQuietHoursLabel = tvQuietHoursLabel;
    this.vFirstNameLine = vFirstNameLine;
    this.vLastNameLine = vLastNameLine;
    this.vProfilePhone1Line = vProfilePhone1Line;
    this.vProfilePhone2Line = vProfilePhone2Line;
    this.vQuietHoursLine = vQuietHoursLine;
    this.vRoleLine = vRoleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout parameters for the root from its layout_
    // attributes. The three-argument overload lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; when a parent is given, it only supplies layout
    // parameters for the root. Attaching is done explicitly below, and if attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. Lookups run in field order and stop at the first gap, so later missing views go
    // unreported. Example: if iv_quiet_hours_icon is absent, the four lookups before it succeed,
    // the fifth breaks, and the message names iv_quiet_hours_icon even if tv_quiet_hours is also
    // missing.
    missingId: {
      id = R.id.cl_phones;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null rather than throwing when no view has the ID. Its generic result is cast
      // to ConstraintLayout at this assignment.
      ConstraintLayout clPhones = ViewBindings.findChildViewById(rootView, id);
      if (clPhones == null) {
        break missingId;
      }

      id = R.id.group_quiet_hours;
      Group groupQuietHours = ViewBindings.findChildViewById(rootView, id);
      if (groupQuietHours == null) {
        break missingId;
      }

      id = R.id.iv_profile_phone1_call;
      ImageView ivProfilePhone1Call = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhone1Call == null) {
        break missingId;
      }

      id = R.id.iv_profile_phone2_call;
      ImageView ivProfilePhone2Call = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhone2Call == null) {
        break missingId;
      }

      id = R.id.iv_quiet_hours_icon;
      ImageView ivQuietHoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuietHoursIcon == null) {
        break missingId;
      }

      id = R.id.tv_first_name_label;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_name_label;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_first_name;
      TextView tvProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFirstName == null) {
        break missingId;
      }

      id = R.id.tv_profile_last_name;
      TextView tvProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLastName == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone1;
      TextView tvProfilePhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone1 == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone1_label;
      TextView tvProfilePhone1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone1Label == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone2;
      TextView tvProfilePhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone2 == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone2_label;
      TextView tvProfilePhone2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone2Label == null) {
        break missingId;
      }

      id = R.id.tv_profile_role;
      TextView tvProfileRole = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRole == null) {
        break missingId;
      }

      id = R.id.tv_profile_role_label;
      TextView tvProfileRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileRoleLabel == null) {
        break missingId;
      }

      id = R.id.tv_pupil_parent_title;
      AppCompatTextView tvPupilParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPupilParentTitle == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours;
      TextView tvQuietHours = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHours == null) {
        break missingId;
      }

      id = R.id.tv_quiet_hours_label;
      TextView tvQuietHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHoursLabel == null) {
        break missingId;
      }

      id = R.id.v_first_name_line;
      View vFirstNameLine = ViewBindings.findChildViewById(rootView, id);
      if (vFirstNameLine == null) {
        break missingId;
      }

      id = R.id.v_last_name_line;
      View vLastNameLine = ViewBindings.findChildViewById(rootView, id);
      if (vLastNameLine == null) {
        break missingId;
      }

      id = R.id.v_profile_phone1_line;
      View vProfilePhone1Line = ViewBindings.findChildViewById(rootView, id);
      if (vProfilePhone1Line == null) {
        break missingId;
      }

      id = R.id.v_profile_phone2_line;
      View vProfilePhone2Line = ViewBindings.findChildViewById(rootView, id);
      if (vProfilePhone2Line == null) {
        break missingId;
      }

      id = R.id.v_quiet_hours_line;
      View vQuietHoursLine = ViewBindings.findChildViewById(rootView, id);
      if (vQuietHoursLine == null) {
        break missingId;
      }

      id = R.id.v_role_line;
      View vRoleLine = ViewBindings.findChildViewById(rootView, id);
      if (vRoleLine == null) {
        break missingId;
      }

      // The root is cast only here, after all 24 lookups succeed, so a missing child is reported
      // before a root of the wrong class can raise ClassCastException.
      return new ItemParentBinding((LinearLayout) rootView, clPhones, groupQuietHours, ivProfilePhone1Call,
          ivProfilePhone2Call, ivQuietHoursIcon, tvFirstNameLabel, tvLastNameLabel,
          tvProfileFirstName, tvProfileLastName, tvProfilePhone1, tvProfilePhone1Label,
          tvProfilePhone2, tvProfilePhone2Label, tvProfileRole, tvProfileRoleLabel,
          tvPupilParentTitle, tvQuietHours, tvQuietHoursLabel, vFirstNameLine, vLastNameLine,
          vProfilePhone1Line, vProfilePhone2Line, vQuietHoursLine, vRoleLine);
    }
    // getResourceName turns the stored integer into a readable name of the form
    // package:id/v_role_line, so the message identifies the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
