/*
 * Binds the select-school screen layout to an object exposing its button, search area, toolbar and
 * text views as final typed fields. inflate loads the layout, optionally adds it to a parent, then
 * passes the root to bind. bind finds every required child by id and either builds the object
 * through the private constructor or throws, naming the first child it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSsoSelectSchoolBinding implements ViewBinding {

  /**
   * Root of the hierarchy, returned by getRoot. It is non-null only because bind casts its
   * argument to ConstraintLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectSchool;

  private FragmentSsoSelectSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout clSearch,
      @NonNull ImageView ivSearch, @NonNull MaterialToolbar toolbar, @NonNull TextView tvSearch,
      @NonNull TextView tvSelectSchool) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clSearch = clSearch;
    this.ivSearch = ivSearch;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
    this.tvSelectSchool = tvSelectSchool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoSelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The view is added only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sso_select_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoSelectSchoolBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null, so if both
    // cl_search and toolbar were absent only cl_search would be reported.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to the declared type on assignment, so a different widget class under
      // this id throws ClassCastException instead of reaching the missing-id message.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_select_school;
      TextView tvSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSchool == null) {
        break missingId;
      }

      return new FragmentSsoSelectSchoolBinding((ConstraintLayout) rootView, btnContinue, clSearch,
          ivSearch, toolbar, tvSearch, tvSelectSchool);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, a missing
    // tv_search yields a message ending in id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
