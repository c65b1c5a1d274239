/*
 * Binds the item_consultation_specific_date layout. inflate() creates the view tree, and bind()
 * finds the check box, the remove icon and the date text by id, so callers hold typed references
 * without repeating the lookups. bind() returns an instance only when all three views exist.
 * Otherwise it throws NullPointerException naming the first missing id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemConsultationSpecificDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNotAvailable;

  @NonNull
  public final ImageView ivRemoveDate;

  @NonNull
  public final TextView tvDate;

  private ItemConsultationSpecificDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNotAvailable, @NonNull ImageView ivRemoveDate, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cbNotAvailable = cbNotAvailable;
    this.ivRemoveDate = ivRemoveDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsultationSpecificDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsultationSpecificDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only lends its layout params. When attachToParent
    // is true, the view is added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_consultation_specific_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsultationSpecificDateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it holding the id
    // that failed, which the code after the block reports.
    missingId: {
      id = R.id.cb_not_available;
      CheckBox cbNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (cbNotAvailable == null) {
        break missingId;
      }

      id = R.id.iv_remove_date;
      ImageView ivRemoveDate = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      return new ItemConsultationSpecificDateBinding((ConstraintLayout) rootView, cbNotAvailable,
          ivRemoveDate, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
