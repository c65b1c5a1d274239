/*
 * Connects each annotated view field of a FoxDriveItemViewHolder to its view in an inflated row,
 * and later clears those references. The constructor looks up every id under the given root view,
 * checks it against the field's declared type and stores it straight into the holder. unbind nulls
 * each of those fields and drops this object's own reference to the holder. A binding can be
 * cleared only once, because a second unbind finds target already null and throws.
 */
package com.renvirix.presentation.adapter.foxdrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.renvirix.R;

public final class FoxDriveItemsAdapter$FoxDriveItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder from construction until unbind; null afterwards means the bindings are
     * cleared.
     */
    private FoxDriveItemsAdapter.FoxDriveItemViewHolder target;

    public FoxDriveItemsAdapter$FoxDriveItemViewHolder_ViewBinding(
            FoxDriveItemsAdapter.FoxDriveItemViewHolder target,
            View view) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing under view or has a different view type, so a layout mismatch surfaces while the
        // row is being bound.
        target.clItem = Utils.findRequiredViewAsType(
                view, R.id.cl_item, "field 'clItem'",
                ConstraintLayout.class);
        target.ivPreview = Utils.findRequiredViewAsType(
                view, R.id.iv_preview, "field 'ivPreview'",
                ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(
                view, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(
                view, R.id.tv_date, "field 'tvDate'",
                TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(
                view, R.id.tv_author, "field 'tvAuthor'",
                TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(
                view, R.id.iv_more, "field 'ivMore'",
                ImageView.class);
        target.ivSave = Utils.findRequiredViewAsType(
                view, R.id.iv_save, "field 'ivSave'",
                ImageView.class);
        // The swipe container comes from the daimajia swipe library; its three action layouts
        // below are looked up under the same root.
        target.ipSwipeLayout = Utils.findRequiredViewAsType(
                view, R.id.ip_swipeLayout, "field 'ipSwipeLayout'",
                SwipeLayout.class);
        target.rlEditAction = Utils.findRequiredViewAsType(
                view, R.id.rl_edit_action, "field 'rlEditAction'",
                RelativeLayout.class);
        target.rlRenameAction = Utils.findRequiredViewAsType(
                view, R.id.rl_rename_action, "field 'rlRenameAction'",
                RelativeLayout.class);
        target.rlRemoveAction = Utils.findRequiredViewAsType(
                view, R.id.rl_remove_action, "field 'rlRemoveAction'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the null check and the clearing below act on the same
        // holder.
        FoxDriveItemsAdapter.FoxDriveItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call reach the exception above.
        this.target = null;
        target.clItem = null;
        target.ivPreview = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvAuthor = null;
        target.ivMore = null;
        target.ivSave = null;
        target.ipSwipeLayout = null;
        target.rlEditAction = null;
        target.rlRenameAction = null;
        target.rlRemoveAction = null;
    }
}
