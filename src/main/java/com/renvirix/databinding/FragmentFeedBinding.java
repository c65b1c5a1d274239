/*
 * Binds the fragment_feed layout, whose root is a DrawerLayout, to typed fields for its children.
 * The inflate methods inflate the layout and pass the root to bind. bind looks up each child by ID
 * in a fixed order and throws with the resource name of the first missing one. One child is not
 * kept as a plain view: the view found under item_banner_access_error is passed to
 * ItemBannerFailureBinding.bind, and the resulting nested binding object is stored.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFeedBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind casts the one root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fcvInventoryContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout infoField;

  /**
   * Holds a nested binding, not a view, so callers reach the banner's own children through this
   * object rather than through findViewById.
   */
  @NonNull
  public final ItemBannerFailureBinding itemBannerAccessError;

  @NonNull
  public final RecyclerView rvActivityFeed;

  @NonNull
  public final SwipeRefreshLayout srlUpdate;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInfoZone;

  private FragmentFeedBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fcvInventoryContainer, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout infoField, @NonNull ItemBannerFailureBinding itemBannerAccessError,
      @NonNull RecyclerView rvActivityFeed, @NonNull SwipeRefreshLayout srlUpdate,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvInfoZone) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fcvInventoryContainer = fcvInventoryContainer;
    this.frameLayout = frameLayout;
    this.infoField = infoField;
    this.itemBannerAccessError = itemBannerAccessError;
    this.rvActivityFeed = rvActivityFeed;
    this.srlUpdate = srlUpdate;
    this.toolbar = toolbar;
    this.tvInfoZone = tvInfoZone;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false stops the inflater from attaching the
    // root, and addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // If the root is not a DrawerLayout, this cast throws ClassCastException before any lookup
      // runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fcv_inventory_container;
      FragmentContainerView fcvInventoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvInventoryContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.info_field;
      FrameLayout infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      // Typed as plain View because the nested binding handles the included layout's own
      // structure.
      id = R.id.item_banner_access_error;
      View itemBannerAccessError = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerAccessError == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from ItemBannerFailureBinding itself, and the
      // remaining lookups below do not run.
      ItemBannerFailureBinding binding_itemBannerAccessError = ItemBannerFailureBinding.bind(itemBannerAccessError);

      id = R.id.rv_activity_feed;
      RecyclerView rvActivityFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityFeed == null) {
        break missingId;
      }

      id = R.id.srl_update;
      SwipeRefreshLayout srlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (srlUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info_zone;
      TextView tvInfoZone = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoZone == null) {
        break missingId;
      }

      // The root is cast again here, but the cast at the top has already checked it, so it cannot
      // fail at this point.
      return new FragmentFeedBinding((DrawerLayout) rootView, drawerLayout, fcvInventoryContainer,
          frameLayout, infoField, binding_itemBannerAccessError, rvActivityFeed, srlUpdate, toolbar,
          tvInfoZone);
    }
    // Reports the first failed ID in lookup order as a package:type/entry name, for example
    // com.renvirix:id/rv_activity_feed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
