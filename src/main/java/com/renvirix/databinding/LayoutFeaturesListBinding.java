/*
 * Binds a features list made of a ConstraintLayout with four Guideline views, three TextViews, a
 * divider view and a RecyclerView. Both inflate overloads inflate the layout and pass the result
 * to bind, which also accepts an already inflated view. bind checks all nine children in a fixed
 * order and either returns a fully populated binding or throws. Because of this, every public
 * field can be used without null checks.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutFeaturesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBasic;

  @NonNull
  public final Guideline guidelineMax;

  @NonNull
  public final Guideline guidelinePlus;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final View viewDividerTitle;

  private LayoutFeaturesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBasic, @NonNull Guideline guidelineMax,
      @NonNull Guideline guidelinePlus, @NonNull Guideline guidelineTitle,
      @NonNull RecyclerView rvFeatures, @NonNull TextView tvBasic, @NonNull TextView tvMax,
      @NonNull TextView tvPlus, @NonNull View viewDividerTitle) {
    this.rootView = rootView;
    this.guidelineBasic = guidelineBasic;
    this.guidelineMax = guidelineMax;
    this.guidelinePlus = guidelinePlus;
    this.guidelineTitle = guidelineTitle;
    this.rvFeatures = rvFeatures;
    this.tvBasic = tvBasic;
    this.tvMax = tvMax;
    this.tvPlus = tvPlus;
    this.viewDividerTitle = viewDividerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeaturesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent's layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeaturesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is never asked to attach. attachToParent true with a null parent fails
    // at addView, so the two arguments must agree.
    View root = inflater.inflate(R.layout.layout_features_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeaturesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.guideline_basic;
      // findChildViewById is generic, so assigning its result to Guideline casts implicitly. A
      // view with the right id but a different class raises ClassCastException rather than taking
      // the missing-view path.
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

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.view_divider_title;
      // Declared as plain View, so a widget of any type with this id satisfies the lookup.
      View viewDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTitle == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new LayoutFeaturesListBinding((ConstraintLayout) rootView, guidelineBasic,
          guidelineMax, guidelinePlus, guidelineTitle, rvFeatures, tvBasic, tvMax, tvPlus,
          viewDividerTitle);
    }
    // id still holds the first null lookup, and only that name appears in the message. For
    // example, it holds R.id.tv_max when the guidelines, the list and tv_basic were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
