/*
 * Binds the child class info layout into one object of typed final fields. The layout is a
 * ConstraintLayout with an app bar, two cards, a logo, a teacher list, a swipe-refresh layout and
 * three text views. Callers get an instance from either inflate overload, or from bind on an
 * already inflated view. Both routes run the same ordered lookups in bind, and the private
 * constructor is reached only after all nine views are found. getRoot returns the ConstraintLayout
 * that bind received, cast from the given View.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.ExpandableHeightListView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentChildClassInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarBanner;

  @NonNull
  public final CardView cvChildClassCard;

  @NonNull
  public final CardView cvChildTeacherCard;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ExpandableHeightListView lvTeachersList;

  @NonNull
  public final SwipeRefreshLayout srlRefreshClassInfo;

  @NonNull
  public final AppCompatTextView tvChildClassLabel;

  @NonNull
  public final AppCompatTextView tvChildClassName;

  @NonNull
  public final AppCompatTextView tvChildLabel;

  private FragmentChildClassInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarBanner, @NonNull CardView cvChildClassCard,
      @NonNull CardView cvChildTeacherCard, @NonNull ImageView ivLogo,
      @NonNull ExpandableHeightListView lvTeachersList,
      @NonNull SwipeRefreshLayout srlRefreshClassInfo,
      @NonNull AppCompatTextView tvChildClassLabel, @NonNull AppCompatTextView tvChildClassName,
      @NonNull AppCompatTextView tvChildLabel) {
    this.rootView = rootView;
    this.appBarBanner = appBarBanner;
    this.cvChildClassCard = cvChildClassCard;
    this.cvChildTeacherCard = cvChildTeacherCard;
    this.ivLogo = ivLogo;
    this.lvTeachersList = lvTeachersList;
    this.srlRefreshClassInfo = srlRefreshClassInfo;
    this.tvChildClassLabel = tvChildClassLabel;
    this.tvChildClassName = tvChildClassName;
    this.tvChildLabel = tvChildLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_child_class_info, parent, false);
    // Attaching is never left to the inflater. With attachToParent true the root is added through
    // addView, so a null parent fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildClassInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still names the missing view. For example, if app_bar_banner and both cards are found but
    // iv_logo is not, the exception message ends with the resource name of R.id.iv_logo and the
    // later views are never searched.
    missingId: {
      id = R.id.app_bar_banner;
      AppBarLayout appBarBanner = ViewBindings.findChildViewById(rootView, id);
      if (appBarBanner == null) {
        break missingId;
      }

      id = R.id.cv_child_class_card;
      CardView cvChildClassCard = ViewBindings.findChildViewById(rootView, id);
      if (cvChildClassCard == null) {
        break missingId;
      }

      id = R.id.cv_child_teacher_card;
      CardView cvChildTeacherCard = ViewBindings.findChildViewById(rootView, id);
      if (cvChildTeacherCard == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lv_teachers_list;
      ExpandableHeightListView lvTeachersList = ViewBindings.findChildViewById(rootView, id);
      if (lvTeachersList == null) {
        break missingId;
      }

      id = R.id.srl_refresh__class_info;
      SwipeRefreshLayout srlRefreshClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshClassInfo == null) {
        break missingId;
      }

      id = R.id.tv_child_class_label;
      AppCompatTextView tvChildClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChildClassLabel == null) {
        break missingId;
      }

      id = R.id.tv_child_class_name;
      AppCompatTextView tvChildClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildClassName == null) {
        break missingId;
      }

      id = R.id.tv_child_label;
      AppCompatTextView tvChildLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of another
      // type therefore passes the missing-view checks and then fails with a ClassCastException
      // instead of the missing-view message.
      return new FragmentChildClassInfoBinding((ConstraintLayout) rootView, appBarBanner,
          cvChildClassCard, cvChildTeacherCard, ivLogo, lvTeachersList, srlRefreshClassInfo,
          tvChildClassLabel, tvChildClassName, tvChildLabel);
    }
    // Reached only by a break, with id holding the first identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
