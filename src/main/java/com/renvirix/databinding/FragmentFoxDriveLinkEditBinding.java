/*
 * Gives typed access to the views of the fragment_fox_drive_link_edit layout: two
 * TextInputEditText fields, a RichEditor, a toolbar and two divider views. The inflate methods
 * create the tree and pass its root to bind. bind finds the six children by id in a set order, and
 * the first one that is missing ends the search with a NullPointerException naming that id. If all
 * six are found, the private constructor stores them together with the root, which bind casts to
 * ConstraintLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFoxDriveLinkEditBinding implements ViewBinding {
  /**
   * This is the root view given to bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etUrl;

  @NonNull
  public final RichEditor reDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewLinkDivider;

  @NonNull
  public final View viewNameDivider;

  /**
   * The constructor is private; bind calls it only after each of the six lookups has returned
   * non-null.
   */
  private FragmentFoxDriveLinkEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etUrl,
      @NonNull RichEditor reDescription, @NonNull MaterialToolbar toolbar,
      @NonNull View viewLinkDivider, @NonNull View viewNameDivider) {
    this.rootView = rootView;
    this.etName = etName;
    this.etUrl = etUrl;
    this.reDescription = reDescription;
    this.toolbar = toolbar;
    this.viewLinkDivider = viewLinkDivider;
    this.viewNameDivider = viewNameDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveLinkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveLinkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself. If it were true,
    // inflate would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_fox_drive_link_edit, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveLinkEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_url;
      TextInputEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.re_description;
      // The assignment fixes the expected class. A view under re_description that is not a
      // RichEditor throws ClassCastException rather than being reported as missing.
      RichEditor reDescription = ViewBindings.findChildViewById(rootView, id);
      if (reDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_link_divider;
      View viewLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkDivider == null) {
        break missingId;
      }

      id = R.id.view_name_divider;
      View viewNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNameDivider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentFoxDriveLinkEditBinding((ConstraintLayout) rootView, etName, etUrl,
          reDescription, toolbar, viewLinkDivider, viewNameDivider);
    }
    // Gives the full resource name, e.g. "com.renvirix:id/et_url", for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failure is reported. If et_name and et_url are both absent, the message names
    // et_name, which is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
