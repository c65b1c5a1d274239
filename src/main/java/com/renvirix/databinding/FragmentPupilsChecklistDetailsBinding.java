/*
 * Binds the fragment_pupils_checklist_details layout: a CoordinatorLayout holding a collapsing app
 * bar, a toolbar, a refreshable list and several text views. inflate builds the tree detached,
 * attaches it only when asked, and then calls bind. bind looks up the children in order and stops
 * at the first missing one, throwing with its resource name. Unlike the other fields, clContainer
 * is not searched for but taken from the root itself, so the binding holds that view twice.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * All eleven public fields are non-null once constructed, because bind builds an instance only
 * after every lookup has succeeded.
 */
public final class FragmentPupilsChecklistDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablPupilsChecklistDetailsAppBar;

  /**
   * Same object as rootView, so changes made through it also affect the view getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CollapsingToolbarLayout ctlPupilsDetailsCollapsingToolbar;

  @NonNull
  public final RecyclerView rvChecklistPupils;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  @NonNull
  public final MaterialToolbar tbPupilsDetailsToolbar;

  @NonNull
  public final TextView tvLastEdited;

  @NonNull
  public final TextView tvMarkedNamesAreNotShown;

  @NonNull
  public final TextView tvSharedMode;

  @NonNull
  public final TextView tvTitle;

  private FragmentPupilsChecklistDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablPupilsChecklistDetailsAppBar,
      @NonNull CoordinatorLayout clContainer, @NonNull ConstraintLayout clHeader,
      @NonNull CollapsingToolbarLayout ctlPupilsDetailsCollapsingToolbar,
      @NonNull RecyclerView rvChecklistPupils, @NonNull SwipeRefreshLayout swRefresh,
      @NonNull MaterialToolbar tbPupilsDetailsToolbar, @NonNull TextView tvLastEdited,
      @NonNull TextView tvMarkedNamesAreNotShown, @NonNull TextView tvSharedMode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ablPupilsChecklistDetailsAppBar = ablPupilsChecklistDetailsAppBar;
    this.clContainer = clContainer;
    this.clHeader = clHeader;
    this.ctlPupilsDetailsCollapsingToolbar = ctlPupilsDetailsCollapsingToolbar;
    this.rvChecklistPupils = rvChecklistPupils;
    this.swRefresh = swRefresh;
    this.tbPupilsDetailsToolbar = tbPupilsDetailsToolbar;
    this.tvLastEdited = tvLastEdited;
    this.tvMarkedNamesAreNotShown = tvMarkedNamesAreNotShown;
    this.tvSharedMode = tvSharedMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilsChecklistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsChecklistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the root, not the parent, so the inflater never attaches; a parent, if given,
    // only shapes layout parameters.
    View root = inflater.inflate(R.layout.fragment_pupils_checklist_details, parent, false);
    if (attachToParent) {
      // attachToParent true is allowed only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsChecklistDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup leaves id at the view just tried. For example, when
    // abl_pupils_checklist_details_app_bar, cl_header and ctl_pupils_details_collapsing_toolbar
    // exist but rv_checklist_pupils does not, control leaves the block with id equal to
    // R.id.rv_checklist_pupils.
    missingId: {
      id = R.id.abl_pupils_checklist_details_app_bar;
      AppBarLayout ablPupilsChecklistDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ablPupilsChecklistDetailsAppBar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id would never be found;
      // the root is cast directly instead. A root of another type throws ClassCastException here,
      // before any later lookup, and id plays no part in that failure.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ctl_pupils_details_collapsing_toolbar;
      CollapsingToolbarLayout ctlPupilsDetailsCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlPupilsDetailsCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.rv_checklist_pupils;
      RecyclerView rvChecklistPupils = ViewBindings.findChildViewById(rootView, id);
      if (rvChecklistPupils == null) {
        break missingId;
      }

      id = R.id.sw_refresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      id = R.id.tb_pupils_details_toolbar;
      MaterialToolbar tbPupilsDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbPupilsDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.tv_last_edited;
      TextView tvLastEdited = ViewBindings.findChildViewById(rootView, id);
      if (tvLastEdited == null) {
        break missingId;
      }

      id = R.id.tv_marked_names_are_not_shown;
      TextView tvMarkedNamesAreNotShown = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedNamesAreNotShown == null) {
        break missingId;
      }

      id = R.id.tv_shared_mode;
      TextView tvSharedMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedMode == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when every earlier view exists.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPupilsChecklistDetailsBinding((CoordinatorLayout) rootView,
          ablPupilsChecklistDetailsAppBar, clContainer, clHeader,
          ctlPupilsDetailsCollapsingToolbar, rvChecklistPupils, swRefresh, tbPupilsDetailsToolbar,
          tvLastEdited, tvMarkedNamesAreNotShown, tvSharedMode, tvTitle);
    }
    // Only a missing child leads here; a failed cast of the root never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
