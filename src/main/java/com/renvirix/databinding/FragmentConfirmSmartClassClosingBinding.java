/*
 * Binds the smart-class-closing confirmation layout to typed references to its cancel and confirm
 * controls, progress frame, close button, image, app bar and texts. `inflate` loads
 * `R.layout.fragment_confirm_smart_class_closing` and passes the root to `bind`. `bind` resolves
 * each id in order and builds the holder only if every view is found. Otherwise it throws, naming
 * the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentConfirmSmartClassClosingBinding implements ViewBinding {
  /**
   * Kept as `LinearLayout` because `bind` casts the root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnDeleteAcc;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialTextView tvBottomDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only `bind` constructs instances, and it does so solely after every lookup has returned a
   * view.
   */
  private FragmentConfirmSmartClassClosingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnDeleteAcc,
      @NonNull FrameLayout flProgress, @NonNull ImageButton ibClose, @NonNull ImageView ivImage,
      @NonNull AppBarLayout toolbar, @NonNull MaterialTextView tvBottomDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteAcc = btnDeleteAcc;
    this.flProgress = flProgress;
    this.ibClose = ibClose;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvBottomDescription = tvBottomDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Always returns the same root under which every bound field lives.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentConfirmSmartClassClosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSmartClassClosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, because `LayoutInflater` would then return `parent`; the
    // layout root is needed for `bind`.
    View root = inflater.inflate(R.layout.fragment_confirm_smart_class_closing, parent, false);
    // `parent` must be non-null when this is true. Adding happens before binding, so a `bind`
    // failure leaves the root inside `parent`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * `rootView` must be a `LinearLayout` and hold every required id in its subtree. A wrong class
   * either at the root or under an id ends in `ClassCastException`.
   */
  @NonNull
  public static FragmentConfirmSmartClassClosingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if `btn_cancel` is found but `btn_delete_acc` is not, the break happens with `id`
    // equal to `R.id.btn_delete_acc`, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_acc;
      MaterialButton btnDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAcc == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_description;
      MaterialTextView tvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null views, passed in constructor order.
      return new FragmentConfirmSmartClassClosingBinding((LinearLayout) rootView, btnCancel,
          btnDeleteAcc, flProgress, ibClose, ivImage, toolbar, tvBottomDescription, tvTitle);
    }
    // Turns the failing id into its package:type/entry name for the message. An id not defined in
    // these resources makes `getResourceName` throw `Resources.NotFoundException` first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
