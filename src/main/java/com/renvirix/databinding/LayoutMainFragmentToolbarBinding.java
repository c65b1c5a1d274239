/*
 * Binds the main fragment toolbar layout, exposing thirteen child views and a nested bell binding
 * as final non-null fields. bind checks the children in a fixed order, starting with the bell, and
 * creates the object only when every lookup succeeds; the first absent id ends the search with an
 * exception that names it. The bell's own children are checked by its binding, so a complete
 * toolbar with an incomplete bell still fails.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutMainFragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the bell's binding rather than its view; the bell root is reachable through
   * btnNotificationBell.getRoot(), and its children through the nested fields.
   */
  @NonNull
  public final LayoutNotificationsBellBinding btnNotificationBell;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivEventBadge;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llNoInternetConnection;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOpenClass;

  @NonNull
  public final View viewColorBar;

  private LayoutMainFragmentToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNotificationsBellBinding btnNotificationBell,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageView ivAction,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivEventBadge, @NonNull ImageView ivOption,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSearch, @NonNull ImageView ivSettings,
      @NonNull LinearLayout llNoInternetConnection, @NonNull TextView tvClassName,
      @NonNull TextView tvTitle, @NonNull View vOpenClass, @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.btnNotificationBell = btnNotificationBell;
    this.clToolbar = clToolbar;
    this.ivAction = ivAction;
    this.ivCalendar = ivCalendar;
    this.ivEventBadge = ivEventBadge;
    this.ivOption = ivOption;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.llNoInternetConnection = llNoInternetConnection;
    this.tvClassName = tvClassName;
    this.tvTitle = tvTitle;
    this.vOpenClass = vOpenClass;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters at inflate time; attachment happens
    // afterwards through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFragmentToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, at each break, it names the view that was not
    // found; for instance, a layout lacking iv_search breaks with R.id.iv_search in id after the
    // first seven lookups succeed.
    missingId: {
      id = R.id.btn_notification_bell;
      // findChildViewById searches only below rootView, not rootView itself, so none of these ids
      // can match the root.
      View btnNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationBell == null) {
        break missingId;
      }
      // Binding the bell right after finding it means a bell lacking iv_bell or iv_red_dot throws
      // from the nested bind, naming that inner id, before any later toolbar child is checked.
      LayoutNotificationsBellBinding binding_btnNotificationBell = LayoutNotificationsBellBinding.bind(btnNotificationBell);

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_event_badge;
      ImageView ivEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivEventBadge == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_no_internet_connection;
      LinearLayout llNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (llNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_open_class;
      View vOpenClass = ViewBindings.findChildViewById(rootView, id);
      if (vOpenClass == null) {
        break missingId;
      }

      id = R.id.view_color_bar;
      View viewColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type; this
      // cast runs only after all fourteen lookups pass.
      return new LayoutMainFragmentToolbarBinding((LinearLayout) rootView, binding_btnNotificationBell, clToolbar, ivAction, ivCalendar, ivEventBadge, ivOption, ivRefresh, ivSearch, ivSettings, llNoInternetConnection, tvClassName, tvTitle, vOpenClass, viewColorBar);
    }
    // getResourceName gives the full name including its type, such as one ending in
    // id/view_color_bar, so the message identifies the view in the layout rather than just a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
