/*
 * Looks up the four views of a folder row inside the given root view and stores them in the
 * holder's fields, then clears those fields on unbind. The holder's fields can be read only after
 * the constructor runs. Unbind works once: it nulls the stored target, so a second call finds null
 * and throws.
 */
package com.renvirix.presentation.adapter.foxdrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FoxDriveMoveToAdapter$FoxDriveItemViewHolder_ViewBinding implements Unbinder {

  private FoxDriveMoveToAdapter.FoxDriveItemViewHolder target;

  public FoxDriveMoveToAdapter$FoxDriveItemViewHolder_ViewBinding(FoxDriveMoveToAdapter.FoxDriveItemViewHolder target, View view) {
    this.target = target;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // row layout or the view has another type, so a layout change shows up here instead of leaving
    // a field unset.
    target.ivPreview = Utils.findRequiredViewAsType(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(view, R.id.tv_folder_name, "field 'tvFolderName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    FoxDriveMoveToAdapter.FoxDriveItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.ivPreview = null;
    target.tvFolderName = null;
    target.tvDate = null;
    target.tvAuthor = null;
  }
}
