/*
 * Binds the item_feature layout: a ConstraintLayout root with four Guidelines, four ImageViews,
 * three TextViews and a divider view, all required. The inflate methods build the tree from
 * R.layout.item_feature and pass it to bind. bind resolves the twelve ids in field order and stops
 * at the first missing one, throwing with its resource name; if none is missing, it calls the
 * private constructor. Callers read the public fields directly, and the binding keeps no other
 * state.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout positioning helpers that are not drawn; exposing them lets
   * code move a guide, for example with setGuidelinePercent, to shift every view constrained to
   * it.
   */
  @NonNull
  public final Guideline guidelineBasic;

  @NonNull
  public final Guideline guidelineMax;

  @NonNull
  public final Guideline guidelinePlus;

  @NonNull
  public final Guideline guidelineTitle;

  /**
   * There are three availability ImageViews but only two matching TextViews, for max and plus; no
   * TextView field exists for basic.
   */
  @NonNull
  public final ImageView ivAvailableInBasic;

  @NonNull
  public final ImageView ivAvailableInMax;

  @NonNull
  public final ImageView ivAvailableInPlus;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAvailableInMax;

  @NonNull
  public final TextView tvAvailableInPlus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerTitle;

  /**
   * Stores the thirteen references as given; it is private, so every instance comes from bind
   * after its null checks.
   */
  private ItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBasic, @NonNull Guideline guidelineMax,
      @NonNull Guideline guidelinePlus, @NonNull Guideline guidelineTitle,
      @NonNull ImageView ivAvailableInBasic, @NonNull ImageView ivAvailableInMax,
      @NonNull ImageView ivAvailableInPlus, @NonNull ImageView ivIcon,
      @NonNull TextView tvAvailableInMax, @NonNull TextView tvAvailableInPlus,
      @NonNull TextView tvTitle, @NonNull View viewDividerTitle) {
    this.rootView = rootView;
    this.guidelineBasic = guidelineBasic;
    this.guidelineMax = guidelineMax;
    this.guidelinePlus = guidelinePlus;
    this.guidelineTitle = guidelineTitle;
    this.ivAvailableInBasic = ivAvailableInBasic;
    this.ivAvailableInMax = ivAvailableInMax;
    this.ivAvailableInPlus = ivAvailableInPlus;
    this.ivIcon = ivIcon;
    this.tvAvailableInMax = tvAvailableInMax;
    this.tvAvailableInPlus = tvAvailableInPlus;
    this.tvTitle = tvTitle;
    this.viewDividerTitle = viewDividerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and attaching by hand afterwards means a true flag needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, guidelines first. If, say, guideline_plus is absent, id stays at
    // R.id.guideline_plus, the nine later ids are never checked, and the message names
    // guideline_plus.
    missingId: {
      id = R.id.guideline_basic;
      Guideline guidelineBasic = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBasic == null) {
        break missingId;
      }

      id = R.id.guideline_max;
      Guideline guidelineMax = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMax == null) {
        break missingId;
      }

      id = R.id.guideline_plus;
      Guideline guidelinePlus = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlus == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.iv_available_in_basic;
      ImageView ivAvailableInBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableInBasic == null) {
        break missingId;
      }

      id = R.id.iv_available_in_max;
      ImageView ivAvailableInMax = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableInMax == null) {
        break missingId;
      }

      id = R.id.iv_available_in_plus;
      ImageView ivAvailableInPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableInPlus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_available_in_max;
      TextView tvAvailableInMax = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableInMax == null) {
        break missingId;
      }

      id = R.id.tv_available_in_plus;
      TextView tvAvailableInPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableInPlus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      View viewDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemFeatureBinding((ConstraintLayout) rootView, guidelineBasic, guidelineMax,
          guidelinePlus, guidelineTitle, ivAvailableInBasic, ivAvailableInMax, ivAvailableInPlus,
          ivIcon, tvAvailableInMax, tvAvailableInPlus, tvTitle, viewDividerTitle);
    }
    // getResourceName formats the failing id as its package, type and entry name, and throws its
    // own Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
