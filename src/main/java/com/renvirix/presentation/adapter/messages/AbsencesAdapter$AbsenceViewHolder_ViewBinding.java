/*
 * Connects each TextView field of an absence row holder to its view inside the row layout, and
 * later lets go of those views. The constructor looks up every view by id, casts it to TextView
 * and stores it directly in the holder's field. unbind sets those fields back to null and may run
 * only once.
 */
package com.renvirix.presentation.adapter.messages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

/**
 * Absence view holder view binding
 */
public final class AbsencesAdapter$AbsenceViewHolder_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards, which marks the bindings as cleared.
     */
    private AbsencesAdapter.AbsenceViewHolder target;

    public AbsencesAdapter$AbsenceViewHolder_ViewBinding(AbsencesAdapter.AbsenceViewHolder target, View view) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is absent from view or the
        // view is not a TextView.
        target.tvAuthor =
                Utils.findRequiredViewAsType(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvFrom =
                Utils.findRequiredViewAsType(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.tvUntil =
                Utils.findRequiredViewAsType(view, R.id.tv_until, "field 'tvUntil'", TextView.class);
        target.tvAllDay =
                Utils.findRequiredViewAsType(view, R.id.tv_all_day, "field 'tvAllDay'", TextView.class);
        target.tvReportedBy =
                Utils.findRequiredViewAsType(view, R.id.tv_reported_by, "field 'tvReportedBy'", TextView.class);
        target.tvReason =
                Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    @Override
    public void unbind() {
        AbsencesAdapter.AbsenceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw instead of quietly repeating the
        // work.
        this.target = null;

        target.tvAuthor = null;
        target.tvFrom = null;
        target.tvUntil = null;
        target.tvAllDay = null;
        target.tvReportedBy = null;
        target.tvReason = null;
    }
}
