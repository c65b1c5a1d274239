/*
 * Binds the one color bar view of an empty-state inventory row to its holder, and nulls it on
 * unbind, which throws if called twice.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class EmptyStateInventoryItemViewHolder_ViewBinding implements Unbinder {
  private EmptyStateInventoryItemViewHolder target;

  public EmptyStateInventoryItemViewHolder_ViewBinding(EmptyStateInventoryItemViewHolder target,
      View source) {
    this.target = target;

    target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
  }

  @Override
  public void unbind() {
    EmptyStateInventoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated call fails at the check above.
    this.target = null;

    target.vColorBar = null;
  }
}
