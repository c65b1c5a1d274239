/*
 * Connects the four view fields of a PortfolioMoveToAdapter.FoxDriveItemViewHolder to views in its
 * row layout and disconnects them again. The constructor looks up each view by id in the given
 * view, and unbind clears the fields so the holder keeps no reference to those views.
 */
package com.renvirix.presentation.adapter.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PortfolioMoveToAdapter$FoxDriveItemViewHolder_ViewBinding implements Unbinder {
    private PortfolioMoveToAdapter.FoxDriveItemViewHolder target;

    public PortfolioMoveToAdapter$FoxDriveItemViewHolder_ViewBinding(PortfolioMoveToAdapter.FoxDriveItemViewHolder target,
            View view) {
        this.target = target;
        // Each lookup throws if the id is missing from the view or the view is not of the stated
        // class, and the quoted field name goes into that error message.
        target.ivPreview = Utils.findRequiredViewAsType(
                view,
                R.id.iv_preview,
                "field 'ivPreview'",
                ImageView.class
        );
        target.tvFolderName = Utils.findRequiredViewAsType(
                view,
                R.id.tv_folder_name,
                "field 'tvFolderName'",
                TextView.class
        );
        target.tvDate = Utils.findRequiredViewAsType(
                view,
                R.id.tv_date,
                "field 'tvDate'",
                TextView.class
        );
        target.tvAuthor = Utils.findRequiredViewAsType(
                view,
                R.id.tv_author,
                "field 'tvAuthor'",
                TextView.class
        );
    }

    @Override
    public void unbind() {
        PortfolioMoveToAdapter.FoxDriveItemViewHolder target = this.target;
        // A second call to unbind finds target already null and throws.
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
