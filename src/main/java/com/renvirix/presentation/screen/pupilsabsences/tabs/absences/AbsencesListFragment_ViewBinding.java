/*
 * Looks up three required child views of a fragment's root view and stores them in the absences
 * fragment's fields, then nulls them again on unbind. Unbind clears the held target first, so a
 * second call throws instead of clearing twice.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.absences;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class AbsencesListFragment_ViewBinding implements Unbinder {
    private AbsencesListFragment target;

    public AbsencesListFragment_ViewBinding(AbsencesListFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // belongs to a view of another type.
        target.vgEmptyView = Utils.findRequiredViewAsType(source, R.id.vg_empty_view, "field 'vgEmptyView'", ViewGroup.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_absences, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvAbsences = Utils.findRequiredViewAsType(source, R.id.rv_absences, "field 'rvAbsences'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AbsencesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vgEmptyView = null;
        target.srlRefresh = null;
        target.rvAbsences = null;
    }
}
