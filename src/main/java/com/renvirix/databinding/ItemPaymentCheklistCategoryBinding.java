/*
 * Holds typed references into a category row whose root is a LinearLayout, exposing that root
 * twice and a category-name TextView once. Both inflate overloads feed the inflated root into
 * bind. bind casts the root, looks up the one required child by ID, and either builds the
 * immutable holder or throws naming the missing ID.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPaymentCheklistCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clCheckLayout;

  @NonNull
  public final TextView tvCategoryName;

  private ItemPaymentCheklistCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clCheckLayout, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    // clCheckLayout is the same object as rootView, because bind passes the root for both
    // arguments.
    this.clCheckLayout = clCheckLayout;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCheklistCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentCheklistCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params. The addView below does
    // the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_cheklist_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentCheklistCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. The
    // cast below throws ClassCastException if the root is not a LinearLayout.
    missingId: {
      LinearLayout clCheckLayout = (LinearLayout) rootView;

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }
      return new ItemPaymentCheklistCategoryBinding((LinearLayout) rootView, clCheckLayout,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
