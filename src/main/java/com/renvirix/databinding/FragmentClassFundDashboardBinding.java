/*
 * Binds the fund dashboard layout, whose root is a SwipeRefreshLayout, to typed references for
 * nine of its child views. Both inflate overloads inflate without attaching, optionally add the
 * root to a parent, and then call bind. bind looks up each child id in turn beneath the root,
 * reporting the first absent one through a NullPointerException that names it. The root is not
 * looked up; it is cast and stored twice, once as the root and once as swProgress.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentClassFundDashboardBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout because bind casts the passed view to that class; a root of
   * another class throws ClassCastException only after all nine child lookups succeed.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView classFundBalanceText;

  @NonNull
  public final MaterialCardView classFundContainer;

  @NonNull
  public final TextView classFundDeactivateStateText;

  @NonNull
  public final TextView classFundHintText;

  @NonNull
  public final ImageView classFundIcon;

  @NonNull
  public final TextView classFundTitleText;

  /**
   * The camel-cased field maps to an underscore id, so renaming the id means editing the lookup in
   * bind, not just this field.
   */
  @NonNull
  public final LinearLayout llDashboard;

  @NonNull
  public final MaterialCardView paymentHistoryContainer;

  @NonNull
  public final ImageView paymentHistoryIcon;

  /**
   * Holds the same object as the root, so calls on swProgress and on getRoot() act on one view.
   */
  @NonNull
  public final SwipeRefreshLayout swProgress;

  private FragmentClassFundDashboardBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView classFundBalanceText, @NonNull MaterialCardView classFundContainer,
      @NonNull TextView classFundDeactivateStateText, @NonNull TextView classFundHintText,
      @NonNull ImageView classFundIcon, @NonNull TextView classFundTitleText,
      @NonNull LinearLayout llDashboard, @NonNull MaterialCardView paymentHistoryContainer,
      @NonNull ImageView paymentHistoryIcon, @NonNull SwipeRefreshLayout swProgress) {
    this.rootView = rootView;
    this.classFundBalanceText = classFundBalanceText;
    this.classFundContainer = classFundContainer;
    this.classFundDeactivateStateText = classFundDeactivateStateText;
    this.classFundHintText = classFundHintText;
    this.classFundIcon = classFundIcon;
    this.classFundTitleText = classFundTitleText;
    this.llDashboard = llDashboard;
    this.paymentHistoryContainer = paymentHistoryContainer;
    this.paymentHistoryIcon = paymentHistoryIcon;
    this.swProgress = swProgress;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassFundDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; with true, bind
    // would cast parent to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_class_fund_dashboard, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassFundDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // findChildViewById returns null for an absent id; a view of the wrong class under this id
      // throws ClassCastException at the assignment instead.
      id = R.id.classFundBalanceText;
      TextView classFundBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (classFundBalanceText == null) {
        break missingId;
      }

      id = R.id.classFundContainer;
      MaterialCardView classFundContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundContainer == null) {
        break missingId;
      }

      id = R.id.classFundDeactivateStateText;
      TextView classFundDeactivateStateText = ViewBindings.findChildViewById(rootView, id);
      if (classFundDeactivateStateText == null) {
        break missingId;
      }

      id = R.id.classFundHintText;
      TextView classFundHintText = ViewBindings.findChildViewById(rootView, id);
      if (classFundHintText == null) {
        break missingId;
      }

      id = R.id.classFundIcon;
      ImageView classFundIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundIcon == null) {
        break missingId;
      }

      id = R.id.classFundTitleText;
      TextView classFundTitleText = ViewBindings.findChildViewById(rootView, id);
      if (classFundTitleText == null) {
        break missingId;
      }

      // The resource name keeps its underscore while the field is camel-cased. A missing view is
      // reported as "com.renvirix:id/ll_dashboard".
      id = R.id.ll_dashboard;
      LinearLayout llDashboard = ViewBindings.findChildViewById(rootView, id);
      if (llDashboard == null) {
        break missingId;
      }

      id = R.id.paymentHistoryContainer;
      MaterialCardView paymentHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryContainer == null) {
        break missingId;
      }

      id = R.id.paymentHistoryIcon;
      ImageView paymentHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryIcon == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id search, so swProgress never triggers a
      // missing-view exception; only a wrong root class can fail here.
      SwipeRefreshLayout swProgress = (SwipeRefreshLayout) rootView;

      return new FragmentClassFundDashboardBinding((SwipeRefreshLayout) rootView,
          classFundBalanceText, classFundContainer, classFundDeactivateStateText, classFundHintText,
          classFundIcon, classFundTitleText, llDashboard, paymentHistoryContainer,
          paymentHistoryIcon, swProgress);
    }
    // Reached only via a break. For example, it yields "com.renvirix:id/paymentHistoryIcon"
    // when that icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; a catch for a missing view must use this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
