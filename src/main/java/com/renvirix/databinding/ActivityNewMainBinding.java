/*
 * Binds the main screen layout, rooted in a DrawerLayout, to ten public fields. inflate loads the
 * layout and hands its root to bind. bind resolves nine ids in a fixed order, wraps one included
 * view in its own nested binding, and reuses the root itself as drawerLayout. The first id that is
 * not found stops binding with a NullPointerException naming it, so callers never receive a partly
 * filled holder.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.ui.views.CustomBottomNavigation;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Typed as CustomBottomNavigation; the lookup result is cast to that class on assignment, so a
   * layout element of another class throws ClassCastException.
   */
  @NonNull
  public final CustomBottomNavigation btmNavigationBar;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fcvContainer;

  /**
   * A second fragment container with its own id; both containers must be present for bind to
   * succeed.
   */
  @NonNull
  public final FragmentContainerView fcvInventoryContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Plain frame around the advertising widget; it is looked up separately from the widget inside
   * it.
   */
  @NonNull
  public final FrameLayout goStudentAdvertisingContainer;

  /**
   * Nested binding of the included advertising widget, not the raw view; its children are reached
   * through it.
   */
  @NonNull
  public final WidgetGoStudentAdvertisingBinding goStudentAdvertisingView;

  @NonNull
  public final FrameLayout hintContainer;

  @NonNull
  public final FrameLayout toolbarPlaceholder;

  private ActivityNewMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CustomBottomNavigation btmNavigationBar, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fcvContainer,
      @NonNull FragmentContainerView fcvInventoryContainer, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout goStudentAdvertisingContainer,
      @NonNull WidgetGoStudentAdvertisingBinding goStudentAdvertisingView,
      @NonNull FrameLayout hintContainer, @NonNull FrameLayout toolbarPlaceholder) {
    this.rootView = rootView;
    this.btmNavigationBar = btmNavigationBar;
    this.drawerLayout = drawerLayout;
    this.fcvContainer = fcvContainer;
    this.fcvInventoryContainer = fcvInventoryContainer;
    this.flContainer = flContainer;
    this.flProgress = flProgress;
    this.goStudentAdvertisingContainer = goStudentAdvertisingContainer;
    this.goStudentAdvertisingView = goStudentAdvertisingView;
    this.hintContainer = hintContainer;
    this.toolbarPlaceholder = toolbarPlaceholder;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while the layout's own top view is returned.
    // Attaching is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so a missing navigation bar is reported even when the root is not a
      // DrawerLayout.
      id = R.id.btm_navigation_bar;
      CustomBottomNavigation btmNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (btmNavigationBar == null) {
        break missingId;
      }

      // This cast sits between lookups: a wrong root type surfaces only after the navigation bar
      // is found, and before any later id is tried.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fcv_container;
      FragmentContainerView fcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvContainer == null) {
        break missingId;
      }

      id = R.id.fcv_inventory_container;
      FragmentContainerView fcvInventoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvInventoryContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.goStudentAdvertisingContainer;
      FrameLayout goStudentAdvertisingContainer = ViewBindings.findChildViewById(rootView, id);
      if (goStudentAdvertisingContainer == null) {
        break missingId;
      }

      id = R.id.goStudentAdvertisingView;
      View goStudentAdvertisingView = ViewBindings.findChildViewById(rootView, id);
      if (goStudentAdvertisingView == null) {
        break missingId;
      }
      // Reached only when the included view exists; its own bind converts it into the nested
      // binding kept in goStudentAdvertisingView.
      WidgetGoStudentAdvertisingBinding binding_goStudentAdvertisingView = WidgetGoStudentAdvertisingBinding.bind(goStudentAdvertisingView);

      id = R.id.hint_container;
      FrameLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_placeholder;
      FrameLayout toolbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout, both the same DrawerLayout
      // instance.
      return new ActivityNewMainBinding((DrawerLayout) rootView, btmNavigationBar, drawerLayout,
          fcvContainer, fcvInventoryContainer, flContainer, flProgress, goStudentAdvertisingContainer,
          binding_goStudentAdvertisingView, hintContainer, toolbarPlaceholder);
    }
    // With only hint_container missing, seven lookups succeed first and id holds
    // R.id.hint_container, so the message ends in id/hint_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
