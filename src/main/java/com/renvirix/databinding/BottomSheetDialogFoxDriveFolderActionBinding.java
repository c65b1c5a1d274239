/*
 * Collects the seven TextView actions and five divider Views of the
 * bottom_sheet_dialog_fox_drive_folder_action layout under a LinearLayout root. inflate builds the
 * view tree and passes its root to bind, which searches for all twelve ids in turn and constructs
 * the binding only when none is missing. The divider fields are plain View, so any widget class
 * with those ids binds, while the TextView fields require TextView instances. Callers then reach
 * each child through a final field rather than repeated id searches.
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

public final class BottomSheetDialogFoxDriveFolderActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyTo;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownloadAll;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMoveTo;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  /**
   * Declared as View rather than a subclass, so without a cast this field allows only the
   * operations every View has.
   */
  @NonNull
  public final View viewDownloadDivider;

  @NonNull
  public final View viewEditDivider;

  @NonNull
  public final View viewMoveToDivider;

  @NonNull
  public final View viewRenameDivider;

  @NonNull
  public final View viewShareDivider;

  private BottomSheetDialogFoxDriveFolderActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCopyTo, @NonNull TextView tvDelete, @NonNull TextView tvDownloadAll,
      @NonNull TextView tvEdit, @NonNull TextView tvMoveTo, @NonNull TextView tvRename,
      @NonNull TextView tvShare, @NonNull View viewDownloadDivider, @NonNull View viewEditDivider,
      @NonNull View viewMoveToDivider, @NonNull View viewRenameDivider,
      @NonNull View viewShareDivider) {
    this.rootView = rootView;
    this.tvCopyTo = tvCopyTo;
    this.tvDelete = tvDelete;
    this.tvDownloadAll = tvDownloadAll;
    this.tvEdit = tvEdit;
    this.tvMoveTo = tvMoveTo;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.viewDownloadDivider = viewDownloadDivider;
    this.viewEditDivider = viewEditDivider;
    this.viewMoveToDivider = viewMoveToDivider;
    this.viewRenameDivider = viewRenameDivider;
    this.viewShareDivider = viewShareDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogFoxDriveFolderActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveFolderActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the addView below is the only place the root joins
    // parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fox_drive_folder_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFoxDriveFolderActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so when a break exits the block it names the first
    // child absent from the tree. The order is the seven tv_ ids alphabetically, then the five
    // view_ ids alphabetically.
    missingId: {
      id = R.id.tv_copy_to;
      // findChildViewById is generic, so the assignment to TextView casts the result. A view with
      // this id but another class throws ClassCastException here rather than reaching the
      // missing-id message.
      TextView tvCopyTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTo == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download_all;
      TextView tvDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAll == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_move_to;
      TextView tvMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTo == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_download_divider;
      View viewDownloadDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadDivider == null) {
        break missingId;
      }

      id = R.id.view_edit_divider;
      View viewEditDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewEditDivider == null) {
        break missingId;
      }

      id = R.id.view_move_to_divider;
      View viewMoveToDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMoveToDivider == null) {
        break missingId;
      }

      id = R.id.view_rename_divider;
      View viewRenameDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRenameDivider == null) {
        break missingId;
      }

      id = R.id.view_share_divider;
      View viewShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewShareDivider == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout. Calling bind on another
      // root type throws ClassCastException after all twelve lookups succeed.
      return new BottomSheetDialogFoxDriveFolderActionBinding((LinearLayout) rootView, tvCopyTo,
          tvDelete, tvDownloadAll, tvEdit, tvMoveTo, tvRename, tvShare, viewDownloadDivider,
          viewEditDivider, viewMoveToDivider, viewRenameDivider, viewShareDivider);
    }
    // For example, if view_edit_divider is absent, id still equals R.id.view_edit_divider and the
    // thrown message ends with id/view_edit_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
