/*
 * Wraps the item_inventory_holder layout in a holder of final references. The layout is a
 * ConstraintLayout containing a MaterialButton, two Guidelines, two TextViews and a plain View.
 * inflate creates the views and passes the root to bind. bind resolves six ids in a fixed order
 * and breaks out of the labeled block at the first miss, so the throw below names that id. An
 * instance exists only when every lookup has succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ItemInventoryHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewsHolder;

  /**
   * Guideline is a ConstraintLayout helper view, but it is looked up by id like the others, so the
   * layout must place guideline_end beneath the root.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView tvPlanHolder;

  @NonNull
  public final TextView tvSchoolNameHolder;

  @NonNull
  public final View viewColorBarHolder;

  private ItemInventoryHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNewsHolder, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView tvPlanHolder,
      @NonNull TextView tvSchoolNameHolder, @NonNull View viewColorBarHolder) {
    this.rootView = rootView;
    this.btnNewsHolder = btnNewsHolder;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tvPlanHolder = tvPlanHolder;
    this.tvSchoolNameHolder = tvSchoolNameHolder;
    this.viewColorBarHolder = viewColorBarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns this layout's root. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_inventory_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_news_holder;
      // The local's type drives the generic lookup, so a btn_news_holder that is not a
      // MaterialButton throws ClassCastException rather than taking the missing-id path.
      MaterialButton btnNewsHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsHolder == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.tv_plan_holder;
      TextView tvPlanHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanHolder == null) {
        break missingId;
      }

      id = R.id.tv_school_name_holder;
      TextView tvSchoolNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolNameHolder == null) {
        break missingId;
      }

      id = R.id.view_color_bar_holder;
      View viewColorBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBarHolder == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even after all six children were found.
      return new ItemInventoryHolderBinding((ConstraintLayout) rootView, btnNewsHolder, guidelineEnd,
          guidelineStart, tvPlanHolder, tvSchoolNameHolder, viewColorBarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
