/*
 * Provides typed access to a selectable file row: a ConstraintLayout root holding an
 * AppCompatCheckBox, a preview image, and author, date and name labels. Callers get an instance
 * through inflate, which inflates the layout and delegates to bind, or by calling bind directly on
 * an existing view. bind checks the five children in a fixed order and fails on the first one that
 * is absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemPortfolioSelectFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox fileCheckBox;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemPortfolioSelectFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox fileCheckBox, @NonNull ImageView ivPreview,
      @NonNull TextView tvAuthor, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.fileCheckBox = fileCheckBox;
    this.ivPreview = ivPreview;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument gives the new view the parent's layout params while leaving it detached.
    // When attachToParent is true, addView attaches it, so parent must not be null.
    View root = inflater.inflate(R.layout.item_portfolio_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioSelectFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is looked up first, so when several children are missing the error names
      // fileCheckBox.
      id = R.id.fileCheckBox;
      AppCompatCheckBox fileCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fileCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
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

      return new ItemPortfolioSelectFileBinding((ConstraintLayout) rootView, fileCheckBox,
          ivPreview, tvAuthor, tvDate, tvName);
    }
    // The integer ID is resolved to a resource name for the message. For example, a layout that
    // has the three earlier views but lacks tv_date reports that ID's name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
