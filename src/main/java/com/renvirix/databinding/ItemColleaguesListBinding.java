/*
 * Gives typed access to a colleague list row: a ConstraintLayout root with a picture ImageView and
 * a name TextView. inflate creates the tree and passes it to bind. bind looks up the picture and
 * then the name, and builds the binding, whose fields never change. Otherwise it throws a
 * NullPointerException naming the first ID not found.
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

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} of colleagues list
 * view which allows to access children reliably, without type casts.
 */
public final class ItemColleaguesListBinding implements ViewBinding {

  /**
   * Private; getRoot returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvColleagueName;

  private ItemColleaguesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull TextView tvColleagueName) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvColleagueName = tvColleagueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColleaguesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColleaguesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_colleagues_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColleaguesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If the picture is missing, the name is never searched. For example, with both views absent,
    // the message names iv_picture only.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_colleague_name;
      TextView tvColleagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvColleagueName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last and throws ClassCastException for any other root
      // type.
      return new ItemColleaguesListBinding((ConstraintLayout) rootView, ivPicture,
          tvColleagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
