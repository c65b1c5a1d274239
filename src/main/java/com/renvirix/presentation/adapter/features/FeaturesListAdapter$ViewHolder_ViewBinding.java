/*
 * Connects each feature row holder to its seven views. The constructor finds each view by id in
 * the row and assigns it to the matching holder field, and unbind nulls all seven. The holder
 * needs these fields set before it binds any item.
 */
package com.renvirix.presentation.adapter.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class FeaturesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeaturesListAdapter.ViewHolder target;

  public FeaturesListAdapter$ViewHolder_ViewBinding(FeaturesListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the message
    // names the field. A layout mismatch therefore fails when the holder is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivAvailableInBasic = Utils.findRequiredViewAsType(source, R.id.iv_available_in_basic, "field 'ivAvailableInBasic'", ImageView.class);
    target.ivAvailableInPlus = Utils.findRequiredViewAsType(source, R.id.iv_available_in_plus, "field 'ivAvailableInPlus'", ImageView.class);
    target.tvAvailableInPlus = Utils.findRequiredViewAsType(source, R.id.tv_available_in_plus, "field 'tvAvailableInPlus'", TextView.class);
    target.ivAvailableInMax = Utils.findRequiredViewAsType(source, R.id.iv_available_in_max, "field 'ivAvailableInMax'", ImageView.class);
    target.tvAvailableInMax = Utils.findRequiredViewAsType(source, R.id.tv_available_in_max, "field 'tvAvailableInMax'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturesListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the holder's fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.ivAvailableInBasic = null;
    target.ivAvailableInPlus = null;
    target.tvAvailableInPlus = null;
    target.ivAvailableInMax = null;
    target.tvAvailableInMax = null;
  }
}
