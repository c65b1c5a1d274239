/*
 * Turns the subfolder screen's inflated layout into a holder of typed view references. inflate
 * loads the layout resource and passes its root to bind, which looks up five required views by id
 * in a fixed order. It either builds the holder or throws, naming the first id it could not find.
 * Two of those views are included banner layouts, and each is wrapped in its own nested binding
 * instead of being kept as a bare View. Every field is final and set once by the private
 * constructor, so instances come only from inflate or bind.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFoxDriveSubfolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout only after all five lookups
   * succeed, so a root of another class fails late with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBlockLayout;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Nested binding for the included failure banner, not the banner view itself; the banner's
   * children are reached through it.
   */
  @NonNull
  public final ItemBannerFailureMoveToBinding itemFailureBanner;

  @NonNull
  public final ItemBannerSuccessfulMoveToBinding itemSuccessBanner;

  @NonNull
  public final MaterialToolbar tbToolbar;

  private ActivityFoxDriveSubfolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBlockLayout, @NonNull FrameLayout flContainer,
      @NonNull ItemBannerFailureMoveToBinding itemFailureBanner,
      @NonNull ItemBannerSuccessfulMoveToBinding itemSuccessBanner,
      @NonNull MaterialToolbar tbToolbar) {
    this.rootView = rootView;
    this.flBlockLayout = flBlockLayout;
    this.flContainer = flContainer;
    this.itemFailureBanner = itemFailureBanner;
    this.itemSuccessBanner = itemSuccessBanner;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoxDriveSubfolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoxDriveSubfolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply the root's layout params while the
    // inflater still returns the layout's own top view. Attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fox_drive_subfolder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoxDriveSubfolderBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the exception names the
      // first one, here fl_block_layout before fl_container.
      id = R.id.fl_block_layout;
      FrameLayout flBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBlockLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.item_failure_banner;
      View itemFailureBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemFailureBanner == null) {
        break missingId;
      }
      // Reached only once the included view exists; its own bind turns it into the nested binding
      // stored in itemFailureBanner.
      ItemBannerFailureMoveToBinding binding_itemFailureBanner = ItemBannerFailureMoveToBinding.bind(itemFailureBanner);

      id = R.id.item_success_banner;
      View itemSuccessBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemSuccessBanner == null) {
        break missingId;
      }
      ItemBannerSuccessfulMoveToBinding binding_itemSuccessBanner = ItemBannerSuccessfulMoveToBinding.bind(itemSuccessBanner);

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      return new ActivityFoxDriveSubfolderBinding((ConstraintLayout) rootView, flBlockLayout,
          flContainer, binding_itemFailureBanner, binding_itemSuccessBanner, tbToolbar);
    }
    // getResourceName yields the package-qualified name. For example, when only the toolbar is
    // absent, id holds R.id.tb_toolbar and the message ends in id/tb_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
