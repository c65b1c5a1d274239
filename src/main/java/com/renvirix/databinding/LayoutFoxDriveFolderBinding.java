/*
 * Binds a folder screen with twenty views under a ConstraintLayout root: an app bar, header
 * layouts, a sorting row, hint views, a SwipeRefreshLayout with a RecyclerView, two floating
 * action buttons and a blur view. inflate produces the root and hands it to bind, which can also
 * be called on an existing view. bind resolves nineteen children by id in a fixed order and takes
 * the twentieth, clRoot, from the root itself. It returns a binding only when every lookup
 * succeeds and throws otherwise.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutFoxDriveFolderBinding implements ViewBinding {
  /**
   * The same object as clRoot; getRoot returns this reference, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarBanner;

  @NonNull
  public final ConstraintLayout clFoxDriveHint;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Not a child lookup: bind sets it to the root view itself, so it and getRoot() always refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabAddMenu;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivAccess;

  @NonNull
  public final ImageView ivHintArrow;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final ImageView ivSortingOrderIcon;

  @NonNull
  public final LinearLayout lFolderInfo;

  @NonNull
  public final LinearLayout llSortingOrder;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlRefreshItems;

  @NonNull
  public final TextView tvFolderInfo;

  @NonNull
  public final TextView tvFolderShared;

  @NonNull
  public final TextView tvHintMessage;

  @NonNull
  public final TextView tvSortingOrderText;

  @NonNull
  public final View viewBlur;

  /**
   * Private, so a binding exists only through bind, after every required view was resolved.
   */
  private LayoutFoxDriveFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarBanner, @NonNull ConstraintLayout clFoxDriveHint,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clRoot,
      @NonNull FloatingActionButton fabAdd, @NonNull FloatingActionButton fabAddMenu,
      @NonNull LinearLayout header, @NonNull ImageView ivAccess, @NonNull ImageView ivHintArrow,
      @NonNull ImageView ivHintIcon, @NonNull ImageView ivSortingOrderIcon,
      @NonNull LinearLayout lFolderInfo, @NonNull LinearLayout llSortingOrder,
      @NonNull RecyclerView rvItems, @NonNull SwipeRefreshLayout srlRefreshItems,
      @NonNull TextView tvFolderInfo, @NonNull TextView tvFolderShared,
      @NonNull TextView tvHintMessage, @NonNull TextView tvSortingOrderText,
      @NonNull View viewBlur) {
    this.rootView = rootView;
    this.appBarBanner = appBarBanner;
    this.clFoxDriveHint = clFoxDriveHint;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.fabAdd = fabAdd;
    this.fabAddMenu = fabAddMenu;
    this.header = header;
    this.ivAccess = ivAccess;
    this.ivHintArrow = ivHintArrow;
    this.ivHintIcon = ivHintIcon;
    this.ivSortingOrderIcon = ivSortingOrderIcon;
    this.lFolderInfo = lFolderInfo;
    this.llSortingOrder = llSortingOrder;
    this.rvItems = rvItems;
    this.srlRefreshItems = srlRefreshItems;
    this.tvFolderInfo = tvFolderInfo;
    this.tvFolderShared = tvFolderShared;
    this.tvHintMessage = tvHintMessage;
    this.tvSortingOrderText = tvSortingOrderText;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoxDriveFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent; the caller can add getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoxDriveFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching is done by addView below. A
    // null parent with attachToParent true therefore fails there with NullPointerException.
    View root = inflater.inflate(R.layout.layout_fox_drive_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoxDriveFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar_banner;
      AppBarLayout appBarBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.cl_fox_drive_hint;
      ConstraintLayout clFoxDriveHint = ViewBindings.findChildViewById(rootView, id);
      if (clFoxDriveHint == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view itself. This cast runs after the first
      // three lookups, so a missing app_bar_banner is reported before a wrong root type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fab_add;
      // The target type is inferred from the variable. A view under fab_add that is not a
      // FloatingActionButton therefore throws ClassCastException here instead of breaking out.
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_add_menu;
      FloatingActionButton fabAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_access;
      // Each lookup searches the whole subtree below the root. Views nested inside header or the
      // app bar are found as long as their ids exist anywhere under it.
      ImageView ivAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAccess == null) {
        break missingId;
      }

      id = R.id.iv_hint_arrow;
      ImageView ivHintArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHintArrow == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.iv_sorting_order_icon;
      ImageView ivSortingOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSortingOrderIcon == null) {
        break missingId;
      }

      id = R.id.l_folder_info;
      LinearLayout lFolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (lFolderInfo == null) {
        break missingId;
      }

      id = R.id.ll_sorting_order;
      LinearLayout llSortingOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSortingOrder == null) {
        break missingId;
      }

      id = R.id.rv_items;
      // The list and the SwipeRefreshLayout are separate lookups, and each must exist under the
      // root for bind to succeed.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.srl_refresh_items;
      SwipeRefreshLayout srlRefreshItems = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshItems == null) {
        break missingId;
      }

      id = R.id.tv_folder_info;
      TextView tvFolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderInfo == null) {
        break missingId;
      }

      id = R.id.tv_folder_shared;
      TextView tvFolderShared = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderShared == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      id = R.id.tv_sorting_order_text;
      TextView tvSortingOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingOrderText == null) {
        break missingId;
      }

      id = R.id.view_blur;
      // Declared as plain View, so a widget of any type under view_blur passes. It is the last
      // lookup, so its absence is reported only when all eighteen lookups before it succeeded.
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // Both the root argument and clRoot are rootView cast to ConstraintLayout, which is why the
      // constructor receives that object twice.
      return new LayoutFoxDriveFolderBinding((ConstraintLayout) rootView, appBarBanner,
          clFoxDriveHint, clHeader, clRoot, fabAdd, fabAddMenu, header, ivAccess, ivHintArrow,
          ivHintIcon, ivSortingOrderIcon, lFolderInfo, llSortingOrder, rvItems, srlRefreshItems,
          tvFolderInfo, tvFolderShared, tvHintMessage, tvSortingOrderText, viewBlur);
    }
    // getResourceName yields the full resource name of the failing id. For example, it is a name
    // ending in id/tv_folder_shared when every view up to tv_folder_info was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
