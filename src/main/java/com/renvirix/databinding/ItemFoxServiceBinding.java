/*
 * Binds the item_fox_service layout, whose root is a CardView holding a button, an image and two
 * text views. inflate accepts a parent and an attach flag, and then bind checks each child by id
 * and builds the object through the private constructor. The root is exposed twice: through
 * getRoot and through the public cvRoot field, which is the same object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ItemFoxServiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnService;

  /**
   * Same object as rootView. bind takes it from the root cast rather than from a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivCategoryPicture;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFoxServiceBinding(@NonNull CardView rootView, @NonNull MaterialButton btnService,
      @NonNull CardView cvRoot, @NonNull AppCompatImageView ivCategoryPicture,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnService = btnService;
    this.cvRoot = cvRoot;
    this.ivCategoryPicture = ivCategoryPicture;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoxServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoxServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself rather than parent because attachToRoot is false. Attaching is done
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_fox_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoxServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_service;
      MaterialButton btnService = rootView.findViewById(id);
      if (btnService == null) {
        break missingId;
      }

      // The cast comes after the btn_service lookup. A layout whose root is not a CardView
      // therefore fails with ClassCastException here rather than with a missing-id message, unless
      // btn_service is missing first.
      CardView cvRoot = (CardView) rootView;

      id = R.id.iv_category_picture;
      AppCompatImageView ivCategoryPicture = rootView.findViewById(id);
      if (ivCategoryPicture == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the cast root and cvRoot are the same reference, so the rootView and cvRoot fields
      // end up identical.
      return new ItemFoxServiceBinding((CardView) rootView, btnService, cvRoot, ivCategoryPicture,
          tvDescription, tvTitle);
    }
    // Only a failed lookup reaches here. For example, with tv_description and tv_title both
    // missing, the message names tv_description because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
