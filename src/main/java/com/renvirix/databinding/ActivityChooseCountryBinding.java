/*
 * Binds the activity_choose_country layout, exposing its list, its pull-to-refresh container and
 * its toolbar as final fields. inflate creates the view tree and passes it to bind, which looks up
 * the three children in order and builds the binding only if all of them exist. Otherwise bind
 * throws, naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityChooseCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final SwipeRefreshLayout srlRefreshCountries;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private ActivityChooseCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCountries, @NonNull SwipeRefreshLayout srlRefreshCountries,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvCountries = rvCountries;
    this.srlRefreshCountries = srlRefreshCountries;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters here; attaching, if asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // The three lookups run in this order; a missing list is reported even if the toolbar is
    // missing too.
    missingId: {
      id = R.id.rv_countries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.srl_refresh_countries;
      SwipeRefreshLayout srlRefreshCountries = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshCountries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with a ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityChooseCountryBinding((ConstraintLayout) rootView, rvCountries,
          srlRefreshCountries, toolbar);
    }
    // id is the last value set before the break, so it names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
