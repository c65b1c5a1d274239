/*
 * Holds typed references to the views of the activity_changed_purchased_feature layout so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which can also be
 * called directly on a view that already holds this layout. bind resolves each required child by
 * id and either builds the instance or throws, naming the first id it could not find. Every
 * reference is final and set once, so an instance always describes the single view tree it was
 * bound to.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityChangedPurchasedFeatureBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ScrollView svFeatures;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvPurchasedFeatureTitle;

  @NonNull
  public final LinearLayout vgDescriptionHeader;

  @NonNull
  public final LinearLayout vgFeaturesList;

  @NonNull
  public final View viewBackground;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityChangedPurchasedFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull Guideline guidelineTop, @NonNull ScrollView svFeatures,
      @NonNull TextView tvClassName, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
      @NonNull TextView tvPurchasedFeatureTitle, @NonNull LinearLayout vgDescriptionHeader,
      @NonNull LinearLayout vgFeaturesList, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.guidelineTop = guidelineTop;
    this.svFeatures = svFeatures;
    this.tvClassName = tvClassName;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvPurchasedFeatureTitle = tvPurchasedFeatureTitle;
    this.vgDescriptionHeader = vgDescriptionHeader;
    this.vgFeaturesList = vgFeaturesList;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityChangedPurchasedFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangedPurchasedFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach as false even when attachToParent is true, so the view is added only once, by
    // the addView below; the parent is still passed so the inflater can build layout parameters
    // for it.
    View root = inflater.inflate(R.layout.activity_changed_purchased_feature, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangedPurchasedFeatureBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Children are checked in this fixed order, so when several are missing only the first in this
    // order is reported.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.sv_features;
      ScrollView svFeatures = ViewBindings.findChildViewById(rootView, id);
      if (svFeatures == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_purchased_feature_title;
      TextView tvPurchasedFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedFeatureTitle == null) {
        break missingId;
      }

      id = R.id.vg_description_header;
      LinearLayout vgDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.vg_features_list;
      LinearLayout vgFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (vgFeaturesList == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityChangedPurchasedFeatureBinding((ConstraintLayout) rootView, btnOk,
          guidelineTop, svFeatures, tvClassName, tvLine1, tvLine2, tvPurchasedFeatureTitle,
          vgDescriptionHeader, vgFeaturesList, viewBackground);
    }
    // Reached only through a break, so id still holds the child that was not found, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
