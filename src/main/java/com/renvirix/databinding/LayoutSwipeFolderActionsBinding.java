/*
 * Binds fourteen required views that the layout adds straight into a caller-supplied container,
 * rather than under a root of its own. inflate requires that container, inflates the layout into
 * it with attaching on, then calls bind on the container itself. The binding's root is therefore
 * the parent passed in, and the lookups cover every child of that parent. bind builds the binding
 * only when all fourteen ids resolve; otherwise it throws, naming the first id missing in its
 * fixed order.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutSwipeFolderActionsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the views were inflated into, not a
   * layout of this file's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout rlApproveAction;

  @NonNull
  public final RelativeLayout rlDeleteAction;

  @NonNull
  public final RelativeLayout rlEditAction;

  @NonNull
  public final RelativeLayout rlRemoveAction;

  @NonNull
  public final RelativeLayout rlRenameAction;

  @NonNull
  public final TextView tvLabelDelete;

  @NonNull
  public final TextView tvLabelDone;

  @NonNull
  public final TextView tvLabelEdit;

  @NonNull
  public final TextView tvLabelRename;

  @NonNull
  public final TextView tvLabelSignatures;

  private LayoutSwipeFolderActionsBinding(@NonNull View rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull ImageView ivTrash, @NonNull LinearLayout llActions,
      @NonNull RelativeLayout rlApproveAction, @NonNull RelativeLayout rlDeleteAction,
      @NonNull RelativeLayout rlEditAction, @NonNull RelativeLayout rlRemoveAction,
      @NonNull RelativeLayout rlRenameAction, @NonNull TextView tvLabelDelete,
      @NonNull TextView tvLabelDone, @NonNull TextView tvLabelEdit, @NonNull TextView tvLabelRename,
      @NonNull TextView tvLabelSignatures) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivTrash = ivTrash;
    this.llActions = llActions;
    this.rlApproveAction = rlApproveAction;
    this.rlDeleteAction = rlDeleteAction;
    this.rlEditAction = rlEditAction;
    this.rlRemoveAction = rlRemoveAction;
    this.rlRenameAction = rlRenameAction;
    this.tvLabelDelete = tvLabelDelete;
    this.tvLabelDone = tvLabelDone;
    this.tvLabelEdit = tvLabelEdit;
    this.tvLabelRename = tvLabelRename;
    this.tvLabelSignatures = tvLabelSignatures;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeFolderActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check makes a null parent fail here
    // with the message "parent" instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent and returns parent. That is
    // why no separate addView step or attachToParent flag exists.
    inflater.inflate(R.layout.layout_swipe_folder_actions, parent);
    // Binding on parent means the id lookups also see views the parent held before this call. A
    // duplicate id already under parent could be found instead of the one just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutSwipeFolderActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The fourteen lookups run from fl_left to tv_label_signatures. The exception always reports
    // only the earliest id not found.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.rl_approve_action;
      RelativeLayout rlApproveAction = ViewBindings.findChildViewById(rootView, id);
      if (rlApproveAction == null) {
        break missingId;
      }

      id = R.id.rl_delete_action;
      RelativeLayout rlDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteAction == null) {
        break missingId;
      }

      id = R.id.rl_edit_action;
      RelativeLayout rlEditAction = ViewBindings.findChildViewById(rootView, id);
      if (rlEditAction == null) {
        break missingId;
      }

      id = R.id.rl_remove_action;
      RelativeLayout rlRemoveAction = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveAction == null) {
        break missingId;
      }

      id = R.id.rl_rename_action;
      RelativeLayout rlRenameAction = ViewBindings.findChildViewById(rootView, id);
      if (rlRenameAction == null) {
        break missingId;
      }

      id = R.id.tv_label_delete;
      TextView tvLabelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDelete == null) {
        break missingId;
      }

      id = R.id.tv_label_done;
      TextView tvLabelDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDone == null) {
        break missingId;
      }

      id = R.id.tv_label_edit;
      TextView tvLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEdit == null) {
        break missingId;
      }

      id = R.id.tv_label_rename;
      TextView tvLabelRename = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRename == null) {
        break missingId;
      }

      id = R.id.tv_label_signatures;
      TextView tvLabelSignatures = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSignatures == null) {
        break missingId;
      }

      // No cast is applied, because the root field is a plain View. Any parent type that contains
      // all fourteen views binds without error.
      return new LayoutSwipeFolderActionsBinding(rootView, flLeft, flRight, ivTrash, llActions,
          rlApproveAction, rlDeleteAction, rlEditAction, rlRemoveAction, rlRenameAction,
          tvLabelDelete, tvLabelDone, tvLabelEdit, tvLabelRename, tvLabelSignatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
