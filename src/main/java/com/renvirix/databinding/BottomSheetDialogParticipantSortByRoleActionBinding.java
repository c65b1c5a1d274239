/*
 * Wraps the role filter sheet, a LinearLayout with admin, parent and teacher check boxes, apply,
 * reset and close controls, and a divider. inflate builds the layout from its resource and hands
 * the root to bind, and bind can also be called directly on an existing tree. Either way bind
 * finds each of the seven children in a fixed order and builds the instance through the private
 * constructor. A missing child ends bind with an exception naming that child, so a returned
 * binding always has every field set.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetDialogParticipantSortByRoleActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyFilter;

  /**
   * The three check boxes are only located; their checked state is neither read nor set here, so
   * the caller keeps track of which roles are selected.
   */
  @NonNull
  public final AppCompatCheckBox cbAdmins;

  @NonNull
  public final AppCompatCheckBox cbParents;

  @NonNull
  public final AppCompatCheckBox cbTeachers;

  @NonNull
  public final ImageView icCloseDialog;

  @NonNull
  public final TextView tvResetFilter;

  @NonNull
  public final View viewShareDivider;

  private BottomSheetDialogParticipantSortByRoleActionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyFilter, @NonNull AppCompatCheckBox cbAdmins,
      @NonNull AppCompatCheckBox cbParents, @NonNull AppCompatCheckBox cbTeachers,
      @NonNull ImageView icCloseDialog, @NonNull TextView tvResetFilter,
      @NonNull View viewShareDivider) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.cbAdmins = cbAdmins;
    this.cbParents = cbParents;
    this.cbTeachers = cbTeachers;
    this.icCloseDialog = icCloseDialog;
    this.tvResetFilter = tvResetFilter;
    this.viewShareDivider = viewShareDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogParticipantSortByRoleActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout parameters are dropped
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogParticipantSortByRoleActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout's own root;
    // the parent still resolves layout parameters, and the explicit addView below attaches when
    // asked.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_participant_sort_by_role_action, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogParticipantSortByRoleActionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id names the view that failed; for
    // example, cb_parents is reported when that box is absent, even if cb_teachers is missing too.
    missingId: {
      id = R.id.btn_apply_filter;
      MaterialButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.cb_admins;
      AppCompatCheckBox cbAdmins = ViewBindings.findChildViewById(rootView, id);
      if (cbAdmins == null) {
        break missingId;
      }

      id = R.id.cb_parents;
      AppCompatCheckBox cbParents = ViewBindings.findChildViewById(rootView, id);
      if (cbParents == null) {
        break missingId;
      }

      id = R.id.cb_teachers;
      AppCompatCheckBox cbTeachers = ViewBindings.findChildViewById(rootView, id);
      if (cbTeachers == null) {
        break missingId;
      }

      id = R.id.ic_close_dialog;
      ImageView icCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (icCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_reset_filter;
      TextView tvResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFilter == null) {
        break missingId;
      }

      id = R.id.view_share_divider;
      View viewShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewShareDivider == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails this cast with
      // ClassCastException after all lookups succeed.
      return new BottomSheetDialogParticipantSortByRoleActionBinding((LinearLayout) rootView,
          btnApplyFilter, cbAdmins, cbParents, cbTeachers, icCloseDialog, tvResetFilter,
          viewShareDivider);
    }
    // Converts the numeric id to its resource name so the message identifies which element the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
