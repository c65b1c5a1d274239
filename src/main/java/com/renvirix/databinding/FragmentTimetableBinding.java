/*
 * Binds the timetable screen: a LinearLayout root containing title and class-name texts, several
 * image views, a refreshable timetable list and empty-state views, each exposed as a typed final
 * field. inflate builds the tree and passes it to bind, which searches for all fifteen children
 * under the root in a fixed order. An instance exists only when every lookup succeeded, so no
 * field is null. Otherwise the first missing id ends bind with an exception that names it.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentTimetableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyStateTimetable;

  @NonNull
  public final FrameLayout flEmptyState;

  /**
   * Despite its name, this is a child found by id, not the binding's root; getRoot() returns the
   * outer LinearLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivActionCloseTimetable;

  @NonNull
  public final ImageView ivChooseTimetable;

  @NonNull
  public final ImageView ivEmptyStateTimetable;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llSubtitleTimetable;

  @NonNull
  public final RecyclerView rvTimetable;

  /**
   * A descendant looked up by id rather than the root, so getRoot() and this field are different
   * views.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefreshTimetable;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvEmptyStateTimetable;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class under v_choose_timetable without a
   * narrowing cast.
   */
  @NonNull
  public final View vChooseTimetable;

  /**
   * Private; only bind calls it, after all fifteen lookups returned non-null views.
   */
  private FragmentTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEmptyStateTimetable, @NonNull FrameLayout flEmptyState,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivActionCloseTimetable,
      @NonNull ImageView ivChooseTimetable, @NonNull ImageView ivEmptyStateTimetable,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSettings,
      @NonNull LinearLayout llSubtitleTimetable, @NonNull RecyclerView rvTimetable,
      @NonNull SwipeRefreshLayout srlRefreshTimetable, @NonNull TextView tvClassName,
      @NonNull TextView tvEmptyStateTimetable, @NonNull TextView tvTitle, @NonNull View vChooseTimetable) {
    this.rootView = rootView;
    this.clEmptyStateTimetable = clEmptyStateTimetable;
    this.flEmptyState = flEmptyState;
    this.flRoot = flRoot;
    this.ivActionCloseTimetable = ivActionCloseTimetable;
    this.ivChooseTimetable = ivChooseTimetable;
    this.ivEmptyStateTimetable = ivEmptyStateTimetable;
    this.ivRefresh = ivRefresh;
    this.ivSettings = ivSettings;
    this.llSubtitleTimetable = llSubtitleTimetable;
    this.rvTimetable = rvTimetable;
    this.srlRefreshTimetable = srlRefreshTimetable;
    this.tvClassName = tvClassName;
    this.tvEmptyStateTimetable = tvEmptyStateTimetable;
    this.tvTitle = tvTitle;
    this.vChooseTimetable = vChooseTimetable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent only supplies layout params. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id naming the view that was absent. For
    // example, a layout missing iv_refresh passes six checks and stops at the seventh with id
    // equal to R.id.iv_refresh.
    missingId: {
      id = R.id.cl_empty_state_timetable;
      ConstraintLayout clEmptyStateTimetable = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyStateTimetable == null) {
        break missingId;
      }

      id = R.id.fl_empty_state;
      FrameLayout flEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyState == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_action_close_timetable;
      // The generic lookup casts on assignment, so a view of a different class under this id
      // throws ClassCastException instead of breaking to the missing-id path.
      ImageView ivActionCloseTimetable = ViewBindings.findChildViewById(rootView, id);
      if (ivActionCloseTimetable == null) {
        break missingId;
      }

      id = R.id.iv_choose_timetable;
      ImageView ivChooseTimetable = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseTimetable == null) {
        break missingId;
      }

      id = R.id.iv_empty_state_timetable;
      ImageView ivEmptyStateTimetable = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyStateTimetable == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_timetable;
      LinearLayout llSubtitleTimetable = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleTimetable == null) {
        break missingId;
      }

      id = R.id.rv_timetable;
      RecyclerView rvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (rvTimetable == null) {
        break missingId;
      }

      id = R.id.srl_refresh_timetable;
      SwipeRefreshLayout srlRefreshTimetable = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshTimetable == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_empty_state_timetable;
      TextView tvEmptyStateTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateTimetable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_choose_timetable;
      // No narrowing here, so only absence, not view class, can fail this step.
      View vChooseTimetable = ViewBindings.findChildViewById(rootView, id);
      if (vChooseTimetable == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; another type throws
      // ClassCastException.
      return new FragmentTimetableBinding((LinearLayout) rootView, clEmptyStateTimetable,
          flEmptyState, flRoot, ivActionCloseTimetable, ivChooseTimetable, ivEmptyStateTimetable,
          ivRefresh, ivSettings, llSubtitleTimetable, rvTimetable, srlRefreshTimetable,
          tvClassName, tvEmptyStateTimetable, tvTitle, vChooseTimetable);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // identifies the view; it runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
