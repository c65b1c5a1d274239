/*
 * Binds fragment_school_info_item_attachments, rooted in a ConstraintLayout, to seven typed child
 * views. Callers get an instance either from an inflate overload, which inflates the layout and
 * forwards the root to bind, or from bind directly on an existing tree. bind checks the children
 * in a fixed order and creates the object only when none is missing. The first absent child raises
 * a NullPointerException with its resource name, and no partial binding is returned.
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
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSchoolInfoItemAttachmentsBinding implements ViewBinding {
  /**
   * Only exposed via getRoot; it must be a ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlRefreshItems;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentSchoolInfoItemAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageButton ibClose, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout srlRefreshItems, @NonNull AppBarLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.fragmentContainer = fragmentContainer;
    this.ibClose = ibClose;
    this.rvItems = rvItems;
    this.srlRefreshItems = srlRefreshItems;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInfoItemAttachmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the new root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInfoItemAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root; passing parent still lets it
    // build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_school_info_item_attachments, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInfoItemAttachmentsBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's ID.
    int id;
    missingId: {
      // Earlier IDs win when reporting: with fl_progress and tv_title both missing, only
      // fl_progress is named.
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.srl_refresh_items;
      SwipeRefreshLayout srlRefreshItems = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same R.id.toolbar that is a MaterialToolbar in the school info layout is an
      // AppBarLayout here.
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded, so every field passed to the constructor is
      // non-null.
      return new FragmentSchoolInfoItemAttachmentsBinding((ConstraintLayout) rootView, flProgress,
          fragmentContainer, ibClose, rvItems, srlRefreshItems, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
