/*
 * Binds the views of the activity_add_new_message_template layout: a divider, a topic edit text, a
 * LinearLayout, a RichEditor and a TextEditControls. Callers get an instance only through inflate
 * or bind. bind resolves the five ids in field order and keeps the current one in a shared
 * variable. Breaking out of the labeled block therefore reports exactly which view was missing.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;

public final class ActivityAddNewMessageTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etTopic;

  @NonNull
  public final RichEditor reMessage;

  @NonNull
  public final TextEditControls tecEditControls;

  @NonNull
  public final LinearLayout vgTopic;

  private ActivityAddNewMessageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull AppCompatEditText etTopic, @NonNull RichEditor reMessage,
      @NonNull TextEditControls tecEditControls, @NonNull LinearLayout vgTopic) {
    this.rootView = rootView;
    this.divider = divider;
    this.etTopic = etTopic;
    this.reMessage = reMessage;
    this.tecEditControls = tecEditControls;
    this.vgTopic = vgTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewMessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_add_new_message_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewMessageTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider is checked first; if both it and etTopic were missing, only divider would be
      // named.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etTopic;
      AppCompatEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.re_message;
      RichEditor reMessage = ViewBindings.findChildViewById(rootView, id);
      if (reMessage == null) {
        break missingId;
      }

      id = R.id.tec_edit_controls;
      TextEditControls tecEditControls = ViewBindings.findChildViewById(rootView, id);
      if (tecEditControls == null) {
        break missingId;
      }

      id = R.id.vgTopic;
      LinearLayout vgTopic = ViewBindings.findChildViewById(rootView, id);
      if (vgTopic == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new ActivityAddNewMessageTemplateBinding((ConstraintLayout) rootView, divider, etTopic,
          reMessage, tecEditControls, vgTopic);
    }
    // Throws instead of returning null, so a layout that does not match the binding fails here.
    // For example, with the editor absent the name ends in id/re_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
