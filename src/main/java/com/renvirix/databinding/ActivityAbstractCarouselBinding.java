/*
 * Holds typed references to the views of the activity_abstract_carousel layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up each required child by id
 * inside a labeled block and breaks out at the first one not found. The id variable then still
 * holds that lookup's id, so the thrown NullPointerException names the missing view. The root
 * itself serves as both rootView and clRoot.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityAbstractCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAbstractCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetStarted, @NonNull ConstraintLayout clRoot,
      @NonNull CirclePageIndicator pageIndicator, @NonNull TextView tvNext,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.clRoot = clRoot;
    this.pageIndicator = pageIndicator;
    this.tvNext = tvNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbstractCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbstractCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root still gets layout params from parent, then adds it by
    // hand; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_abstract_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbstractCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported,
      // here btn_get_started.
      id = R.id.btn_get_started;
      MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      // clRoot is the root cast, not a child lookup, so it never breaks out; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAbstractCarouselBinding((ConstraintLayout) rootView, btnGetStarted, clRoot,
          pageIndicator, tvNext, viewPager);
    }
    // Example: if tv_next is absent, id still equals R.id.tv_next and the message ends with a name
    // of the form package:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
