/*
 * Connects a countries list row holder to its checked title view: the constructor looks the view
 * up by id in the row and stores it in the holder, and unbind clears it again.
 */
package com.renvirix.presentation.adapter.countries;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class CountriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountriesListAdapter.ViewHolder target;

  public CountriesListAdapter$ViewHolder_ViewBinding(CountriesListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'tvTitle'", AppCompatCheckedTextView.class);
  }

  @Override
  public void unbind() {
    CountriesListAdapter.ViewHolder target = this.target;
    // Once target is null, a second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
