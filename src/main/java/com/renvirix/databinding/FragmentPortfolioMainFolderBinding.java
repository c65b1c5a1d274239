/*
 * Binds the fragment_portfolio_main_folder layout, rooted in a ConstraintLayout, to twelve typed
 * child views. Among them are a RecyclerView, a SwipeRefreshLayout, a floating action button, and
 * the views of a hint block and a sorting-order row. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks each view up by ID in a fixed order and either builds the
 * binding with all twelve or throws for the first one missing. Callers then work only with the
 * public fields and getRoot.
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

public final class FragmentPortfolioMainFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarBanner;

  @NonNull
  public final ConstraintLayout clFoxDriveHint;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final ImageView ivSortingOrderIcon;

  @NonNull
  public final LinearLayout llSortingOrder;

  @NonNull
  public final FloatingActionButton portfolioMainFolderFab;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Here the SwipeRefreshLayout is a child found by ID rather than the root, unlike the activation
   * layout. So it is resolved by lookup, and getRoot returns the ConstraintLayout instead.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefreshItems;

  @NonNull
  public final TextView tvFolderInfo;

  @NonNull
  public final TextView tvHintMessage;

  @NonNull
  public final TextView tvSortingOrderText;

  /**
   * All twelve views reach this private constructor only through bind, after each has passed its
   * null check, so every field is non-null once an instance exists.
   */
  private FragmentPortfolioMainFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarBanner, @NonNull ConstraintLayout clFoxDriveHint,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivHintIcon,
      @NonNull ImageView ivSortingOrderIcon, @NonNull LinearLayout llSortingOrder,
      @NonNull FloatingActionButton portfolioMainFolderFab, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout srlRefreshItems, @NonNull TextView tvFolderInfo,
      @NonNull TextView tvHintMessage, @NonNull TextView tvSortingOrderText) {
    this.rootView = rootView;
    this.appBarBanner = appBarBanner;
    this.clFoxDriveHint = clFoxDriveHint;
    this.clHeader = clHeader;
    this.ivHintIcon = ivHintIcon;
    this.ivSortingOrderIcon = ivSortingOrderIcon;
    this.llSortingOrder = llSortingOrder;
    this.portfolioMainFolderFab = portfolioMainFolderFab;
    this.rvItems = rvItems;
    this.srlRefreshItems = srlRefreshItems;
    this.tvFolderInfo = tvFolderInfo;
    this.tvHintMessage = tvHintMessage;
    this.tvSortingOrderText = tvSortingOrderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioMainFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioMainFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params to the inflated root, which is not attached yet. addView
    // below attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio_main_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioMainFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup sets id and breaks out of the labeled block, bypassing the return so the
    // throw after the block runs. Views are checked in the order listed, so the first absent one
    // is the only one named.
    missingId: {
      AppBarLayout appBarBanner = ViewBindings.findChildViewById(rootView, R.id.app_bar_banner);
      if (appBarBanner == null) {
        id = R.id.app_bar_banner;
        break missingId;
      }

      ConstraintLayout clFoxDriveHint = ViewBindings.findChildViewById(rootView, R.id.cl_fox_drive_hint);
      if (clFoxDriveHint == null) {
        id = R.id.cl_fox_drive_hint;
        break missingId;
      }

      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, R.id.cl_header);
      if (clHeader == null) {
        id = R.id.cl_header;
        break missingId;
      }

      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, R.id.iv_hint_icon);
      if (ivHintIcon == null) {
        id = R.id.iv_hint_icon;
        break missingId;
      }

      // The search reaches any depth below the root, because each direct child runs findViewById
      // over its own subtree. So this view need not be a direct child of the root.
      ImageView ivSortingOrderIcon = ViewBindings.findChildViewById(rootView, R.id.iv_sorting_order_icon);
      if (ivSortingOrderIcon == null) {
        id = R.id.iv_sorting_order_icon;
        break missingId;
      }

      LinearLayout llSortingOrder = ViewBindings.findChildViewById(rootView, R.id.ll_sorting_order);
      if (llSortingOrder == null) {
        id = R.id.ll_sorting_order;
        break missingId;
      }

      FloatingActionButton portfolioMainFolderFab = ViewBindings.findChildViewById(rootView, R.id.portfolioMainFolderFab);
      if (portfolioMainFolderFab == null) {
        id = R.id.portfolioMainFolderFab;
        break missingId;
      }

      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, R.id.rv_items);
      if (rvItems == null) {
        id = R.id.rv_items;
        break missingId;
      }

      SwipeRefreshLayout srlRefreshItems = ViewBindings.findChildViewById(rootView, R.id.srl_refresh_items);
      if (srlRefreshItems == null) {
        id = R.id.srl_refresh_items;
        break missingId;
      }

      TextView tvFolderInfo = ViewBindings.findChildViewById(rootView, R.id.tv_folder_info);
      if (tvFolderInfo == null) {
        id = R.id.tv_folder_info;
        break missingId;
      }

      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, R.id.tv_hint_message);
      if (tvHintMessage == null) {
        id = R.id.tv_hint_message;
        break missingId;
      }

      TextView tvSortingOrderText = ViewBindings.findChildViewById(rootView, R.id.tv_sorting_order_text);
      if (tvSortingOrderText == null) {
        id = R.id.tv_sorting_order_text;
        break missingId;
      }

      // The cast assumes bind was given the root of this layout; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentPortfolioMainFolderBinding((ConstraintLayout) rootView, appBarBanner,
          clFoxDriveHint, clHeader, ivHintIcon, ivSortingOrderIcon, llSortingOrder,
          portfolioMainFolderFab, rvItems, srlRefreshItems, tvFolderInfo, tvHintMessage,
          tvSortingOrderText);
    }
    // getResourceName yields the package:type/entry form of the ID, which the exception message
    // uses to identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
