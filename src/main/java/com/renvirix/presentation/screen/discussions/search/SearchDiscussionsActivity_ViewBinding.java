/*
 * Binds four views of SearchDiscussionsActivity to its fields and routes clicks on the back button
 * to onBackClicked; unbind reverses both. The back button has no field on the activity, so its
 * view is kept here for unbind.
 */
package com.renvirix.presentation.screen.discussions.search;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.CustomSearchView;

public final class SearchDiscussionsActivity_ViewBinding implements Unbinder {
  private SearchDiscussionsActivity target;

  /**
   * The only reference to the back button, needed later to remove its click listener.
   */
  private View ibBackView;

  public SearchDiscussionsActivity_ViewBinding(SearchDiscussionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDiscussionsActivity_ViewBinding(final SearchDiscussionsActivity target, View source) {
    this.target = target;

    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_search_result, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.csvSearch = Utils.findRequiredViewAsType(source, R.id.csv_search, "field 'csvSearch'", CustomSearchView.class);
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    ibBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDiscussionsActivity target = this.target;
    // After the first unbind target is null, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rvSearchResult = null;
    target.csvSearch = null;
    target.ibClear = null;

    // Removing the listener drops the anonymous class's hold on the captured activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
