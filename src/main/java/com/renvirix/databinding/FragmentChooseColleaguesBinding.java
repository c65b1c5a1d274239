/*
 * Binds the choose-colleagues layout into one object whose public final fields expose its views.
 * These are an app bar, a toolbar, a save button, a divider, a filter label, a recipients
 * RecyclerView, a swipe-refresh layout, a placeholder layout, an empty-state image and two text
 * views. Both inflate overloads lead into bind, which finds the eleven child views in a fixed
 * order and builds the binding only when all are present; one missing view aborts the whole
 * binding with an exception. The fields are final and assigned once in the private constructor, so
 * the references stay fixed for the life of the binding.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentChooseColleaguesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abToolbar;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Typed as plain View, so callers get only the base View API for the divider, and bind accepts
   * any view type under that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView filterAll;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView recipientsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvHint;

  private FragmentChooseColleaguesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abToolbar, @NonNull MaterialButton btnSave, @NonNull View divider,
      @NonNull TextView filterAll, @NonNull ImageView ivEmptyState,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView recipientsList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar topAppBar,
      @NonNull TextView tvEmptyText, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.abToolbar = abToolbar;
    this.btnSave = btnSave;
    this.divider = divider;
    this.filterAll = filterAll;
    this.ivEmptyState = ivEmptyState;
    this.llPlaceholder = llPlaceholder;
    this.recipientsList = recipientsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topAppBar = topAppBar;
    this.tvEmptyText = tvEmptyText;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseColleaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseColleaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it derive layout params
    // for the root from that container, and attaching is done separately below only when asked.
    View root = inflater.inflate(R.layout.fragment_choose_colleagues, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, since parent is
    // dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseColleaguesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the next identifier in id and then searches the children of rootView for
    // it; a null result breaks out of the labeled block with id left on that identifier. For
    // example, with ab_toolbar, btn_save and divider present but filter_all absent, the fourth
    // step breaks. The last seven views are never looked up, and the message names the resource of
    // filter_all.
    missingId: {
      id = R.id.ab_toolbar;
      AppBarLayout abToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abToolbar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_all;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = ViewBindings.findChildViewById(rootView, id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Only this return leaves the block normally. The cast of the root to ConstraintLayout is
      // unchecked and throws ClassCastException if the layout's root is another type.
      return new FragmentChooseColleaguesBinding((ConstraintLayout) rootView, abToolbar, btnSave,
          divider, filterAll, ivEmptyState, llPlaceholder, recipientsList, swipeRefreshLayout,
          topAppBar, tvEmptyText, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
