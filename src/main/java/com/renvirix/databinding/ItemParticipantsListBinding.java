/*
 * Binds a participant row whose ConstraintLayout root holds two image views and a name text view.
 * inflate creates the tree, optionally attaches it to the parent, and always calls bind. bind
 * resolves the three children in order and builds the binding; a missing child aborts binding with
 * an exception naming its ID.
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

public final class ItemParticipantsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivShowPupils;

  @NonNull
  public final TextView tvName;

  private ItemParticipantsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ImageView ivShowPupils, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivShowPupils = ivShowPupils;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipantsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout parameters for the root from its layout_
    // attributes, so the row's sizing depends on whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_participants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipantsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each search so that, after a break, it holds the ID that was not
      // found. For example, if iv_show_pupils is absent, iv_picture is found, the block exits at
      // the second check, and the message names iv_show_pupils.
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_show_pupils;
      ImageView ivShowPupils = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPupils == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemParticipantsListBinding((ConstraintLayout) rootView, ivPicture, ivShowPupils,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
