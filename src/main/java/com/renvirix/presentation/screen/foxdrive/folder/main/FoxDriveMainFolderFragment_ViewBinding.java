/*
 * Wires a click on the sorting-order layout inside the given view tree to the fragment's
 * onSortingOrderClick, and undoes that wiring in unbind. The layout is kept in a field here
 * because the fragment is given no reference to it.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FoxDriveMainFolderFragment_ViewBinding implements Unbinder {
  private FoxDriveMainFolderFragment target;

  private View llSortingOrderView;

  public FoxDriveMainFolderFragment_ViewBinding(final FoxDriveMainFolderFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_sorting_order, "method 'onSortingOrderClick'");
    llSortingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortingOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llSortingOrderView.setOnClickListener(null);
    llSortingOrderView = null;
  }
}
