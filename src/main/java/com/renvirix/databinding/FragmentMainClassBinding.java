/*
 * Binds the fragment_main_class layout, a LinearLayout root holding a FrameLayout and a TabLayout,
 * to typed fields. inflate creates the tree and passes the root to bind. bind requires both
 * children and otherwise throws with the first missing id's resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTabsFragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, and reached only from bind once both lookups return non-null views.
   */
  private FragmentMainClassBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTabsFragmentContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.flTabsFragmentContainer = flTabsFragmentContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_class, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainClassBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Looked up first, so if both children are missing, this id is the one bind reports.
      id = R.id.fl_tabs_fragment_container;
      FrameLayout flTabsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTabsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMainClassBinding((LinearLayout) rootView, flTabsFragmentContainer,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
