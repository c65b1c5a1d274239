/*
 * Wraps the class tab bar layout, a FrameLayout holding a TabLayout (tabView) and four TabItem
 * children: tabClass, tabFoxDrive, tabMessages and tabPortfolio. inflate builds the layout and
 * passes its root to bind. bind looks up the four tab items and then the tab bar in that order,
 * and throws on the first one it cannot find. A returned binding therefore has all five fields
 * set.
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
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class ClassTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabItem tabClass;

  @NonNull
  public final TabItem tabFoxDrive;

  @NonNull
  public final TabItem tabMessages;

  @NonNull
  public final TabItem tabPortfolio;

  /**
   * tabView is looked up last, so a missing tab item is reported before a missing tab bar.
   */
  @NonNull
  public final TabLayout tabView;

  private ClassTabLayoutBinding(@NonNull FrameLayout rootView, @NonNull TabItem tabClass,
      @NonNull TabItem tabFoxDrive, @NonNull TabItem tabMessages, @NonNull TabItem tabPortfolio,
      @NonNull TabLayout tabView) {
    this.rootView = rootView;
    this.tabClass = tabClass;
    this.tabFoxDrive = tabFoxDrive;
    this.tabMessages = tabMessages;
    this.tabPortfolio = tabPortfolio;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout itself rather than the parent,
    // which bind and the cast below need.
    View root = inflater.inflate(R.layout.class_tab_layout, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the first tab element
      // that is absent.
      id = R.id.tab_class;
      TabItem tabClass = ViewBindings.findChildViewById(rootView, id);
      if (tabClass == null) {
        break missingId;
      }

      id = R.id.tab_fox_drive;
      TabItem tabFoxDrive = ViewBindings.findChildViewById(rootView, id);
      if (tabFoxDrive == null) {
        break missingId;
      }

      id = R.id.tab_messages;
      TabItem tabMessages = ViewBindings.findChildViewById(rootView, id);
      if (tabMessages == null) {
        break missingId;
      }

      id = R.id.tab_portfolio;
      TabItem tabPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tabPortfolio == null) {
        break missingId;
      }

      id = R.id.tab_view;
      TabLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new ClassTabLayoutBinding((FrameLayout) rootView, tabClass, tabFoxDrive, tabMessages,
          tabPortfolio, tabView);
    }
    // Builds a readable name ending in id/ and the element's id name, such as id/tab_view, from
    // the numeric id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
