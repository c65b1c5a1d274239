/*
 * Binds the confirm-deletion layout to typed view references. `inflate` loads
 * `R.layout.fragment_confirm_deletion` and passes the root to `bind`. `bind` looks up each
 * required descendant by id, then either builds the holder or throws, naming the first id it could
 * not find. Because the constructor is private, a holder exists only after every lookup has
 * succeeded, so none of its view fields is null. Callers use the public final fields for the child
 * views and `getRoot` for the scroll view at the top.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentConfirmDeletionBinding implements ViewBinding {
  /**
   * Typed as `NestedScrollView` because `bind` casts the inflated root to that class, so `getRoot`
   * can return it without a cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnDeleteAcc;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CustomEditText etConfirmEmail;

  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView secondDescription;

  @NonNull
  public final LinearLayout theresianumView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialTextView tvBottomDescription;

  @NonNull
  public final TextView tvDisconnectFromAllSchools;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so `bind` is the only way to get an instance, and it passes only lookups that came
   * back non-null; the constructor just stores them.
   */
  private FragmentConfirmDeletionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnDeleteAcc, @NonNull CardView cardView,
      @NonNull CustomEditText etConfirmEmail, @NonNull CustomEditText etConfirmPassword,
      @NonNull FrameLayout flProgress, @NonNull ImageButton ibClose, @NonNull ImageView ivImage,
      @NonNull TextView secondDescription, @NonNull LinearLayout theresianumView,
      @NonNull AppBarLayout toolbar, @NonNull MaterialTextView tvBottomDescription,
      @NonNull TextView tvDisconnectFromAllSchools, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteAcc = btnDeleteAcc;
    this.cardView = cardView;
    this.etConfirmEmail = etConfirmEmail;
    this.etConfirmPassword = etConfirmPassword;
    this.flProgress = flProgress;
    this.ibClose = ibClose;
    this.ivImage = ivImage;
    this.secondDescription = secondDescription;
    this.theresianumView = theresianumView;
    this.toolbar = toolbar;
    this.tvBottomDescription = tvBottomDescription;
    this.tvDisconnectFromAllSchools = tvDisconnectFromAllSchools;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root instance on every call; this is the view to place in the hierarchy, and
   * all the fields point into its subtree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the caller must attach the view itself.
   */
  @NonNull
  public static FragmentConfirmDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false even when attaching, because `LayoutInflater` would then return
    // the parent instead of the layout root that `bind` needs. Passing `parent` still lets the
    // root's layout params be built for it.
    View root = inflater.inflate(R.layout.fragment_confirm_deletion, parent, false);
    // When `attachToParent` is true, `parent` must be non-null. The view is added before `bind`
    // runs, so if a required id is absent the root remains in `parent` while the exception
    // propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id. The root itself must be a
   * `NestedScrollView`, or the cast in the return throws `ClassCastException`.
   */
  @NonNull
  public static FragmentConfirmDeletionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if `btn_cancel`, `btn_delete_acc` and `cardView` resolve but `et_confirm_email`
    // does not, the break leaves `id` equal to `R.id.et_confirm_email`, and none of the later
    // lookups run.
    missingId: {
      id = R.id.btn_cancel;
      // `findChildViewById` searches below `rootView` and returns null when no view has the id.
      // The result is cast by assignment, so a view of another class with this id fails here with
      // `ClassCastException`.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_acc;
      MaterialButton btnDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAcc == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et_confirm_email;
      CustomEditText etConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmEmail == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      CustomEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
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

      id = R.id.second_description;
      TextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.theresianum_view;
      LinearLayout theresianumView = ViewBindings.findChildViewById(rootView, id);
      if (theresianumView == null) {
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

      id = R.id.tv_disconnect_from_all_schools;
      TextView tvDisconnectFromAllSchools = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectFromAllSchools == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null; the arguments follow the
      // constructor's parameter order.
      return new FragmentConfirmDeletionBinding((NestedScrollView) rootView, btnCancel, btnDeleteAcc,
          cardView, etConfirmEmail, etConfirmPassword, flProgress, ibClose, ivImage,
          secondDescription, theresianumView, toolbar, tvBottomDescription, tvDisconnectFromAllSchools,
          tvTitle);
    }
    // `getResourceName` turns the int id into its package:type/entry name so the message is
    // readable. It throws `Resources.NotFoundException` if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
