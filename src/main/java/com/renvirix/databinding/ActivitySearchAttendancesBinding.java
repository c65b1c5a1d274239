/*
 * Binds the activity_search_attendances layout, exposing a ConstraintLayout, a CustomSearchView, a
 * FrameLayout, an ImageButton, a RecyclerView, a SwipeRefreshLayout and a TextView found beneath
 * its ConstraintLayout root. inflate builds the tree and hands it to bind, which checks the seven
 * children in a fixed order and constructs the holder only when all are present. The ids
 * cl_toolbar, csv_search, ib_back, srl_refresh_search_result and tv_empty_search also appear in
 * ActivitySearchConversationsBinding. This layout adds fl_progress and uses rv_pupil_attendance as
 * its list.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class ActivitySearchAttendancesBinding implements ViewBinding {
  /**
   * Root of the tree given to bind. Unlike the other ConstraintLayout, clToolbar, it is not looked
   * up but cast from the argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final CustomSearchView csvSearch;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvPupilAttendance;

  @NonNull
  public final SwipeRefreshLayout srlRefreshSearchResult;

  @NonNull
  public final TextView tvEmptySearch;

  private ActivitySearchAttendancesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull CustomSearchView csvSearch,
      @NonNull FrameLayout flProgress, @NonNull ImageButton ibBack,
      @NonNull RecyclerView rvPupilAttendance, @NonNull SwipeRefreshLayout srlRefreshSearchResult,
      @NonNull TextView tvEmptySearch) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.csvSearch = csvSearch;
    this.flProgress = flProgress;
    this.ibBack = ibBack;
    this.rvPupilAttendance = rvPupilAttendance;
    this.srlRefreshSearchResult = srlRefreshSearchResult;
    this.tvEmptySearch = tvEmptySearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAttendancesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAttendancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so bind always receives the layout's own root; attaching
    // with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_attendances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAttendancesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null ends the block, so at most
      // one missing id is ever reported.
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.csv_search;
      CustomSearchView csvSearch = ViewBindings.findChildViewById(rootView, id);
      if (csvSearch == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_pupil_attendance;
      RecyclerView rvPupilAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvPupilAttendance == null) {
        break missingId;
      }

      id = R.id.srl_refresh_search_result;
      SwipeRefreshLayout srlRefreshSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      // The root cast happens only here, after all seven lookups, so a root that is not a
      // ConstraintLayout is detected last.
      return new ActivitySearchAttendancesBinding((ConstraintLayout) rootView, clToolbar, csvSearch,
          flProgress, ibBack, rvPupilAttendance, srlRefreshSearchResult, tvEmptySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
