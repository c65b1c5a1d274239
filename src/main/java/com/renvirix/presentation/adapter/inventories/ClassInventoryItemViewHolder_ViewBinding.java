/*
 * Connects the views of a class inventory row to a ClassInventoryItemViewHolder and releases them
 * later. The constructor searches the source view by resource id and writes each match into a
 * holder field. unbind sets those six fields back to null and drops the holder, so it must follow
 * the constructor and can run only once.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ClassInventoryItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind checks for null here to refuse a second release.
   */
  private ClassInventoryItemViewHolder target;

  public ClassInventoryItemViewHolder_ViewBinding(ClassInventoryItemViewHolder target,
      View source) {
    this.target = target;

    // This view is fetched as a plain View; the others are also cast to the given class. A missing
    // id or a wrong type throws here, with a message built from the quoted field name.
    target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivHasUnreadMessages = Utils.findRequiredViewAsType(source, R.id.iv_has_unread_messages, "field 'ivHasUnreadMessages'", ImageView.class);
    target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'vgRoot'", ViewGroup.class);
    target.ivArchive = Utils.findRequiredViewAsType(source, R.id.iv_archive, "field 'ivArchive'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassInventoryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vColorBar = null;
    target.ivPicture = null;
    target.tvName = null;
    target.ivHasUnreadMessages = null;
    target.vgRoot = null;
    target.ivArchive = null;
  }
}
