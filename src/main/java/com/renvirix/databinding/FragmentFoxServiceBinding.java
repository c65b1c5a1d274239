/*
 * Gives typed, non-null access to fourteen child views of the fragment_fox_service layout plus its
 * ConstraintLayout root. The inflate overloads build the tree and pass the root to bind. bind
 * finds each child by id in a fixed order and calls the private constructor only when all are
 * present. Every field here is a view found directly by id, with no nested binding. The first
 * missing id is turned into an exception, so a caller either gets a fully filled instance or none.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Implements ViewBinding so getRoot returns this layout's root to code that handles bindings
 * generally.
 */
public final class FragmentFoxServiceBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMoreComing;

  @NonNull
  public final ConstraintLayout clServicesActivatedState;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references. It
   * still has to be present under the root like any other child, or bind fails.
   */
  @NonNull
  public final Group groupEmptyServices;

  @NonNull
  public final AppCompatImageView ivCategoryImage;

  @NonNull
  public final AppCompatImageView ivEmptyServices;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayoutCompat llDescription;

  @NonNull
  public final NestedScrollView nvServicesActivatedState;

  @NonNull
  public final RecyclerView rvServicesList;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCategoryDescription;

  @NonNull
  public final AppCompatTextView tvEmptyServices;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * Parameter order must match the call in bind. Several parameters share a type, three
   * AppCompatImageView and three AppCompatTextView, so swapping two of them would still compile
   * but would bind the wrong views.
   */
  private FragmentFoxServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMoreComing, @NonNull ConstraintLayout clServicesActivatedState,
      @NonNull Group groupEmptyServices, @NonNull AppCompatImageView ivCategoryImage,
      @NonNull AppCompatImageView ivEmptyServices, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayoutCompat llDescription, @NonNull NestedScrollView nvServicesActivatedState,
      @NonNull RecyclerView rvServicesList, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCategoryDescription,
      @NonNull AppCompatTextView tvEmptyServices, @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.clMoreComing = clMoreComing;
    this.clServicesActivatedState = clServicesActivatedState;
    this.groupEmptyServices = groupEmptyServices;
    this.ivCategoryImage = ivCategoryImage;
    this.ivEmptyServices = ivEmptyServices;
    this.ivMore = ivMore;
    this.llDescription = llDescription;
    this.nvServicesActivatedState = nvServicesActivatedState;
    this.rvServicesList = rvServicesList;
    this.swRefresh = swRefresh;
    this.toolbar = toolbar;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvEmptyServices = tvEmptyServices;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false returns the layout root rather than
    // parent, which bind needs. Attaching happens afterwards only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_fox_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxServiceBinding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves id set to the lookup that just failed. Falling out of this block
    // therefore always has a defined id to report, while success returns from inside.
    missingId: {
      id = R.id.cl_more_coming;
      ConstraintLayout clMoreComing = rootView.findViewById(id);
      if (clMoreComing == null) {
        break missingId;
      }

      id = R.id.cl_services_activated_state;
      ConstraintLayout clServicesActivatedState = rootView.findViewById(id);
      if (clServicesActivatedState == null) {
        break missingId;
      }

      id = R.id.group_empty_services;
      Group groupEmptyServices = rootView.findViewById(id);
      if (groupEmptyServices == null) {
        break missingId;
      }

      id = R.id.iv_category_image;
      AppCompatImageView ivCategoryImage = rootView.findViewById(id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_services;
      AppCompatImageView ivEmptyServices = rootView.findViewById(id);
      if (ivEmptyServices == null) {
        break missingId;
      }

      id = R.id.iv_more;
      // Checks run in order and the first failure wins. For example, if both iv_more and tv_more
      // are missing, this check fires first and the message names iv_more.
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayoutCompat llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.nv_services_activated_state;
      NestedScrollView nvServicesActivatedState = rootView.findViewById(id);
      if (nvServicesActivatedState == null) {
        break missingId;
      }

      id = R.id.rv_services_list;
      RecyclerView rvServicesList = rootView.findViewById(id);
      if (rvServicesList == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = rootView.findViewById(id);
      if (swRefresh == null) {
        break missingId;
      }

      // findViewById on rootView searches only this subtree, so a view with the same toolbar id
      // elsewhere in the window is not picked up.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_category_description;
      AppCompatTextView tvCategoryDescription = rootView.findViewById(id);
      if (tvCategoryDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_services;
      AppCompatTextView tvEmptyServices = rootView.findViewById(id);
      if (tvEmptyServices == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise a ClassCastException
      // is thrown here, after all fourteen lookups have succeeded.
      return new FragmentFoxServiceBinding((ConstraintLayout) rootView, clMoreComing,
          clServicesActivatedState, groupEmptyServices, ivCategoryImage, ivEmptyServices, ivMore,
          llDescription, nvServicesActivatedState, rvServicesList, swRefresh, toolbar,
          tvCategoryDescription, tvEmptyServices, tvMore);
    }
    // Reached only through a break, so id names the view that was not found, and no partially
    // bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
