/*
 * Gives typed access to the seventeen views of the fragment_inventory_list layout whose ids are
 * named in bind, plus its ConstraintLayout root. inflate builds the tree from the layout resource
 * and hands the root to bind. bind looks up each child in turn and records the id it is trying
 * before each lookup. Either all seventeen are found and passed to the private constructor, or the
 * first absent one ends the search and its resource name is thrown in a NullPointerException. As a
 * result, every field of a built binding refers to a view from the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentInventoryListBinding implements ViewBinding {
  /**
   * Top of the inflated tree. Every other field is a descendant that bind finds under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddCode;

  @NonNull
  public final ImageView btnFeedback;

  @NonNull
  public final ImageView btnHelp;

  /**
   * Declared as a FrameLayout, so callers get View and ViewGroup methods on it, not button ones.
   */
  @NonNull
  public final FrameLayout btnNotificationBell;

  @NonNull
  public final ImageView btnProfile;

  /**
   * clAddCode is a CoordinatorLayout, while clFooter, clToolbar and emptyHolder are
   * ConstraintLayouts. Changing a view's class in the layout means changing its field type here
   * too, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout clAddCode;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout emptyHolder;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final TextView mySchools;

  @NonNull
  public final RecyclerView rvInventoryList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyText1;

  @NonNull
  public final TextView tvEmptyText2;

  /**
   * Takes the views in the same order bind finds them. Only bind calls it, so every argument has
   * already been checked non-null.
   */
  private FragmentInventoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddCode, @NonNull ImageView btnFeedback,
      @NonNull ImageView btnHelp, @NonNull FrameLayout btnNotificationBell,
      @NonNull ImageView btnProfile, @NonNull CoordinatorLayout clAddCode,
      @NonNull ConstraintLayout clFooter, @NonNull ConstraintLayout clToolbar,
      @NonNull ConstraintLayout emptyHolder, @NonNull ImageView ivBell, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivRedDot, @NonNull TextView mySchools, @NonNull RecyclerView rvInventoryList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvEmptyText1,
      @NonNull TextView tvEmptyText2) {
    this.rootView = rootView;
    this.btnAddCode = btnAddCode;
    this.btnFeedback = btnFeedback;
    this.btnHelp = btnHelp;
    this.btnNotificationBell = btnNotificationBell;
    this.btnProfile = btnProfile;
    this.clAddCode = clAddCode;
    this.clFooter = clFooter;
    this.clToolbar = clToolbar;
    this.emptyHolder = emptyHolder;
    this.ivBell = ivBell;
    this.ivEmpty = ivEmpty;
    this.ivRedDot = ivRedDot;
    this.mySchools = mySchools;
    this.rvInventoryList = rvInventoryList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyText1 = tvEmptyText1;
    this.tvEmptyText2 = tvEmptyText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to the branch below, so bind
    // runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_inventory_list, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so at any break id names the view that just came back
    // null.
    missingId: {
      id = R.id.btn_add_code;
      // findChildViewById searches descendants at any depth, so views nested inside other bound
      // containers are still found from the root.
      MaterialButton btnAddCode = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCode == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      ImageView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_notification_bell;
      FrameLayout btnNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationBell == null) {
        break missingId;
      }

      id = R.id.btn_profile;
      ImageView btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.cl_add_code;
      CoordinatorLayout clAddCode = ViewBindings.findChildViewById(rootView, id);
      if (clAddCode == null) {
        break missingId;
      }

      id = R.id.cl_footer;
      ConstraintLayout clFooter = ViewBindings.findChildViewById(rootView, id);
      if (clFooter == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.empty_holder;
      ConstraintLayout emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.my_schools;
      TextView mySchools = ViewBindings.findChildViewById(rootView, id);
      if (mySchools == null) {
        break missingId;
      }

      id = R.id.rv_inventory_list;
      RecyclerView rvInventoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvInventoryList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_text1;
      TextView tvEmptyText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_text2;
      TextView tvEmptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentInventoryListBinding((ConstraintLayout) rootView, btnAddCode, btnFeedback,
          btnHelp, btnNotificationBell, btnProfile, clAddCode, clFooter, clToolbar, emptyHolder,
          ivBell, ivEmpty, ivRedDot, mySchools, rvInventoryList, swipeRefreshLayout, tvEmptyText1,
          tvEmptyText2);
    }
    // Example: with btn_add_code present but btn_feedback absent, the second check breaks and id
    // is R.id.btn_feedback. getResourceName then turns it into a name of the form
    // package:id/btn_feedback for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
