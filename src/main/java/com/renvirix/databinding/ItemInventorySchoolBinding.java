/*
 * Binds the school list item to typed final fields: a ConstraintLayout holding four
 * MaterialButtons, two Guidelines, an image, two texts and a colour bar. Both inflate overloads
 * inflate that layout and hand the result to bind, which also serves views inflated elsewhere.
 * bind resolves all ten children by id before constructing, so no field is ever null.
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
import com.google.android.material.button.MaterialButton;

public final class ItemInventorySchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdmin;

  @NonNull
  public final MaterialButton btnConsultationDay;

  @NonNull
  public final MaterialButton btnNews;

  @NonNull
  public final MaterialButton btnTimetable;

  @NonNull
  public final ConstraintLayout clInvSchoolContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final View viewColorBar;

  private ItemInventorySchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdmin, @NonNull MaterialButton btnConsultationDay,
      @NonNull MaterialButton btnNews, @NonNull MaterialButton btnTimetable,
      @NonNull ConstraintLayout clInvSchoolContainer, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivAdd, @NonNull TextView tvPlan,
      @NonNull TextView tvSchoolName, @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.btnAdmin = btnAdmin;
    this.btnConsultationDay = btnConsultationDay;
    this.btnNews = btnNews;
    this.btnTimetable = btnTimetable;
    this.clInvSchoolContainer = clInvSchoolContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivAdd = ivAdd;
    this.tvPlan = tvPlan;
    this.tvSchoolName = tvSchoolName;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventorySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventorySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent, when given, only shapes the layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_inventory_school, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent; the root
      // is added at the end of parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventorySchoolBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error message.
    int id;
    // The ten lookups run in declaration order and the first one that returns null ends the block,
    // so a layout lacking both btn_news and iv_add is reported as missing btn_news.
    missingId: {
      id = R.id.btn_admin;
      MaterialButton btnAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = R.id.btn_consultation_day;
      MaterialButton btnConsultationDay = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultationDay == null) {
        break missingId;
      }

      id = R.id.btn_news;
      MaterialButton btnNews = ViewBindings.findChildViewById(rootView, id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_timetable;
      MaterialButton btnTimetable = ViewBindings.findChildViewById(rootView, id);
      if (btnTimetable == null) {
        break missingId;
      }

      // The container is the root view cast directly rather than a looked-up child. A root of
      // another type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout clInvSchoolContainer = (ConstraintLayout) rootView;

      id = R.id.guideline_end;
      // Guidelines are matched by id like any other child, so removing one from the layout makes
      // bind throw even though it draws nothing.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.view_color_bar;
      View viewColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBar == null) {
        break missingId;
      }

      return new ItemInventorySchoolBinding((ConstraintLayout) rootView, btnAdmin,
          btnConsultationDay, btnNews, btnTimetable, clInvSchoolContainer, guidelineEnd,
          guidelineStart, ivAdd, tvPlan, tvSchoolName, viewColorBar);
    }
    // id still holds the failed lookup's value when control arrives here, since every break
    // follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
