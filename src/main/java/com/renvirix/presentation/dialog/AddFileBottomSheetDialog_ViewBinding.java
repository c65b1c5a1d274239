/*
 * Wires three views of an AddFileBottomSheetDialog, the take-photo, image and document choices, to
 * the dialog's onClick and removes those listeners on unbind. Unlike the field bindings, it stores
 * no views in the dialog; it keeps its own references so that unbind can reach the views again.
 */
package com.renvirix.presentation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class AddFileBottomSheetDialog_ViewBinding implements Unbinder {
  private AddFileBottomSheetDialog target;

  /**
   * These are held only so that unbind can clear their listeners; the dialog itself has no fields
   * for them.
   */
  private View tvTakePhotoView;
  private View tvImageView;
  private View tvDocumentView;

  public AddFileBottomSheetDialog_ViewBinding(final AddFileBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // The three choices share onClick, which tells them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
    tvTakePhotoView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap calls onClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image, "method 'onClick'");
    tvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document, "method 'onClick'");
    tvDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is checked and cleared in place, so a second unbind throws. Each listener is then set
    // to null before its view reference is dropped, so these views no longer call into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    tvImageView.setOnClickListener(null);
    tvImageView = null;
    tvDocumentView.setOnClickListener(null);
    tvDocumentView = null;
  }
}
