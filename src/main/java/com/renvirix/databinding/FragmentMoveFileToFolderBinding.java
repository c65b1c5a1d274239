/*
 * Binds the fragment_move_file_to_folder layout to typed fields. inflate builds the view tree, and
 * bind checks ten descendants by id in a fixed order before the private constructor stores them.
 * One descendant is an included layout. bind wraps it with ItemBannerPurpleFailureBinding.bind, so
 * the instance holds that nested binding object in place of the raw view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentMoveFileToFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnItemMoveTo;

  /**
   * Typed only as View, so bind checks that something with this id exists but not what kind of
   * view it is.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flProgressLayout;

  /**
   * Holds a nested binding object that bind builds from the included layout's root view; it is not
   * a view itself.
   */
  @NonNull
  public final ItemBannerPurpleFailureBinding itemBannerPurpleFailure;

  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final RecyclerView rvFolders;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private FragmentMoveFileToFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnItemMoveTo, @NonNull View divider,
      @NonNull FrameLayout flProgressLayout,
      @NonNull ItemBannerPurpleFailureBinding itemBannerPurpleFailure, @NonNull ImageView ivHintIcon,
      @NonNull LinearLayout llEmptyState, @NonNull RecyclerView rvFolders,
      @NonNull TextView textView6, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnItemMoveTo = btnItemMoveTo;
    this.divider = divider;
    this.flProgressLayout = flProgressLayout;
    this.itemBannerPurpleFailure = itemBannerPurpleFailure;
    this.ivHintIcon = ivHintIcon;
    this.llEmptyState = llEmptyState;
    this.rvFolders = rvFolders;
    this.textView6 = textView6;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveFileToFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveFileToFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // while still returning the layout root itself.
    View root = inflater.inflate(R.layout.fragment_move_file_to_folder, parent, false);
    // A null parent with attachToParent true fails here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveFileToFolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // The first null lookup leaves id at that view's resource id and exits the block to the throw
    // below. If all ten views are found, the method returns from inside the block.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_item_move_to;
      MaterialButton btnItemMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMoveTo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.item_banner_purple_failure;
      // Found first as a plain View, so its null check and error message work the same way as for
      // the other children.
      View itemBannerPurpleFailure = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerPurpleFailure == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups, so anything that this bind call throws
      // surfaces before ivHintIcon is looked up.
      ItemBannerPurpleFailureBinding binding_itemBannerPurpleFailure = ItemBannerPurpleFailureBinding.bind(itemBannerPurpleFailure);

      id = R.id.iv_hint_icon;
      ImageView ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.rv_folders;
      RecyclerView rvFolders = ViewBindings.findChildViewById(rootView, id);
      if (rvFolders == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other root type raises
      // ClassCastException rather than the missing-view message.
      return new FragmentMoveFileToFolderBinding((ConstraintLayout) rootView, btnCancel,
          btnItemMoveTo, divider, flProgressLayout, binding_itemBannerPurpleFailure, ivHintIcon,
          llEmptyState, rvFolders, textView6, toolbar);
    }
    // Turns the last tried id into its package:type/entry name; for example, the name ends in
    // id/rv_folders when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
