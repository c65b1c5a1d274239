/*
 * Wraps the portfolio item action sheet, a LinearLayout with approve and delete entries and a
 * divider, as typed fields. inflate creates the layout and passes its root to bind. bind looks up
 * the three children in order and throws a NullPointerException naming the first one it cannot
 * find. Otherwise it builds the instance, so every field of a returned binding is set.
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

public final class BottomSheetDialogPortfolioItemActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pfApprove;

  @NonNull
  public final TextView pfDelete;

  /**
   * Typed as a plain View, so only generic View operations such as visibility are available on it.
   */
  @NonNull
  public final View viewRenameDivider;

  private BottomSheetDialogPortfolioItemActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pfApprove, @NonNull TextView pfDelete,
      @NonNull View viewRenameDivider) {
    this.rootView = rootView;
    this.pfApprove = pfApprove;
    this.pfDelete = pfDelete;
    this.viewRenameDivider = viewRenameDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogPortfolioItemActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogPortfolioItemActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_portfolio_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogPortfolioItemActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If pf_approve is missing the block exits here and pf_delete is never looked up.
      id = R.id.pf_approve;
      TextView pfApprove = ViewBindings.findChildViewById(rootView, id);
      if (pfApprove == null) {
        break missingId;
      }

      id = R.id.pf_delete;
      TextView pfDelete = ViewBindings.findChildViewById(rootView, id);
      if (pfDelete == null) {
        break missingId;
      }

      id = R.id.view_rename_divider;
      View viewRenameDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRenameDivider == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which fails with ClassCastException if the layout's top
      // element is another type.
      return new BottomSheetDialogPortfolioItemActionBinding((LinearLayout) rootView, pfApprove,
          pfDelete, viewRenameDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
