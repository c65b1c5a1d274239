/*
 * Binds the item_checklist_recepients layout, a ConstraintLayout root that also appears as
 * clCheckRoot, holding one CheckBox. inflate creates the tree and calls bind, which requires
 * cb_check and throws naming it if absent.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemChecklistRecepientsBinding implements ViewBinding {
  /**
   * Same ConstraintLayout as clCheckRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clCheckRoot;

  private ItemChecklistRecepientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull ConstraintLayout clCheckRoot) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clCheckRoot = clCheckRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistRecepientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistRecepientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the returned view is the root; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_checklist_recepients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistRecepientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored in id inside the call, so it is set before the check that may break out.
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id = R.id.cb_check);
      if (cbCheck == null) {
        break missingId;
      }

      // Cast only after the CheckBox is found, so a missing cb_check is reported even if the root
      // type is wrong.
      ConstraintLayout clCheckRoot = (ConstraintLayout) rootView;

      return new ItemChecklistRecepientsBinding((ConstraintLayout) rootView, cbCheck,
          clCheckRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
