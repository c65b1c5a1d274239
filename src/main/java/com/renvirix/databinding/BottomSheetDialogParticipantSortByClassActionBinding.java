/*
 * Wraps the participant-by-class filter sheet in one object whose fields point at its views: a
 * ConstraintLayout holding a search field, a class list, an empty-search label, a smart-class-chat
 * row and apply, reset and close controls. Callers either call inflate, which builds the layout
 * and passes it to bind, or call bind on a view tree that already exists. bind is the single place
 * that looks up every child and builds the instance. The constructor is private, so every instance
 * comes out of bind with all fifteen child references found, and callers can use the fields
 * without null checks.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetDialogParticipantSortByClassActionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, so every public
   * field below is a descendant of this one layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a constraint helper rather than a drawn widget, but it is bound like any other
   * child, so a layout without it still fails bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnApplyFilter;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final FrameLayout flSmartClassChat;

  /**
   * Group is a constraint helper that applies its visibility to every view it references, so
   * changing it shows or hides those views together rather than one at a time.
   */
  @NonNull
  public final Group grSmartClassChat;

  @NonNull
  public final ImageView icCloseDialog;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatarChat;

  /**
   * The list is only located here; no adapter or layout manager is set, so the caller must attach
   * both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvClasses;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvEmptySearch;

  @NonNull
  public final TextView tvResetFilter;

  @NonNull
  public final TextView tvSmartClassChat;

  @NonNull
  public final View vCreateSmartClassChat;

  @NonNull
  public final View viewShareDivider;

  private BottomSheetDialogParticipantSortByClassActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton btnApplyFilter,
      @NonNull CustomSearchView csvSearch, @NonNull FrameLayout flSmartClassChat,
      @NonNull Group grSmartClassChat, @NonNull ImageView icCloseDialog,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatarChat, @NonNull RecyclerView rvClasses,
      @NonNull TextView tvClass, @NonNull TextView tvEmptySearch, @NonNull TextView tvResetFilter,
      @NonNull TextView tvSmartClassChat, @NonNull View vCreateSmartClassChat,
      @NonNull View viewShareDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnApplyFilter = btnApplyFilter;
    this.csvSearch = csvSearch;
    this.flSmartClassChat = flSmartClassChat;
    this.grSmartClassChat = grSmartClassChat;
    this.icCloseDialog = icCloseDialog;
    this.ivArrow = ivArrow;
    this.ivAvatarChat = ivAvatarChat;
    this.rvClasses = rvClasses;
    this.tvClass = tvClass;
    this.tvEmptySearch = tvEmptySearch;
    this.tvResetFilter = tvResetFilter;
    this.tvSmartClassChat = tvSmartClassChat;
    this.vCreateSmartClassChat = vCreateSmartClassChat;
    this.viewShareDivider = viewShareDivider;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, the view to hand to a dialog or
   * container as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root element's layout parameters are not
   * resolved against any container until the caller adds the view itself.
   */
  @NonNull
  public static BottomSheetDialogParticipantSortByClassActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogParticipantSortByClassActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_participant_sort_by_class_action, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogParticipantSortByClassActionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the identifier of
    // the view that was not found, for the message below.
    int id;
    // The labeled block gives a single failure exit: each failed lookup breaks out to the
    // exception, while full success returns from inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both barrier and
      // tv_class are absent only barrier is reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_apply_filter;
      MaterialButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.fl_smart_class_chat;
      FrameLayout flSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (flSmartClassChat == null) {
        break missingId;
      }

      id = R.id.gr_smart_class_chat;
      Group grSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (grSmartClassChat == null) {
        break missingId;
      }

      id = R.id.ic_close_dialog;
      ImageView icCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (icCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar_chat;
      ImageView ivAvatarChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChat == null) {
        break missingId;
      }

      id = R.id.rv_classes;
      RecyclerView rvClasses = ViewBindings.findChildViewById(rootView, id);
      if (rvClasses == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_reset_filter;
      TextView tvResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFilter == null) {
        break missingId;
      }

      id = R.id.tv_smart_class_chat;
      TextView tvSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartClassChat == null) {
        break missingId;
      }

      id = R.id.v_create_smart_class_chat;
      View vCreateSmartClassChat = ViewBindings.findChildViewById(rootView, id);
      if (vCreateSmartClassChat == null) {
        break missingId;
      }

      id = R.id.view_share_divider;
      View viewShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewShareDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a tree with another root type passes
      // every lookup and then throws ClassCastException here.
      return new BottomSheetDialogParticipantSortByClassActionBinding((ConstraintLayout) rootView,
          barrier, btnApplyFilter, csvSearch, flSmartClassChat, grSmartClassChat, icCloseDialog,
          ivArrow, ivAvatarChat, rvClasses, tvClass, tvEmptySearch, tvResetFilter, tvSmartClassChat,
          vCreateSmartClassChat, viewShareDivider);
    }
    // getResourceName turns the int id into its package-qualified name, in the form
    // com.renvirix:id/tv_class, so the message names the layout element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, since a complete set of lookups returns before this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
