/*
 * Attaches a PupilViewHolder to its row views: the constructor finds two required TextViews by id
 * in the given view and assigns them to the holder's fields, and unbind clears them again.
 */
package com.renvirix.presentation.adapter.pupils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PupilsAdapter$PupilViewHolder_ViewBinding implements Unbinder {
    private PupilsAdapter.PupilViewHolder target;

    public PupilsAdapter$PupilViewHolder_ViewBinding(PupilsAdapter.PupilViewHolder target, View view) {
        this.target = target;
        // Throws if the id is missing or the view is not a TextView; the string names the field in
        // that error.
        target.tvName = Utils.findRequiredViewAsType(
                view,
                R.id.tv_name, "field 'tvName'", TextView.class
        );
        target.tvParentsCount = Utils.findRequiredViewAsType(
                view,
                R.id.tv_parents_count, "field 'tvParentsCount'", TextView.class
        );
    }

    @Override
    public void unbind() {
        PupilsAdapter.PupilViewHolder target = this.target;
        if (target == null) {
            // The first unbind sets target to null, so any later call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvParentsCount = null;
    }
}
