/*
 * Gives typed access to the views of the fragment_fox_drive_note_edit layout: a TextInputEditText,
 * a RichEditor, a TextEditControls, a toolbar and a divider view. Either inflate method creates
 * the tree and passes its root to bind. bind searches for the five ids in a set order and stops
 * with a NullPointerException naming the first one that is absent. If all are found, it casts the
 * root to ConstraintLayout and hands everything to the private constructor.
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
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFoxDriveNoteEditBinding implements ViewBinding {
  /**
   * This is the root passed to bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final RichEditor reContent;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewNameDivider;

  /**
   * The constructor is private; bind constructs an instance only after each of the five lookups is
   * non-null.
   */
  private FragmentFoxDriveNoteEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etName, @NonNull RichEditor reContent,
      @NonNull TextEditControls tecEditControls, @NonNull MaterialToolbar toolbar,
      @NonNull View viewNameDivider) {
    this.rootView = rootView;
    this.etName = etName;
    this.reContent = reContent;
    this.tecEditControls = tecEditControls;
    this.toolbar = toolbar;
    this.viewNameDivider = viewNameDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root returned is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, not the parent.
    View root = inflater.inflate(R.layout.fragment_fox_drive_note_edit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveNoteEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.re_content;
      RichEditor reContent = ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      // The lookup's type comes from this assignment. A view of the wrong class under
      // tec_edit_controls throws ClassCastException and not the missing-id error.
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_name_divider;
      View viewNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNameDivider == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentFoxDriveNoteEditBinding((ConstraintLayout) rootView, etName, reContent,
          tecEditControls, toolbar, viewNameDivider);
    }
    // Gives the full resource name, e.g. "com.renvirix:id/re_content", for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the earliest missing id appears in the message. For example, if re_content and toolbar
    // are both absent, it ends in id/re_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
