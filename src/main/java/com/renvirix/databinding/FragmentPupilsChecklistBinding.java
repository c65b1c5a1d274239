/*
 * Binds the fragment_pupils_checklist layout, rooted in a ConstraintLayout, to eight typed views,
 * among them a RecyclerView, a SwipeRefreshLayout and a FloatingActionButton. The inflate
 * overloads create the tree without letting the inflater attach it, add it to the parent only on
 * request, and delegate to bind. bind resolves the children one id at a time. It returns a binding
 * only when all are present; otherwise it throws with the name of the first missing id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from; a new tree needs a new bind call.
 */
public final class FragmentPupilsChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarBanner;

  @NonNull
  public final ConstraintLayout clCreateChecklistHint;

  @NonNull
  public final FloatingActionButton fabCreateChecklist;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivIconCheck;

  @NonNull
  public final RecyclerView rvChecklists;

  @NonNull
  public final SwipeRefreshLayout srlRefreshChecklists;

  @NonNull
  public final TextView tvHintMessage;

  private FragmentPupilsChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarBanner, @NonNull ConstraintLayout clCreateChecklistHint,
      @NonNull FloatingActionButton fabCreateChecklist, @NonNull LinearLayout header,
      @NonNull ImageView ivIconCheck, @NonNull RecyclerView rvChecklists,
      @NonNull SwipeRefreshLayout srlRefreshChecklists, @NonNull TextView tvHintMessage) {
    this.rootView = rootView;
    this.appBarBanner = appBarBanner;
    this.clCreateChecklistHint = clCreateChecklistHint;
    this.fabCreateChecklist = fabCreateChecklist;
    this.header = header;
    this.ivIconCheck = ivIconCheck;
    this.rvChecklists = rvChecklists;
    this.srlRefreshChecklists = srlRefreshChecklists;
    this.tvHintMessage = tvHintMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilsChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilsChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Passing true would make
    // the inflater return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_pupils_checklist, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilsChecklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The single label lets each failed lookup jump straight to the error path without nesting.
    // For example, if the header LinearLayout is missing, the first three lookups succeed, id is
    // left at R.id.header, and the remaining four are never tried.
    missingId: {
      id = R.id.app_bar_banner;
      AppBarLayout appBarBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.cl_create_checklist_hint;
      ConstraintLayout clCreateChecklistHint = ViewBindings.findChildViewById(rootView, id);
      if (clCreateChecklistHint == null) {
        break missingId;
      }

      id = R.id.fab_create_checklist;
      FloatingActionButton fabCreateChecklist = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateChecklist == null) {
        break missingId;
      }

      id = R.id.header;
      // findChildViewById takes its return type from the variable. A view that has this id but a
      // different class fails with ClassCastException at the assignment, not with the missing-view
      // exception.
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_icon_check;
      ImageView ivIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCheck == null) {
        break missingId;
      }

      id = R.id.rv_checklists;
      RecyclerView rvChecklists = ViewBindings.findChildViewById(rootView, id);
      if (rvChecklists == null) {
        break missingId;
      }

      id = R.id.srl_refresh_checklists;
      SwipeRefreshLayout srlRefreshChecklists = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshChecklists == null) {
        break missingId;
      }

      id = R.id.tv_hint_message;
      TextView tvHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentPupilsChecklistBinding((ConstraintLayout) rootView, appBarBanner,
          clCreateChecklistHint, fabCreateChecklist, header, ivIconCheck, rvChecklists,
          srlRefreshChecklists, tvHintMessage);
    }
    // The name is looked up only on failure, so the success path does no resource access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
