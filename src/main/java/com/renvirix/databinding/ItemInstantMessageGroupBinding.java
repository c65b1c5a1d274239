/*
 * Binds the item_instant_message_group layout: a ConstraintLayout root holding an ImageView, two
 * AppCompatTextViews and a plain TextView. inflate produces the tree and hands it to bind. bind
 * resolves the four ids in order and constructs the holder only when all of them are present.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemInstantMessageGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUnreadMessage;

  /**
   * The field is typed as AppCompatTextView, so the layout's tv_date view must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvSender;

  private ItemInstantMessageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUnreadMessage, @NonNull AppCompatTextView tvDate,
      @NonNull TextView tvMessage, @NonNull AppCompatTextView tvSender) {
    this.rootView = rootView;
    this.ivUnreadMessage = ivUnreadMessage;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstantMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstantMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root. The attach
    // flag is applied by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_instant_message_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstantMessageGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_unread_message;
      ImageView ivUnreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadMessage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // findChildViewById is generic, so the type comes from this local. A tv_date of an unrelated
      // view class throws ClassCastException instead of breaking to the missing-id path.
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      AppCompatTextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      return new ItemInstantMessageGroupBinding((ConstraintLayout) rootView, ivUnreadMessage, tvDate,
          tvMessage, tvSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
