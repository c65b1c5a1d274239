/*
 * Wraps one inflated activity_plus_demo_submit_subcription_request layout and exposes its views as
 * typed final fields. Either inflate overload turns the layout resource into a view tree and
 * passes it to bind. bind looks up each required child by id in a fixed order and only then calls
 * the private constructor. Because that constructor is reached only after every lookup has
 * succeeded, no field of a finished instance is null, and the class keeps no state beyond these
 * view references.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only through bind: directly when the view tree already exists, or via inflate
 * when it must first be built from the layout resource.
 */
public final class ActivityPlusDemoSubmitSubcriptionRequestBinding implements ViewBinding {
  /**
   * Top of the tree that bind received. getRoot returns it, typed as ConstraintLayout because bind
   * casts the given View to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final AppCompatCheckBox cbDowngradeToBasic;

  @NonNull
  public final AppCompatCheckBox cbOrderPlus;

  @NonNull
  public final ConstraintLayout clDowngradeToBasic;

  @NonNull
  public final ConstraintLayout clOrderPlus;

  /**
   * Points at the same object as rootView, because bind casts the root itself rather than
   * searching for it by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flProgressLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAskTomorrow;

  @NonNull
  public final TextView tvDowngradeToBasic;

  @NonNull
  public final TextView tvOrderPlus;

  @NonNull
  public final LinearLayout vgDescriptionHeader;

  @NonNull
  public final View viewDowngradeToBasicButton;

  @NonNull
  public final View viewOrderPlusButton;

  /**
   * Only stores references; nothing is checked here, since bind has already rejected every lookup
   * that came back null.
   */
  private ActivityPlusDemoSubmitSubcriptionRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull AppCompatCheckBox cbDowngradeToBasic,
      @NonNull AppCompatCheckBox cbOrderPlus, @NonNull ConstraintLayout clDowngradeToBasic,
      @NonNull ConstraintLayout clOrderPlus, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flProgressLayout, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Toolbar toolbar,
      @NonNull TextView tvAskTomorrow, @NonNull TextView tvDowngradeToBasic,
      @NonNull TextView tvOrderPlus, @NonNull LinearLayout vgDescriptionHeader,
      @NonNull View viewDowngradeToBasicButton, @NonNull View viewOrderPlusButton) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cbDowngradeToBasic = cbDowngradeToBasic;
    this.cbOrderPlus = cbOrderPlus;
    this.clDowngradeToBasic = clDowngradeToBasic;
    this.clOrderPlus = clOrderPlus;
    this.clRoot = clRoot;
    this.flProgressLayout = flProgressLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.toolbar = toolbar;
    this.tvAskTomorrow = tvAskTomorrow;
    this.tvDowngradeToBasic = tvDowngradeToBasic;
    this.tvOrderPlus = tvOrderPlus;
    this.vgDescriptionHeader = vgDescriptionHeader;
    this.viewDowngradeToBasicButton = viewDowngradeToBasicButton;
    this.viewOrderPlusButton = viewOrderPlusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached to nothing; the caller has to place getRoot() itself.
   */
  @NonNull
  public static ActivityPlusDemoSubmitSubcriptionRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusDemoSubmitSubcriptionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means bind always receives the layout's own
    // root, never the parent that LayoutInflater returns when it attaches. With attachToParent
    // true, a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_plus_demo_submit_subcription_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id that is not found, so a tree lacking
   * both btn_send and toolbar reports only btn_send, which is checked first. If a found view's
   * class differs from its field, or the root is not a ConstraintLayout, a ClassCastException is
   * raised instead.
   */
  @NonNull
  public static ActivityPlusDemoSubmitSubcriptionRequestBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send;
      // Each step stores the id before searching, so after any break the shared variable holds
      // exactly the id whose lookup returned null.
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_downgrade_to_basic;
      AppCompatCheckBox cbDowngradeToBasic = ViewBindings.findChildViewById(rootView, id);
      if (cbDowngradeToBasic == null) {
        break missingId;
      }

      id = R.id.cb_order_plus;
      AppCompatCheckBox cbOrderPlus = ViewBindings.findChildViewById(rootView, id);
      if (cbOrderPlus == null) {
        break missingId;
      }

      id = R.id.cl_downgrade_to_basic;
      ConstraintLayout clDowngradeToBasic = ViewBindings.findChildViewById(rootView, id);
      if (clDowngradeToBasic == null) {
        break missingId;
      }

      id = R.id.cl_order_plus;
      ConstraintLayout clOrderPlus = ViewBindings.findChildViewById(rootView, id);
      if (clOrderPlus == null) {
        break missingId;
      }

      // This cast runs after the first five lookups, so a root of another type that also lacks one
      // of those ids reports the missing view rather than a ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_progress_layout;
      FrameLayout flProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (flProgressLayout == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ask_tomorrow;
      TextView tvAskTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_downgrade_to_basic;
      TextView tvDowngradeToBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvDowngradeToBasic == null) {
        break missingId;
      }

      id = R.id.tv_order_plus;
      TextView tvOrderPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPlus == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      LinearLayout vgDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.view_downgrade_to_basic_button;
      View viewDowngradeToBasicButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDowngradeToBasicButton == null) {
        break missingId;
      }

      id = R.id.view_order_plus_button;
      View viewOrderPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderPlusButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views. The root is cast again for the
      // rootView field, so rootView and clRoot hold the same object.
      return new ActivityPlusDemoSubmitSubcriptionRequestBinding((ConstraintLayout) rootView,
          btnSend, cbDowngradeToBasic, cbOrderPlus, clDowngradeToBasic, clOrderPlus, clRoot,
          flProgressLayout, guidelineLeft, guidelineRight, toolbar, tvAskTomorrow,
          tvDowngradeToBasic, tvOrderPlus, vgDescriptionHeader, viewDowngradeToBasicButton,
          viewOrderPlusButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout entry to look for, such as one ending in id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
