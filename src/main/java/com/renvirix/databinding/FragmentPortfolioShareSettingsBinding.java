/*
 * Holds typed references to the tab layout, toolbar and view pager of the
 * fragment_portfolio_share_settings layout, whose root is a FrameLayout. inflate produces that
 * layout's root and passes it to bind, which finds the three ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.NonSwipeableViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding for the
 * {@code fragment_portfolio_share_settings.xml} layout file. The views used in this layout
 * will be available through specific subclasses, to avoid casting from the generic
 * {@link View} class.
 */
public final class FragmentPortfolioShareSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TabLayout tlShareWithPupilsProfile;

  public final MaterialToolbar toolbar;

  /**
   * The lookup result is cast to NonSwipeableViewPager on assignment, so a view of another class
   * under this id throws ClassCastException in bind.
   */
  public final NonSwipeableViewPager vpShareWithPupilsProfile;

  private FragmentPortfolioShareSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tlShareWithPupilsProfile, @NonNull MaterialToolbar toolbar,
      @NonNull NonSwipeableViewPager vpShareWithPupilsProfile) {
    this.rootView = rootView;
    this.tlShareWithPupilsProfile = tlShareWithPupilsProfile;
    this.toolbar = toolbar;
    this.vpShareWithPupilsProfile = vpShareWithPupilsProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioShareSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioShareSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching, if asked, happens
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_portfolio_share_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioShareSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below knows which id failed.
    int id;
    // A break from this block means one view is missing; completing it returns the binding.
    missingId: {
      id = R.id.tl_share_with_pupils_profile;
      TabLayout tlShareWithPupilsProfile = ViewBindings.findChildViewById(rootView, id);
      if (tlShareWithPupilsProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_share_with_pupils_profile;
      NonSwipeableViewPager vpShareWithPupilsProfile = ViewBindings.findChildViewById(rootView, id);
      if (vpShareWithPupilsProfile == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all three lookups succeed.
      return new FragmentPortfolioShareSettingsBinding((FrameLayout) rootView,
          tlShareWithPupilsProfile, toolbar, vpShareWithPupilsProfile);
    }
    // getResourceName gives a readable name for the id, such as package:id/toolbar, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
