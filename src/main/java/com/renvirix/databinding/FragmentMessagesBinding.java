/*
 * Connects the fragment_messages layout to typed fields. inflate turns the layout into a view
 * tree. bind then looks up twelve descendants of that tree by id and, only when every one is
 * found, calls the private constructor to store them with the root. Both inflate overloads end in
 * bind, so whichever entry point a caller uses, every field has been null-checked before an
 * instance exists.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessagesBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, while the child views are public fields
   * that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once the constructor runs, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final AppBarLayout appBarContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CardView cvCurrentFilter;

  @NonNull
  public final FloatingActionButton fabAddMenuMessages;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivEmptyListIcon;

  @NonNull
  public final LinearLayout llEmptyListLayout;

  @NonNull
  public final RecyclerView rvMessagesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvCurrentFilter;

  @NonNull
  public final TextView tvEmptyListText;

  /**
   * Private, so bind is the only path to an instance; bind passes the views in the same order it
   * found them.
   */
  private FragmentMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CardView cvCurrentFilter, @NonNull FloatingActionButton fabAddMenuMessages,
      @NonNull LinearLayout header, @NonNull ImageView ivEmptyListIcon,
      @NonNull LinearLayout llEmptyListLayout, @NonNull RecyclerView rvMessagesList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tlTabs,
      @NonNull TextView tvCurrentFilter, @NonNull TextView tvEmptyListText) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.cvCurrentFilter = cvCurrentFilter;
    this.fabAddMenuMessages = fabAddMenuMessages;
    this.header = header;
    this.ivEmptyListIcon = ivEmptyListIcon;
    this.llEmptyListLayout = llEmptyListLayout;
    this.rvMessagesList = rvMessagesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlTabs = tlTabs;
    this.tvCurrentFilter = tvCurrentFilter;
    this.tvEmptyListText = tvEmptyListText;
  }

  /**
   * Returns the layout root as its concrete ConstraintLayout type, narrowing the View type
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is then used only to build the
    // root's layout params, and the returned view is the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    // Attaching is done by hand instead, so when attachToParent is true the parent must not be
    // null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    // Each lookup breaks out of this labeled block on the first null, which skips the constructor
    // and falls through to the throw. For example, if header is absent, the first four lookups
    // succeed, id is left at R.id.header and the message ends with that id's full resource name.
    missingId: {
      id = R.id.app_bar_container;
      // findChildViewById searches the views under rootView, so rootView itself is never matched.
      // A view of another class under this id would throw ClassCastException on assignment rather
      // than reach the missing-view path.
      AppBarLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.cv_current_filter;
      CardView cvCurrentFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentFilter == null) {
        break missingId;
      }

      id = R.id.fab_add_menu_messages;
      FloatingActionButton fabAddMenuMessages = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMenuMessages == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_empty_list_icon;
      ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyListIcon == null) {
        break missingId;
      }

      id = R.id.ll_empty_list_layout;
      LinearLayout llEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.rv_messages_list;
      RecyclerView rvMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessagesList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.tv_current_filter;
      TextView tvCurrentFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFilter == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_text;
      TextView tvEmptyListText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyListText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, and that
      // failure bypasses the missing-view message.
      return new FragmentMessagesBinding((ConstraintLayout) rootView, appBarContainer,
          coordinatorLayout, cvCurrentFilter, fabAddMenuMessages, header, ivEmptyListIcon,
          llEmptyListLayout, rvMessagesList, swipeRefreshLayout, tlTabs, tvCurrentFilter,
          tvEmptyListText);
    }
    // getResourceName gives the package:type/entry form of the last id tried, which is the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is reported as a NullPointerException, so callers see an unchecked
    // failure from inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
