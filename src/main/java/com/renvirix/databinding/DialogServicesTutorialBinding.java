/*
 * Binds the dialog_services_tutorial layout: a CardView root holding a close image, a
 * MaterialButton, a TabLayout, a TextView and a ViewPager2. inflate produces the root view, and
 * bind resolves the five children by id in a fixed order, returning a binding only if all are
 * found. This class does not connect pageIndicator with vpTutorials or give the pager an adapter.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogServicesTutorialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as AppCompatImageView, so the view with id btn_close must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vpTutorials;

  private DialogServicesTutorialBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull MaterialButton btnGetStarted,
      @NonNull TabLayout pageIndicator, @NonNull TextView tvNext, @NonNull ViewPager2 vpTutorials) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGetStarted = btnGetStarted;
    this.pageIndicator = pageIndicator;
    this.tvNext = tvNext;
    this.vpTutorials = vpTutorials;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicesTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicesTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root stays unattached when attachToParent is false, and the caller decides where to
    // place it.
    View root = inflater.inflate(R.layout.dialog_services_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicesTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_started;
      MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TabLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vp_tutorials;
      // vp_tutorials is checked last, so a layout missing both it and tv_next reports tv_next.
      ViewPager2 vpTutorials = ViewBindings.findChildViewById(rootView, id);
      if (vpTutorials == null) {
        break missingId;
      }

      return new DialogServicesTutorialBinding((CardView) rootView, btnClose, btnGetStarted,
          pageIndicator, tvNext, vpTutorials);
    }
    // Resolving the name uses the view's Resources; if page_indicator were absent, the message
    // would end in id/page_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
