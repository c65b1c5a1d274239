/*
 * Turns the fragment_pupils_checklist_settings layout into a typed holder for its LinearLayout
 * root and 21 named child views. Either inflate method builds the view tree and passes it to bind.
 * bind looks up every child by resource ID in a fixed order and calls the private constructor only
 * after all of them are found. Callers read the public final fields and getRoot, and nothing
 * changes after construction. A layout that lacks any listed ID makes bind throw instead of
 * returning.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this concrete layout type.
 */
public final class FragmentPupilsChecklistSettingsBinding
    implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to LinearLayout to
   * match the cast bind applies to the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteChecklist;

  @NonNull
  public final Button btnResetChecklist;

  @NonNull
  public final AppCompatImageButton btnStudentsEdit;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etChecklistName;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  /**
   * A ConstraintLayout Group, so a visibility change on it is applied to the views it references
   * rather than to a container of its own.
   */
  @NonNull
  public final Group gpResetDeleteButtons;

  @NonNull
  public final AppCompatRadioButton rbSharedAccessRead;

  @NonNull
  public final AppCompatRadioButton rbSharedAccessReadEdit;

  @NonNull
  public final RadioGroup rgSharedAccess;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final SwitchCompat swShare;

  @NonNull
  public final MaterialToolbar tbPupilsSettingsToolbar;

  @NonNull
  public final TextInputLayout tilChecklistName;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareLabel;

  @NonNull
  public final TextView tvShareSwitchState;

  @NonNull
  public final TextView tvStudentsCount;

  @NonNull
  public final TextView tvStudentsHint;

  @NonNull
  public final TextView tvStudentsLabel;

  /**
   * Private, so the only way to get an instance is bind, which null-checks every view first; the
   * constructor itself only copies references.
   */
  private FragmentPupilsChecklistSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteChecklist, @NonNull Button btnResetChecklist,
      @NonNull AppCompatImageButton btnStudentsEdit, @NonNull ConstraintLayout clRoot,
      @NonNull TextInputEditText etChecklistName, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Group gpResetDeleteButtons,
      @NonNull AppCompatRadioButton rbSharedAccessRead,
      @NonNull AppCompatRadioButton rbSharedAccessReadEdit, @NonNull RadioGroup rgSharedAccess,
      @NonNull SwipeRefreshLayout swRefresh, @NonNull SwitchCompat swShare,
      @NonNull MaterialToolbar tbPupilsSettingsToolbar, @NonNull TextInputLayout tilChecklistName,
      @NonNull TextView tvShareHint, @NonNull TextView tvShareLabel,
      @NonNull TextView tvShareSwitchState, @NonNull TextView tvStudentsCount,
      @NonNull TextView tvStudentsHint, @NonNull TextView tvStudentsLabel) {
    this.rootView = rootView;
    this.btnDeleteChecklist = btnDeleteChecklist;
    this.btnResetChecklist = btnResetChecklist;
    this.btnStudentsEdit = btnStudentsEdit;
    this.clRoot = clRoot;
    this.etChecklistName = etChecklistName;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.gpResetDeleteButtons = gpResetDeleteButtons;
    this.rbSharedAccessRead = rbSharedAccessRead;
    this.rbSharedAccessReadEdit = rbSharedAccessReadEdit;
    this.rgSharedAccess = rgSharedAccess;
    this.swRefresh = swRefresh;
    this.swShare = swShare;
    this.tbPupilsSettingsToolbar = tbPupilsSettingsToolbar;
    this.tilChecklistName = tilChecklistName;
    this.tvShareHint = tvShareHint;
    this.tvShareLabel = tvShareLabel;
    this.tvShareSwitchState = tvShareSwitchState;
    this.tvStudentsCount = tvStudentsCount;
    this.tvStudentsHint = tvStudentsHint;
    this.tvStudentsLabel = tvStudentsLabel;
  }

  /**
   * Returns the view that was passed to bind, already cast, and gives the same object on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root's layout
   * params are not built from any parent.
   */
  @NonNull
  public static FragmentPupilsChecklistSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentPupilsChecklistSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type while leaving attachment to the check below. Inflating with true would return the
    // parent instead of this layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_pupils_checklist_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves each child by ID under rootView and throws NullPointerException naming the first ID
   * not found. rootView must be a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentPupilsChecklistSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the constructor
    // call and lands on the throw below, with id still holding the ID just tried.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported and the rest are never searched.
      id = R.id.btn_delete_checklist;
      Button btnDeleteChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteChecklist == null) {
        break missingId;
      }

      id = R.id.btn_reset_checklist;
      Button btnResetChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnResetChecklist == null) {
        break missingId;
      }

      id = R.id.btn_students_edit;
      AppCompatImageButton btnStudentsEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentsEdit == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.et_checklist_name;
      TextInputEditText etChecklistName = ViewBindings.findChildViewById(rootView, id);
      if (etChecklistName == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.gp_reset_delete_buttons;
      Group gpResetDeleteButtons = ViewBindings.findChildViewById(rootView, id);
      if (gpResetDeleteButtons == null) {
        break missingId;
      }

      id = R.id.rb_shared_access_read;
      AppCompatRadioButton rbSharedAccessRead = ViewBindings.findChildViewById(rootView, id);
      if (rbSharedAccessRead == null) {
        break missingId;
      }

      id = R.id.rb_shared_access_read_edit;
      AppCompatRadioButton rbSharedAccessReadEdit = ViewBindings.findChildViewById(rootView, id);
      if (rbSharedAccessReadEdit == null) {
        break missingId;
      }

      id = R.id.rg_shared_access;
      RadioGroup rgSharedAccess = ViewBindings.findChildViewById(rootView, id);
      if (rgSharedAccess == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.sw_share;
      SwitchCompat swShare = ViewBindings.findChildViewById(rootView, id);
      if (swShare == null) {
        break missingId;
      }

      id = R.id.tb_pupils_settings_toolbar;
      MaterialToolbar tbPupilsSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbPupilsSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.til_checklist_name;
      TextInputLayout tilChecklistName = ViewBindings.findChildViewById(rootView, id);
      if (tilChecklistName == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_label;
      TextView tvShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_switch_state;
      TextView tvShareSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSwitchState == null) {
        break missingId;
      }

      id = R.id.tv_students_count;
      TextView tvStudentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsCount == null) {
        break missingId;
      }

      id = R.id.tv_students_hint;
      TextView tvStudentsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsHint == null) {
        break missingId;
      }

      id = R.id.tv_students_label;
      TextView tvStudentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsLabel == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The argument order must match the
      // constructor's parameters: neighbours such as the two Guidelines or the six TextViews share
      // a type, so a swap would still compile.
      return new FragmentPupilsChecklistSettingsBinding((LinearLayout) rootView,
          btnDeleteChecklist, btnResetChecklist, btnStudentsEdit, clRoot, etChecklistName, glEnd,
          glStart, gpResetDeleteButtons, rbSharedAccessRead, rbSharedAccessReadEdit, rgSharedAccess,
          swRefresh, swShare, tbPupilsSettingsToolbar, tilChecklistName, tvShareHint, tvShareLabel,
          tvShareSwitchState, tvStudentsCount, tvStudentsHint, tvStudentsLabel);
    }
    // Worked example: if et_checklist_name is absent, the break fires with id equal to
    // R.id.et_checklist_name, and getResourceName returns its package-qualified name ending in
    // id/et_checklist_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so neither bind nor inflate declares it,
    // and a caller that wants to handle a mismatched layout must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
