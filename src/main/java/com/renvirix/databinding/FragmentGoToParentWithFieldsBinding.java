/*
 * Gives typed access to the twenty-one views of the fragment_go_to_parent_with_fields layout,
 * whose root is a FrameLayout. These are two buttons, a check box, five text inputs with their
 * TextInputLayout wrappers, three LinearLayout groups, a ScrollView, a toolbar and three text
 * views. The inflate overloads build the tree and delegate to bind, which finds each view by id in
 * a fixed order. Only when all twenty-one are present does bind call the private constructor, so
 * every public field of an instance is non-null; the first absent view ends the search with an
 * exception.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGoToParentWithFieldsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, not one of the
   * looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final MaterialButton btnGuest;

  @NonNull
  public final AppCompatCheckBox cbConfirm;

  /**
   * Each TextInputEditText field has a matching TextInputLayout field below; the two are looked up
   * under separate ids, so both must carry their own id in the layout.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLabel;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llOpenAsGuest;

  @NonNull
  public final ScrollView svDialog;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLabel;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this, after all twenty-one lookups have succeeded, and it copies each
   * reference into its field.
   */
  private FragmentGoToParentWithFieldsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAgree, @NonNull MaterialButton btnGuest,
      @NonNull AppCompatCheckBox cbConfirm, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLabel,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPhoneNumber,
      @NonNull LinearLayout llLabel, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llOpenAsGuest, @NonNull ScrollView svDialog,
      @NonNull MaterialToolbar tbToolbar, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLabel,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextView tvLabelTitle, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnGuest = btnGuest;
    this.cbConfirm = cbConfirm;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLabel = etLabel;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.llLabel = llLabel;
    this.llLoading = llLoading;
    this.llOpenAsGuest = llOpenAsGuest;
    this.svDialog = svDialog;
    this.tbToolbar = tbToolbar;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLabel = tilLabel;
    this.tilLastName = tilLastName;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvLabelTitle = tvLabelTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, typed as such so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentGoToParentWithFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoToParentWithFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_go_to_parent_with_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoToParentWithFieldsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the throw after it; because id is
    // assigned before each search, it names the view whose lookup failed. For example, if every
    // view up to et_first_name exists but et_label does not, the block is left with id equal to
    // R.id.et_label, and the views after it are never searched.
    missingId: {
      id = R.id.btn_agree;
      MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      MaterialButton btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      // The assignment target is AppCompatCheckBox, so a view with this id that is not of that
      // type fails with ClassCastException here.
      AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_label;
      TextInputEditText etLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLabel == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_open_as_guest;
      LinearLayout llOpenAsGuest = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAsGuest == null) {
        break missingId;
      }

      id = R.id.sv_dialog;
      // The ScrollView is looked up like any other child; it is not the root, which is the
      // FrameLayout passed to bind.
      ScrollView svDialog = ViewBindings.findChildViewById(rootView, id);
      if (svDialog == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_label;
      TextInputLayout tilLabel = ViewBindings.findChildViewById(rootView, id);
      if (tilLabel == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      // These last three ids are spelled in camel case, unlike the snake-case ids above, so the
      // layout must keep exactly these names.
      id = R.id.tvLabelTitle;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the inflated layout to be a FrameLayout; another root type
      // throws ClassCastException here.
      return new FragmentGoToParentWithFieldsBinding((FrameLayout) rootView, btnAgree, btnGuest,
          cbConfirm, etEmail, etFirstName, etLabel, etLastName, etPhoneNumber, llLabel, llLoading,
          llOpenAsGuest, svDialog, tbToolbar, tilEmail, tilFirstName, tilLabel, tilLastName,
          tilPhoneNumber, tvLabelTitle, tvSubtitle, tvTitle);
    }
    // getResourceName yields the full package:type/entry name of the failed id, which is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
