/*
 * Binds fragment_service_categories, whose root is a CoordinatorLayout, to nine typed child views,
 * among them a WebView, a SwipeRefreshLayout and a NestedScrollView. Each inflate overload
 * inflates the layout detached, optionally adds it to the given parent, and then passes the root
 * to bind. bind is the only path to the private constructor: it resolves the nine children by ID
 * in a fixed order and either returns a fully populated binding or throws a NullPointerException
 * naming the first ID it could not find. The instance holds no state beyond the final view
 * references it was built with.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class FragmentServiceCategoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to CoordinatorLayout, so a layout with a
   * different root type fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clServicesDeactivatedState;

  @NonNull
  public final AppCompatImageView ivServicesDeactivated;

  @NonNull
  public final LinearLayoutCompat llDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout srlSwipe;

  @NonNull
  public final AppCompatTextView tvDeactivated;

  @NonNull
  public final AppCompatTextView tvServicesDeactivated;

  @NonNull
  public final AppCompatTextView tvServicesDetailsDescription;

  @NonNull
  public final WebView webView;

  private FragmentServiceCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clServicesDeactivatedState,
      @NonNull AppCompatImageView ivServicesDeactivated,
      @NonNull LinearLayoutCompat llDetails, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout srlSwipe, @NonNull AppCompatTextView tvDeactivated,
      @NonNull AppCompatTextView tvServicesDeactivated,
      @NonNull AppCompatTextView tvServicesDetailsDescription, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clServicesDeactivatedState = clServicesDeactivatedState;
    this.ivServicesDeactivated = ivServicesDeactivated;
    this.llDetails = llDetails;
    this.nestedScrollView = nestedScrollView;
    this.srlSwipe = srlSwipe;
    this.tvDeactivated = tvDeactivated;
    this.tvServicesDeactivated = tvServicesDeactivated;
    this.tvServicesDetailsDescription = tvServicesDetailsDescription;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes inflate return the inflated root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_service_categories, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceCategoriesBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      // The order here decides the error message: if both ll_details and web_view are missing, the
      // exception names ll_details.
      id = R.id.cl_services_deactivated_state;
      ConstraintLayout clServicesDeactivatedState = ViewBindings.findChildViewById(rootView, id);
      if (clServicesDeactivatedState == null) {
        break missingId;
      }

      id = R.id.iv_services_deactivated;
      AppCompatImageView ivServicesDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (ivServicesDeactivated == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayoutCompat llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.srl_swipe;
      SwipeRefreshLayout srlSwipe = ViewBindings.findChildViewById(rootView, id);
      if (srlSwipe == null) {
        break missingId;
      }

      id = R.id.tv_deactivated;
      AppCompatTextView tvDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (tvDeactivated == null) {
        break missingId;
      }

      id = R.id.tv_services_deactivated;
      AppCompatTextView tvServicesDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesDeactivated == null) {
        break missingId;
      }

      id = R.id.tv_services_details_description;
      AppCompatTextView tvServicesDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesDetailsDescription == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every lookup has returned a non-null view by this point, so the constructor never receives
      // null.
      return new FragmentServiceCategoriesBinding((CoordinatorLayout) rootView,
          clServicesDeactivatedState, ivServicesDeactivated, llDetails, nestedScrollView, srlSwipe,
          tvDeactivated, tvServicesDeactivated, tvServicesDetailsDescription, webView);
    }
    // id still holds the ID whose lookup returned null; getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
