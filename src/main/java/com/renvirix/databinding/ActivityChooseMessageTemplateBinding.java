/*
 * Binds the activity_choose_message_template layout: a new-template button, an empty-state layout,
 * a template list inside a refresh container, and a toolbar. inflate builds the tree and passes it
 * to bind, which resolves the five children by id before calling the private constructor. A
 * missing child makes bind throw a NullPointerException carrying the resource name of the first
 * child that was not found, so a layout change that drops or renames an id shows up on first use.
 * Its ids mix camelCase and snake_case names, so they must be matched exactly as written in the
 * layout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityChooseMessageTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewTemplate;

  @NonNull
  public final LinearLayout emptyTemplatesLayout;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references once; the fields are final and public for direct use by callers.
   */
  private ActivityChooseMessageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNewTemplate, @NonNull LinearLayout emptyTemplatesLayout,
      @NonNull RecyclerView rvTemplates, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNewTemplate = btnNewTemplate;
    this.emptyTemplatesLayout = emptyTemplatesLayout;
    this.rvTemplates = rvTemplates;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; attachToParent is handled just below.
    View root = inflater.inflate(R.layout.activity_choose_message_template, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMessageTemplateBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups follow this order, which decides which id the error names when more than one is
    // absent.
    missingId: {
      // This id is camelCase while empty_templates_layout below is snake_case; each must match the
      // layout exactly.
      id = R.id.btnNewTemplate;
      MaterialButton btnNewTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTemplate == null) {
        break missingId;
      }

      id = R.id.empty_templates_layout;
      LinearLayout emptyTemplatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyTemplatesLayout == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityChooseMessageTemplateBinding((ConstraintLayout) rootView, btnNewTemplate,
          emptyTemplatesLayout, rvTemplates, swipeRefresh, toolbar);
    }
    // id keeps the value from the failed lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
