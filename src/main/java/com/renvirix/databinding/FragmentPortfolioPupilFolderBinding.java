/*
 * Holds typed references to every view with an id in the fragment_portfolio_pupil_folder layout,
 * resolved once so callers never cast or search for them again. Callers either call inflate, which
 * inflates that layout and hands its root to bind, or call bind directly on a root they already
 * have. bind looks up each required id under the root in a fixed order, wraps three included
 * sub-layouts in their own bindings, and only then builds the instance through the private
 * constructor. The first id not found stops the lookup and is reported by resource name in a
 * NullPointerException, so a returned binding holds a found view for every id it looked up.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding for the
 * {@code fragment_portfolio_pupil_folder.xml} layout file. The views used in this layout
 * will be available through specific subclasses, to avoid casting from the generic
 * {@link View} class.
 */
public final class FragmentPortfolioPupilFolderBinding implements ViewBinding {
  /**
   * Layout root, typed as LinearLayout because bind casts the inflated root to that class; exposed
   * only through getRoot.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appBarFoxDriveFragment;

  public final Toolbar appBarHint;

  public final ConstraintLayout clFoxDriveHint;

  public final ConstraintLayout clHeader;

  /**
   * A CoordinatorLayout found below the root; it is not the root itself, which is the LinearLayout
   * held in rootView.
   */
  public final CoordinatorLayout clRoot;

  public final FloatingActionButton fabAddMenu;

  public final FrameLayout flToolbar;

  /**
   * Binding of an included layout: bind finds its top view by id and passes it to
   * ItemBannerFailureMoveToBinding.bind, so the banner's own child views are reached through this
   * object.
   */
  public final ItemBannerFailureMoveToBinding itemFailureBanner;

  public final ItemBannerSuccessfulMoveToBinding itemSuccessBanner;

  public final ImageView ivHintIcon;

  public final ImageView ivSortingOrderIcon;

  /**
   * Also wraps an included layout, bound the same way as the two banner fields.
   */
  public final LayoutPortfolioPupilFolderToolbarBinding layoutToolbar;

  public final LinearLayout llSortingOrder;

  public final RecyclerView rvItems;

  public final SwipeRefreshLayout srlRefreshItems;

  public final TextView tvFolderInfo;

  public final TextView tvFolderShared;

  public final TextView tvHintMessage;

  public final TextView tvSortingOrderText;

  /**
   * Private so instances come only from bind, after each looked-up view has been checked as
   * non-null.
   */
  private FragmentPortfolioPupilFolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarFoxDriveFragment, @NonNull Toolbar appBarHint,
      @NonNull ConstraintLayout clFoxDriveHint, @NonNull ConstraintLayout clHeader,
      @NonNull CoordinatorLayout clRoot, @NonNull FloatingActionButton fabAddMenu,
      @NonNull FrameLayout flToolbar, @NonNull ItemBannerFailureMoveToBinding itemFailureBanner,
      @NonNull ItemBannerSuccessfulMoveToBinding itemSuccessBanner, @NonNull ImageView ivHintIcon,
      @NonNull ImageView ivSortingOrderIcon,
      @NonNull LayoutPortfolioPupilFolderToolbarBinding layoutToolbar,
      @NonNull LinearLayout llSortingOrder, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout srlRefreshItems, @NonNull TextView tvFolderInfo,
      @NonNull TextView tvFolderShared, @NonNull TextView tvHintMessage,
      @NonNull TextView tvSortingOrderText) {
    this.rootView = rootView;
    this.appBarFoxDriveFragment = appBarFoxDriveFragment;
    this.appBarHint = appBarHint;
    this.clFoxDriveHint = clFoxDriveHint;
    this.clHeader = clHeader;
    this.clRoot = clRoot;
    this.fabAddMenu = fabAddMenu;
    this.flToolbar = flToolbar;
    this.itemFailureBanner = itemFailureBanner;
    this.itemSuccessBanner = itemSuccessBanner;
    this.ivHintIcon = ivHintIcon;
    this.ivSortingOrderIcon = ivSortingOrderIcon;
    this.layoutToolbar = layoutToolbar;
    this.llSortingOrder = llSortingOrder;
    this.rvItems = rvItems;
    this.srlRefreshItems = srlRefreshItems;
    this.tvFolderInfo = tvFolderInfo;
    this.tvFolderShared = tvFolderShared;
    this.tvHintMessage = tvHintMessage;
    this.tvSortingOrderText = tvSortingOrderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPortfolioPupilFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioPupilFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent; passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_portfolio_pupil_folder, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout root that bind needs; with
    // attachToParent true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioPupilFolderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and control leaves the labeled block, id
    // still holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // inside it means all required views were found.
    missingId: {
      id = R.id.app_bar_fox_drive_fragment;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches.
      AppBarLayout appBarFoxDriveFragment = ViewBindings.findChildViewById(rootView, id);
      if (appBarFoxDriveFragment == null) {
        break missingId;
      }

      id = R.id.app_bar_hint;
      Toolbar appBarHint = ViewBindings.findChildViewById(rootView, id);
      if (appBarHint == null) {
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

      id = R.id.cl_root;
      CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fab_add_menu;
      FloatingActionButton fabAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.item_failure_banner;
      // Found as a plain View because it is the top of an included layout; the banner binding is
      // built from it on the next step.
      View itemFailureBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemFailureBanner == null) {
        break missingId;
      }
      // The banner's own child views are resolved by ItemBannerFailureMoveToBinding.bind rather
      // than by this method.
      ItemBannerFailureMoveToBinding binding_itemFailureBanner = ItemBannerFailureMoveToBinding.bind(itemFailureBanner);

      id = R.id.item_success_banner;
      View itemSuccessBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemSuccessBanner == null) {
        break missingId;
      }
      ItemBannerSuccessfulMoveToBinding binding_itemSuccessBanner = ItemBannerSuccessfulMoveToBinding.bind(itemSuccessBanner);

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

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the toolbar layout this way gives callers its inner views through layoutToolbar
      // without further lookups.
      LayoutPortfolioPupilFolderToolbarBinding binding_layoutToolbar = LayoutPortfolioPupilFolderToolbarBinding.bind(layoutToolbar);

      id = R.id.ll_sorting_order;
      LinearLayout llSortingOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSortingOrder == null) {
        break missingId;
      }

      id = R.id.rv_items;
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

      // The cast to LinearLayout runs only after every lookup has succeeded; a root of another
      // class fails here with ClassCastException instead of the missing-id error.
      return new FragmentPortfolioPupilFolderBinding((LinearLayout) rootView, appBarFoxDriveFragment,
          appBarHint, clFoxDriveHint, clHeader, clRoot, fabAddMenu, flToolbar,
          binding_itemFailureBanner, binding_itemSuccessBanner, ivHintIcon, ivSortingOrderIcon,
          binding_layoutToolbar, llSortingOrder, rvItems, srlRefreshItems, tvFolderInfo,
          tvFolderShared, tvHintMessage, tvSortingOrderText);
    }
    // Turns the numeric id into its resource name, of the form package:id/rv_items for the list,
    // so the message names the view; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
