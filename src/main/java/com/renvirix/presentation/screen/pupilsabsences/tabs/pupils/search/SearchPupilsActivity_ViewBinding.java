/*
 * Binds the search screen's refresh layout, list, search view and two image buttons into the
 * activity's fields; no click listeners are attached here, so unbind only has to null the five
 * fields.
 */
package com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.search;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class SearchPupilsActivity_ViewBinding implements Unbinder {
    private SearchPupilsActivity target;

    /**
     * Searches the window's decor view, so the activity must have set its content view before this
     * runs; otherwise the first required lookup throws.
     */
    public SearchPupilsActivity_ViewBinding(SearchPupilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchPupilsActivity_ViewBinding(SearchPupilsActivity target, View source) {
        this.target = target;

        target.srlRefreshPupils = Utils.findRequiredViewAsType(source, R.id.srl_refresh_pupils, "field 'srlRefreshPupils'", SwipeRefreshLayout.class);
        target.rvPupils = Utils.findRequiredViewAsType(source, R.id.rv_pupils, "field 'rvPupils'", RecyclerView.class);
        // CustomSearchView is a project view class; the cast fails if the layout places a
        // different class under csv_pupils.
        target.csvPupils = Utils.findRequiredViewAsType(source, R.id.csv_pupils, "field 'csvPupils'", CustomSearchView.class);
        target.ibClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SearchPupilsActivity target = this.target;
        // A second unbind throws because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefreshPupils = null;
        target.rvPupils = null;
        target.csvPupils = null;
        target.ibClear = null;
        target.ibBack = null;
    }
}
