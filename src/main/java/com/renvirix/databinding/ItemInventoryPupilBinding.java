/*
 * Wraps one inflated pupil list item, a LinearLayout with three images, two texts and a colour bar
 * view, and exposes each child as a final field. Callers either inflate the item layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view already inflated
 * from that layout. bind looks up every child by id and builds the instance only when all of them
 * are found, so every field is non-null once constructed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemInventoryPupilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArchive;

  @NonNull
  public final ImageView ivHasUnreadMessages;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vgRoot;

  @NonNull
  public final View viewColorBar;

  private ItemInventoryPupilBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArchive,
      @NonNull ImageView ivHasUnreadMessages, @NonNull ImageView ivPicture,
      @NonNull TextView tvClass, @NonNull TextView tvName, @NonNull LinearLayout vgRoot,
      @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.ivArchive = ivArchive;
    this.ivHasUnreadMessages = ivHasUnreadMessages;
    this.ivPicture = ivPicture;
    this.tvClass = tvClass;
    this.tvName = tvName;
    this.vgRoot = vgRoot;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryPupilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryPupilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and parent, when given, only supplies
    // layout params. The addView below attaches when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_inventory_pupil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryPupilBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out with its id for the error message.
    int id;
    // The first lookup to return null ends the block, so if tv_class and tv_name were both absent
    // the message would name tv_class.
    missingId: {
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

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // vgRoot is the root itself, not a looked-up child, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout vgRoot = (LinearLayout) rootView;

      id = R.id.view_color_bar;
      View viewColorBar = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBar == null) {
        break missingId;
      }

      return new ItemInventoryPupilBinding((LinearLayout) rootView, ivArchive, ivHasUnreadMessages,
          ivPicture, tvClass, tvName, vgRoot, viewColorBar);
    }
    // id still holds the failed lookup when this runs, and the message uses its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
