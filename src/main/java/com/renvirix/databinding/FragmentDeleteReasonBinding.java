/*
 * Binds the fragment_delete_reason layout, whose root is a NestedScrollView, to ten child views:
 * text views, a button, an image button, an image, a frame, an app bar and the custom spinner and
 * edit text types. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up every child by id and either returns a fully populated instance or throws on the first id it
 * cannot find. The fields are public and final, so callers read them directly and they never
 * change after binding.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.presentation.view.CustomSpinner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDeleteReasonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a TextView, so only TextView members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CustomSpinner csReasonSelector;

  @NonNull
  public final CustomEditText etReason;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as AppBarLayout, so toolbar-specific calls need a lookup inside this container.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Eleven arguments in the same order as the fields; only bind calls this, after all ten children
   * were found.
   */
  private FragmentDeleteReasonBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCancel, @NonNull MaterialButton btnContinue,
      @NonNull CustomSpinner csReasonSelector, @NonNull CustomEditText etReason,
      @NonNull FrameLayout flProgress, @NonNull ImageButton ibClose, @NonNull ImageView ivImage,
      @NonNull AppBarLayout toolbar, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.csReasonSelector = csReasonSelector;
    this.etReason = etReason;
    this.flProgress = flProgress;
    this.ibClose = ibClose;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that attaching happens only through the addView call
    // below; with attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.fragment_delete_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. A break therefore leaves it holding the id that
    // failed; for example, if et_reason is absent, the three earlier views are found and id holds
    // R.id.et_reason.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cs_reason_selector;
      CustomSpinner csReasonSelector = ViewBindings.findChildViewById(rootView, id);
      if (csReasonSelector == null) {
        break missingId;
      }

      id = R.id.et_reason;
      CustomEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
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

      id = R.id.tv_description;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new FragmentDeleteReasonBinding((NestedScrollView) rootView, btnCancel, btnContinue,
          csReasonSelector, etReason, flProgress, ibClose, ivImage, toolbar, tvDescription,
          tvTitle);
    }
    // The id saved before the failing lookup becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
