/*
 * Wraps the item_fox_drive_item layout, whose root is a SwipeLayout, in a holder of eight typed
 * view references. inflate builds the tree and hands its root to bind. bind looks up seven ids in
 * a fixed order, stops at the first one that is absent, and reports that id by resource name.
 * Instances are created only through bind, so every field is non-null once an instance exists.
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

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class ItemFoxDriveItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * This is the same object as the root: the layout's swipe container is the root view itself, so
   * this field and getRoot() return one instance.
   */
  @NonNull
  public final SwipeLayout ipSwipeLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemFoxDriveItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull SwipeLayout ipSwipeLayout,
      @NonNull ImageView ivMore, @NonNull ImageView ivPreview, @NonNull ImageView ivSave,
      @NonNull TextView tvAuthor, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ipSwipeLayout = ipSwipeLayout;
    this.ivMore = ivMore;
    this.ivPreview = ivPreview;
    this.ivSave = ivSave;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoxDriveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params by a parent, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoxDriveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_fox_drive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoxDriveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      // This comes from rootView by cast rather than by lookup, so it can never be the missing
      // view. A root that is not a SwipeLayout throws ClassCastException here.
      SwipeLayout ipSwipeLayout = (SwipeLayout) rootView;

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFoxDriveItemBinding((SwipeLayout) rootView, clItem, ipSwipeLayout, ivMore,
          ivPreview, ivSave, tvAuthor, tvDate, tvName);
    }
    // id still holds the last id tried. If iv_more were absent, the message would carry iv_more's
    // resource name, not cl_item's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
