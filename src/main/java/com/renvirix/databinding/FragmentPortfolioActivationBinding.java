/*
 * Binds the fragment_portfolio_activation layout, whose root is a SwipeRefreshLayout, to typed
 * fields. inflate creates the view tree, and bind resolves nine children by ID in a fixed order,
 * stopping at the first one that is absent. The finished binding exposes the button, progress
 * frame, scroll view, text views and the root itself to the screen that owns it. Both inflate
 * overloads end in bind, so a binding built either way has the same set of non-null fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentPortfolioActivationBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarBanner;

  @NonNull
  public final MaterialButton btnActivatePortfolio;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final NestedScrollView nsvActivation;

  /**
   * swRefresh and getRoot return the same object, because bind sets this field from the root view
   * itself rather than from a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvNoActivationInfo;

  private FragmentPortfolioActivationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarBanner, @NonNull MaterialButton btnActivatePortfolio,
      @NonNull FrameLayout flProgress, @NonNull ImageView imageView2,
      @NonNull NestedScrollView nsvActivation, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull TextView textView4, @NonNull TextView textView8, @NonNull TextView tvDetails,
      @NonNull TextView tvNoActivationInfo) {
    this.rootView = rootView;
    this.appBarBanner = appBarBanner;
    this.btnActivatePortfolio = btnActivatePortfolio;
    this.flProgress = flProgress;
    this.imageView2 = imageView2;
    this.nsvActivation = nsvActivation;
    this.swRefresh = swRefresh;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.tvDetails = tvDetails;
    this.tvNoActivationInfo = tvNoActivationInfo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from the
    // parent without adding the root to it. The conditional addView below does the attaching, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_portfolio_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioActivationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null stores its resource ID in id and breaks out of this labeled
    // block. That skips the return, so control lands on the throw below. Only the first missing
    // view in this order is reported, even if several are absent.
    missingId: {
      AppBarLayout appBarBanner = ViewBindings.findChildViewById(rootView, R.id.app_bar_banner);
      if (appBarBanner == null) {
        id = R.id.app_bar_banner;
        break missingId;
      }

      MaterialButton btnActivatePortfolio = ViewBindings.findChildViewById(rootView, R.id.btn_activate_portfolio);
      if (btnActivatePortfolio == null) {
        id = R.id.btn_activate_portfolio;
        break missingId;
      }

      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, R.id.fl_progress);
      if (flProgress == null) {
        id = R.id.fl_progress;
        break missingId;
      }

      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        id = R.id.imageView2;
        break missingId;
      }

      NestedScrollView nsvActivation = ViewBindings.findChildViewById(rootView, R.id.nsv_activation);
      if (nsvActivation == null) {
        id = R.id.nsv_activation;
        break missingId;
      }

      // The root is taken directly rather than searched for. findChildViewById only searches below
      // the given view and would never match the root's own ID.
      SwipeRefreshLayout swRefresh = (SwipeRefreshLayout) rootView;

      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        id = R.id.textView4;
        break missingId;
      }

      TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8);
      if (textView8 == null) {
        id = R.id.textView8;
        break missingId;
      }

      TextView tvDetails = ViewBindings.findChildViewById(rootView, R.id.tv_details);
      if (tvDetails == null) {
        id = R.id.tv_details;
        break missingId;
      }

      TextView tvNoActivationInfo = ViewBindings.findChildViewById(rootView, R.id.tv_no_activation_info);
      if (tvNoActivationInfo == null) {
        id = R.id.tv_no_activation_info;
        break missingId;
      }

      return new FragmentPortfolioActivationBinding((SwipeRefreshLayout) rootView, appBarBanner,
          btnActivatePortfolio, flProgress, imageView2, nsvActivation, swRefresh, textView4,
          textView8, tvDetails, tvNoActivationInfo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view. The NullPointerException marks a layout that lacks a view this binding
    // requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
