/*
 * Holds typed references to the views of the layout_portfolio_pupil_folder_toolbar layout: a
 * title, four icons, an open-class view and a nested notification-bell binding. Both inflate
 * overloads end in bind, which resolves each child once in a fixed order and either builds the
 * binding or throws, naming the first absent id. The root is stored twice, as rootView and as
 * clToolbar, so both fields refer to one ConstraintLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class LayoutPortfolioPupilFolderToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNotificationsBellBinding btnNotificationBell;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final TextView folderTitle;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final View vOpenClass;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private LayoutPortfolioPupilFolderToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNotificationsBellBinding btnNotificationBell,
      @NonNull ConstraintLayout clToolbar, @NonNull TextView folderTitle,
      @NonNull ImageView ivAction, @NonNull ImageView ivOption, @NonNull ImageView ivSelect,
      @NonNull ImageView ivSettings, @NonNull View vOpenClass) {
    this.rootView = rootView;
    this.btnNotificationBell = btnNotificationBell;
    this.clToolbar = clToolbar;
    this.folderTitle = folderTitle;
    this.ivAction = ivAction;
    this.ivOption = ivOption;
    this.ivSelect = ivSelect;
    this.ivSettings = ivSettings;
    this.vOpenClass = vOpenClass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortfolioPupilFolderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes have no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortfolioPupilFolderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the single add happens
    // below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_portfolio_pupil_folder_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortfolioPupilFolderToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_notification_bell;
      View btnNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationBell == null) {
        break missingId;
      }
      // The found child is bound as its own layout, and callers reach its views through
      // btnNotificationBell.
      LayoutNotificationsBellBinding binding_btnNotificationBell = LayoutNotificationsBellBinding.bind(btnNotificationBell);

      // No lookup is needed here. A root of another class, such as a FrameLayout, passes the bell
      // check above and then throws ClassCastException at this cast.
      ConstraintLayout clToolbar = (ConstraintLayout) rootView;

      id = R.id.folder_title;
      TextView folderTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderTitle == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.v_open_class;
      View vOpenClass = ViewBindings.findChildViewById(rootView, id);
      if (vOpenClass == null) {
        break missingId;
      }

      return new LayoutPortfolioPupilFolderToolbarBinding((ConstraintLayout) rootView,
          binding_btnNotificationBell, clToolbar, folderTitle, ivAction, ivOption, ivSelect,
          ivSettings, vOpenClass);
    }
    // After a break, id still holds the lookup that failed. If folder_title is absent, for
    // example, the message ends with a name of the form package:id/folder_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller guarding bind must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
