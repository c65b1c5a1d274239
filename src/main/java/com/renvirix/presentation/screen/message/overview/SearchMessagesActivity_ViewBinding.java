/*
 * Binds the message search screen's views to fields of a SearchMessagesActivity and clears them
 * again through ButterKnife's Unbinder contract. The constructor looks up nine views by resource
 * id under a source view, fills the target's fields and remembers the target. unbind() then nulls
 * the same fields, and it can run only once per binding.
 */
package com.renvirix.presentation.screen.message.overview;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class SearchMessagesActivity_ViewBinding implements Unbinder {
  private SearchMessagesActivity target;

  public SearchMessagesActivity_ViewBinding(SearchMessagesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMessagesActivity_ViewBinding(SearchMessagesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CustomSearchView.class);
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
    target.tlSearchResultTabs = Utils.findRequiredViewAsType(source, R.id.tl_search_result_tabs, "field 'tlSearchResultTabs'", TabLayout.class);
    target.clFilter = Utils.findRequiredViewAsType(source, R.id.cl_filter, "field 'clFilter'", ConstraintLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_search_root, "field 'clRoot'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.apl_search, "field 'appBarLayout'", AppBarLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SearchMessagesActivity target = this.target;
    // Clearing this.target before the fields means a repeated unbind() hits this check rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilter = null;
    target.rvSearchResult = null;
    target.csvSearch = null;
    target.ibClear = null;
    target.tlSearchResultTabs = null;
    target.clFilter = null;
    target.clRoot = null;
    target.appBarLayout = null;
    target.ibBack = null;
  }
}
