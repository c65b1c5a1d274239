/*
 * Binds bottom_sheet_class_fund_more_action_list: a LinearLayout root holding a LinearLayout and a
 * TextView, found by ids spelled in camelCase exactly like the fields. Both inflate overloads end
 * in bind, which looks up the container first and the text second and only builds the binding when
 * both exist. A missing id ends in a NullPointerException naming it.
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

public final class BottomSheetClassFundMoreActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout classFundMoreActionsDeactivateContainer;

  @NonNull
  public final TextView classFundMoreActionsDeactivateText;

  private BottomSheetClassFundMoreActionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classFundMoreActionsDeactivateContainer,
      @NonNull TextView classFundMoreActionsDeactivateText) {
    this.rootView = rootView;
    this.classFundMoreActionsDeactivateContainer = classFundMoreActionsDeactivateContainer;
    this.classFundMoreActionsDeactivateText = classFundMoreActionsDeactivateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClassFundMoreActionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClassFundMoreActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflated LinearLayout as the return value instead of parent.
    View root = inflater.inflate(R.layout.bottom_sheet_class_fund_more_action_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClassFundMoreActionListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the container is missing, the text view is never searched and the error names
    // classFundMoreActionsDeactivateContainer.
    missingId: {
      id = R.id.classFundMoreActionsDeactivateContainer;
      // Both views are looked up from rootView, so the text does not need to sit inside the
      // container for bind to succeed.
      LinearLayout classFundMoreActionsDeactivateContainer = ViewBindings.findChildViewById(
          rootView, id);
      if (classFundMoreActionsDeactivateContainer == null) {
        break missingId;
      }

      id = R.id.classFundMoreActionsDeactivateText;
      TextView classFundMoreActionsDeactivateText = ViewBindings.findChildViewById(rootView, id);
      if (classFundMoreActionsDeactivateText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeeded.
      return new BottomSheetClassFundMoreActionListBinding((LinearLayout) rootView,
          classFundMoreActionsDeactivateContainer, classFundMoreActionsDeactivateText);
    }
    // getResourceName, used only on this failure path, gives the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
