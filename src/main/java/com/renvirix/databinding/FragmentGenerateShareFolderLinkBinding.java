/*
 * Wraps the layout R.layout.fragment_generate_share_folder_link in typed references. The two
 * inflate methods build the view tree and pass its root to bind. bind looks up the eight required
 * child views by id, and the private constructor stores them together with the ConstraintLayout
 * root. Callers then reach the views through the public final fields and the root through getRoot.
 * If any of the eight ids is absent, bind throws, so an object with some fields left empty can
 * never exist.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentGenerateShareFolderLinkBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the incoming view to ConstraintLayout,
   * so a layout whose top element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateLink;

  @NonNull
  public final SwitchCompat cbAllowedFileImport;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final TextView tvShareFolderText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, which has already found every view. The
   * constructor itself stores the references without checking them.
   */
  private FragmentGenerateShareFolderLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGenerateLink, @NonNull SwitchCompat cbAllowedFileImport,
      @NonNull ConstraintLayout clContent, @NonNull View divider,
      @NonNull FrameLayout flProgress, @NonNull TextView tvShareFolderText,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGenerateLink = btnGenerateLink;
    this.cbAllowedFileImport = cbAllowedFileImport;
    this.clContent = clContent;
    this.divider = divider;
    this.flProgress = flProgress;
    this.tvShareFolderText = tvShareFolderText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateShareFolderLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateShareFolderLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater uses the parent only to build layout params,
    // and attaching happens separately below. With true, inflate would return the parent instead
    // of the new root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_generate_share_folder_link, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. If attachToParent is true and parent is null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateShareFolderLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order. For example, if btn_generate_link is found but
    // cb_allowed_file_import is not, id holds R.id.cb_allowed_file_import when the block is left,
    // and the remaining six lookups never run.
    missingId: {
      id = R.id.btn_generate_link;
      // The found view is cast to the declared type of the variable. A view that has this id but
      // is not a MaterialButton raises ClassCastException, not a break.
      MaterialButton btnGenerateLink = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateLink == null) {
        break missingId;
      }

      id = R.id.cb_allowed_file_import;
      SwitchCompat cbAllowedFileImport = ViewBindings.findChildViewById(rootView, id);
      if (cbAllowedFileImport == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.tv_share_folder_text;
      TextView tvShareFolderText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFolderText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentGenerateShareFolderLinkBinding((ConstraintLayout) rootView,
          btnGenerateLink, cbAllowedFileImport, clContent, divider, flProgress, tvShareFolderText,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form, so the exception
    // text names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
