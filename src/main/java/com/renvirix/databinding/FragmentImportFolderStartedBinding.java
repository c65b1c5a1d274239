/*
 * Wraps the fragment_import_folder_started layout, whose root is a ConstraintLayout, holding
 * references to an OK button, two image views and two text views. The inflate overloads inflate
 * the layout and delegate to bind. bind finds the five views by id in a fixed order and returns a
 * binding only when all are present, so no field of an instance is null. A missing view stops the
 * search and raises an exception carrying its resource name.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentImportFolderStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImportAnim;

  @NonNull
  public final TextView tvSystemMessageContent;

  @NonNull
  public final TextView tvSystemMessageTopic;

  private FragmentImportFolderStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ImageView ivClose, @NonNull ImageView ivImportAnim,
      @NonNull TextView tvSystemMessageContent, @NonNull TextView tvSystemMessageTopic) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivImportAnim = ivImportAnim;
    this.tvSystemMessageContent = tvSystemMessageContent;
    this.tvSystemMessageTopic = tvSystemMessageTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the view bind received, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentImportFolderStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportFolderStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params here, and the addView below
    // does the attach, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_import_folder_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportFolderStartedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out before the constructor call, leaving id as the one that
    // failed; later views are not searched.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_import_anim;
      ImageView ivImportAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivImportAnim == null) {
        break missingId;
      }

      id = R.id.tv_system_message_content;
      TextView tvSystemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_system_message_topic;
      TextView tvSystemMessageTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMessageTopic == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentImportFolderStartedBinding((ConstraintLayout) rootView, btnOk, ivClose,
          ivImportAnim, tvSystemMessageContent, tvSystemMessageTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
