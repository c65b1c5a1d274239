/*
 * Gives typed access to the views of the fragment_fox_drive_folder_edit_content layout: a toolbar,
 * a name field, two guidelines, a group, a switch, an image button and five TextViews. The inflate
 * methods build the tree and hand its root to bind. bind checks twelve ids one after another and
 * stops at the first one that is absent, throwing a NullPointerException that names it. The
 * constructor therefore never sees a null view. clRoot does not come from a lookup: it is the root
 * itself cast to ConstraintLayout, so clRoot and getRoot() return the same object. A root that is
 * not a ConstraintLayout fails with ClassCastException before any later id is checked.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFoxDriveFolderEditContentBinding implements ViewBinding {
  /**
   * The constructor receives this root from bind's second cast of the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnSharedEdit;

  /**
   * This field holds the same object as rootView; it is filled from the root cast, not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Group groupShareWith;

  @NonNull
  public final SwitchCompat swAllowShare;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAllowUsersHint;

  @NonNull
  public final TextView tvAllowUsersLabel;

  @NonNull
  public final TextView tvShareWithHint;

  @NonNull
  public final TextView tvShareWithLabel;

  @NonNull
  public final TextView tvSharedCount;

  /**
   * The constructor is private, so instances come only from bind, after all twelve looked-up views
   * have been found non-null.
   */
  private FragmentFoxDriveFolderEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnSharedEdit, @NonNull ConstraintLayout clRoot,
      @NonNull TextInputEditText etName, @NonNull Guideline glEnd, @NonNull Guideline glStart,
      @NonNull Group groupShareWith, @NonNull SwitchCompat swAllowShare,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAllowUsersHint,
      @NonNull TextView tvAllowUsersLabel, @NonNull TextView tvShareWithHint,
      @NonNull TextView tvShareWithLabel, @NonNull TextView tvSharedCount) {
    this.rootView = rootView;
    this.btnSharedEdit = btnSharedEdit;
    this.clRoot = clRoot;
    this.etName = etName;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.groupShareWith = groupShareWith;
    this.swAllowShare = swAllowShare;
    this.toolbar = toolbar;
    this.tvAllowUsersHint = tvAllowUsersHint;
    this.tvAllowUsersLabel = tvAllowUsersLabel;
    this.tvShareWithHint = tvShareWithHint;
    this.tvShareWithLabel = tvShareWithLabel;
    this.tvSharedCount = tvSharedCount;
  }

  /**
   * Returns the root as a ConstraintLayout, the same instance that clRoot holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveFolderEditContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root comes back detached and without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveFolderEditContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root and not the parent;
    // attaching is handled separately just below.
    View root = inflater.inflate(R.layout.fragment_fox_drive_folder_edit_content, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveFolderEditContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_shared_edit;
      // The lookup result is cast to the declared type at this assignment. A view of a different
      // class under btn_shared_edit throws ClassCastException and does not reach the missing-id
      // message.
      AppCompatImageButton btnSharedEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSharedEdit == null) {
        break missingId;
      }

      // clRoot is never searched for, so it can never be the id in the error. This cast runs after
      // btn_shared_edit is found and before et_name is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.gl_end;
      // Guidelines and groups are required like any other child. Losing gl_end from the layout
      // aborts bind just as a missing TextView would.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.group_share_with;
      Group groupShareWith = ViewBindings.findChildViewById(rootView, id);
      if (groupShareWith == null) {
        break missingId;
      }

      id = R.id.sw_allow_share;
      SwitchCompat swAllowShare = ViewBindings.findChildViewById(rootView, id);
      if (swAllowShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_allow_users_hint;
      TextView tvAllowUsersHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowUsersHint == null) {
        break missingId;
      }

      id = R.id.tv_allow_users_label;
      TextView tvAllowUsersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowUsersLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_with_hint;
      TextView tvShareWithHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWithHint == null) {
        break missingId;
      }

      id = R.id.tv_share_with_label;
      TextView tvShareWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWithLabel == null) {
        break missingId;
      }

      id = R.id.tv_shared_count;
      TextView tvSharedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedCount == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. Both casts act on one object, so rootView
      // and clRoot are identical.
      return new FragmentFoxDriveFolderEditContentBinding((ConstraintLayout) rootView, btnSharedEdit,
          clRoot, etName, glEnd, glStart, groupShareWith, swAllowShare, toolbar, tvAllowUsersHint,
          tvAllowUsersLabel, tvShareWithHint, tvShareWithLabel, tvSharedCount);
    }
    // Gives the full resource name, e.g. "com.renvirix:id/btn_shared_edit", for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. For example, if et_name and gl_end are both absent,
    // the message names et_name, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
