/*
 * Binds the fragment_go_to_parent layout, whose root is a ConstraintLayout, to typed fields for
 * its button, image, toolbar and two text views. Callers inflate the layout through an inflate
 * overload, both of which end in bind, or pass an existing view tree to bind directly. bind
 * resolves the five views one after another. It either returns a binding with all of them set or
 * throws naming the first one it could not find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGoToParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialToolbar tbToolbar;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentGoToParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAgree, @NonNull AppCompatImageView ivImage,
      @NonNull MaterialToolbar tbToolbar, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivImage = ivImage;
    this.tbToolbar = tbToolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view bind was given, typed as the layout's ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static FragmentGoToParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoToParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps layout params from parent
    // while letting the caller choose; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_go_to_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoToParentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block to the error path, skipping the
    // return; id then still holds the id of the view that failed.
    missingId: {
      id = R.id.btn_agree;
      MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      MaterialToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentGoToParentBinding((ConstraintLayout) rootView, btnAgree, ivImage,
          tbToolbar, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
