/*
 * Binds three views of ChooseCountryActivity to its fields and clears them again. The one-argument
 * constructor looks them up in the window's decor view. Each lookup must find a view of the given
 * type, or it fails with a message naming the field. unbind nulls the fields and works once; a
 * second call throws.
 */
package com.renvirix.presentation.screen.countries;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ChooseCountryActivity_ViewBinding implements Unbinder {
    private ChooseCountryActivity target;

    public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target, View source) {
        this.target = target;

        target.srlCountries = Utils.findRequiredViewAsType(source, R.id.srl_refresh_countries, "field 'srlCountries'", SwipeRefreshLayout.class);
        target.rvCountries = Utils.findRequiredViewAsType(source, R.id.rv_countries, "field 'rvCountries'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChooseCountryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlCountries = null;
        target.rvCountries = null;
        target.toolbar = null;
    }
}
