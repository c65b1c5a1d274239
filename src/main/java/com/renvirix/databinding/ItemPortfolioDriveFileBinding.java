/*
 * Holds typed references into a file row whose root is a SwipeLayout, covering a ConstraintLayout
 * content area, three ImageViews and three TextViews. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each required child by ID in a fixed order and constructs
 * the holder only when all six are found. A missing child aborts binding with a
 * NullPointerException naming the first absent ID.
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

public final class ItemPortfolioDriveFileBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Refers to the same SwipeLayout as rootView, since bind assigns the cast root to both.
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

  private ItemPortfolioDriveFileBinding(@NonNull SwipeLayout rootView,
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
  public static ItemPortfolioDriveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioDriveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflation only borrows the parent's layout params. Attaching
    // happens through addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_portfolio_drive_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioDriveFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, the value left in id after a break identifies the view that was
    // absent.
    missingId: {
      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      // This view is taken from the root rather than looked up, so it can never trigger the
      // missing-ID path. The cast throws ClassCastException if the root is not a SwipeLayout.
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

      return new ItemPortfolioDriveFileBinding((SwipeLayout) rootView, clItem, ipSwipeLayout,
          ivMore, ivPreview, ivSave, tvAuthor, tvDate, tvName);
    }
    // Example: if cl_item and iv_more are found but iv_preview is not, id still holds
    // R.id.iv_preview. The message then ends with that ID's full resource name, of the form
    // package:id/iv_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
