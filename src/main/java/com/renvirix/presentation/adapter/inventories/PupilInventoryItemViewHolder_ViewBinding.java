/*
 * Binds six views of a pupil inventory row into a PupilInventoryItemViewHolder, and releases them
 * in unbind. The lookups share ids such as view_color_bar and tv_name with the class row, so one
 * layout element serves both bindings.
 */
package com.renvirix.presentation.adapter.inventories;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PupilInventoryItemViewHolder_ViewBinding implements Unbinder {
  private PupilInventoryItemViewHolder target;

  public PupilInventoryItemViewHolder_ViewBinding(PupilInventoryItemViewHolder target,
      View source) {
    this.target = target;

    target.vColorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'vColorBar'");
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    // The name and className fields read tv_name and tv_class as TextView; the quoted string only
    // labels the error if a lookup fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'className'", TextView.class);
    target.ivHasUnreadMessages = Utils.findRequiredViewAsType(source, R.id.iv_has_unread_messages, "field 'ivHasUnreadMessages'", ImageView.class);
    target.vgRoot = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'vgRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PupilInventoryItemViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vColorBar = null;
    target.ivPicture = null;
    target.name = null;
    target.className = null;
    target.ivHasUnreadMessages = null;
    target.vgRoot = null;
  }
}
