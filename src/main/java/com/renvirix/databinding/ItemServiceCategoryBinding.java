/*
 * Binds the item_service_category layout, whose root is a CardView holding an image, a second
 * image and a category text. The inflate overloads build the tree and call bind, which casts the
 * root, checks the three children by id in order and then calls the private constructor. The
 * cvRoot field and the private root refer to the same view.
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

public final class ItemServiceCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the cast in bind rather than looked up, so it can never be
   * the reported missing id.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final AppCompatImageView ivCategoryPicture;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvCategory;

  private ItemServiceCategoryBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull AppCompatImageView ivCategoryPicture, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatTextView tvCategory) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.ivCategoryPicture = ivCategoryPicture;
    this.ivRight = ivRight;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned. Attaching is separate and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails at once with
      // ClassCastException and no id is reported.
      CardView cvRoot = (CardView) rootView;

      id = R.id.iv_category_picture;
      AppCompatImageView ivCategoryPicture = rootView.findViewById(id);
      if (ivCategoryPicture == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ItemServiceCategoryBinding((CardView) rootView, cvRoot, ivCategoryPicture, ivRight,
          tvCategory);
    }
    // Every break is preceded by an assignment to id, so id is definitely set here, even though
    // the cast above assigns none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
