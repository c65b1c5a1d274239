/*
 * Holds typed references to the item_inventory layout: a ConstraintLayout with two Guidelines,
 * three ImageViews, a TextView and a plain View. Both inflate overloads lead into bind, which
 * resolves seven ids one by one in field order and stops at the first missing view. Only bind
 * calls the private constructor, so an existing instance always has all eight public fields
 * filled.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final ImageView ivHasUnreadMessages;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvName;

  /**
   * This is not a child view: bind fills it with the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * It is declared as a plain View, so any view class with the id view_color_bar satisfies the
   * lookup.
   */
  @NonNull
  public final View viewColorBar;

  private ItemInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivArchive, @NonNull ImageView ivHasUnreadMessages,
      @NonNull ImageView ivPicture, @NonNull TextView tvName, @NonNull ConstraintLayout vgRoot,
      @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.ivArchive = ivArchive;
    this.ivHasUnreadMessages = ivHasUnreadMessages;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.vgRoot = vgRoot;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. addView below performs the
    // attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both checks and wraps the root, so its ClassCastException or NullPointerException
    // surfaces from inflate as well.
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_archive;
      ImageView ivArchive = ViewBindings.findChildViewById(rootView, id);
      if (ivArchive == null) {
        break missingId;
      }

      id = R.id.iv_has_unread_messages;
      ImageView ivHasUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivHasUnreadMessages == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is taken from the root by cast, so it needs no lookup and cannot reach the missing-id
      // path. A root that is not a ConstraintLayout throws ClassCastException here, before
      // view_color_bar is checked.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.view_color_bar;
      View viewColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBar == null) {
        break missingId;
      }

      return new ItemInventoryBinding((ConstraintLayout) rootView, guidelineBottom, guidelineTop,
          ivArchive, ivHasUnreadMessages, ivPicture, tvName, vgRoot, viewColorBar);
    }
    // For example, if iv_picture and tv_name were both absent, id would hold iv_picture, because
    // the break at the first miss skips the later lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
