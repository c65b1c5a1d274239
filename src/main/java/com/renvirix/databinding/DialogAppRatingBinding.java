/*
 * Binds the dialog_app_rating layout: it looks up fifteen required child views by id and holds
 * them as public final fields beside the private LinearLayout root. Both inflate overloads go
 * through bind, the only caller of the private constructor, so an instance exists only after every
 * lookup has succeeded. The children include the ImageViews iv_bad, iv_good, iv_great and iv_ok,
 * the groups vg_negative, vg_positive and vg_reaction, several text buttons, an input field and a
 * progress bar. This class sets no listeners or state on them.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogAppRatingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNever;

  @NonNull
  public final TextView btnRateNow;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivGreat;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vgNegative;

  @NonNull
  public final LinearLayout vgPositive;

  @NonNull
  public final LinearLayout vgReaction;

  /**
   * Takes views that bind has already found and checked; it does no lookups of its own.
   */
  private DialogAppRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView btnClose, @NonNull TextView btnNever, @NonNull TextView btnRateNow,
      @NonNull TextView btnSubmit, @NonNull TextInputEditText etText, @NonNull ImageView ivBad,
      @NonNull ImageView ivGood, @NonNull ImageView ivGreat, @NonNull ImageView ivOk,
      @NonNull ImageView ivSuccess, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout vgNegative, @NonNull LinearLayout vgPositive,
      @NonNull LinearLayout vgReaction) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnNever = btnNever;
    this.btnRateNow = btnRateNow;
    this.btnSubmit = btnSubmit;
    this.etText = etText;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivGreat = ivGreat;
    this.ivOk = ivOk;
    this.ivSuccess = ivSuccess;
    this.progressBar = progressBar;
    this.vgNegative = vgNegative;
    this.vgPositive = vgPositive;
    this.vgReaction = vgReaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToRoot is true, inflate returns the parent rather than the new view, so false is
    // passed and addView is called separately; a true attachToParent then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // the return inside the block is the only exit without an exception.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView's children, never rootView itself, and returns
      // null when nothing has the id; a found view of another class fails this assignment with a
      // ClassCastException.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_never;
      TextView btnNever = ViewBindings.findChildViewById(rootView, id);
      if (btnNever == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      TextView btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_great;
      ImageView ivGreat = ViewBindings.findChildViewById(rootView, id);
      if (ivGreat == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vg_negative;
      LinearLayout vgNegative = ViewBindings.findChildViewById(rootView, id);
      if (vgNegative == null) {
        break missingId;
      }

      id = R.id.vg_positive;
      LinearLayout vgPositive = ViewBindings.findChildViewById(rootView, id);
      if (vgPositive == null) {
        break missingId;
      }

      // The order only decides which id is reported: if both iv_ok and vg_reaction were absent,
      // the message would name iv_ok.
      id = R.id.vg_reaction;
      LinearLayout vgReaction = ViewBindings.findChildViewById(rootView, id);
      if (vgReaction == null) {
        break missingId;
      }

      return new DialogAppRatingBinding((LinearLayout) rootView, btnCancel, btnClose, btnNever,
          btnRateNow, btnSubmit, etText, ivBad, ivGood, ivGreat, ivOk, ivSuccess, progressBar,
          vgNegative, vgPositive, vgReaction);
    }
    // getResourceName turns the int id into a name of the form package:id/btn_never; an id unknown
    // to these resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
