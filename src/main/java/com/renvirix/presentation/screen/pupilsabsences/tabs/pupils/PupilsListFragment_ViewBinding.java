/*
 * Binds five required views from a fragment's root view into the pupils list fragment's fields and
 * releases them in unbind, which may run only once per binding.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class PupilsListFragment_ViewBinding implements Unbinder {
    private PupilsListFragment target;

    public PupilsListFragment_ViewBinding(PupilsListFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, so source must be an inflated layout
        // that holds all five ids.
        target.tvEmptyText1 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text1, "field 'tvEmptyText1'", TextView.class);
        target.tvEmptyText2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text2, "field 'tvEmptyText2'", TextView.class);
        target.vgEmptyView = Utils.findRequiredViewAsType(source, R.id.vg_empty_view, "field 'vgEmptyView'", ViewGroup.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_pupils, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvPupils = Utils.findRequiredViewAsType(source, R.id.rv_pupils, "field 'rvPupils'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PupilsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a repeated unbind throw rather than pass
        // silently; the fragment's fields stay null until a new binding is made.
        this.target = null;

        target.tvEmptyText1 = null;
        target.tvEmptyText2 = null;
        target.vgEmptyView = null;
        target.srlRefresh = null;
        target.rvPupils = null;
    }
}
