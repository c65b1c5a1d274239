/*
 * Binds ChooseFoxDriveFolderTeachersFragment's participant list and two access radio buttons to
 * its fields. Clicks on those buttons and on the select-all view go to fragment methods. The
 * select-all view is bound only to its click method, so unbind reaches it solely through the
 * reference saved here.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ChooseFoxDriveFolderTeachersFragment_ViewBinding implements Unbinder {
  private ChooseFoxDriveFolderTeachersFragment target;

  private View rbFullAccessView;

  private View rbReadOnlyAccessView;

  /**
   * The select-all view never reaches a fragment field, so this is unbind's only handle on it.
   */
  private View tvSelectAllView;

  public ChooseFoxDriveFolderTeachersFragment_ViewBinding(
      final ChooseFoxDriveFolderTeachersFragment target, View source) {
    this.target = target;

    View view;
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_full_access, "field 'rbFullAccess' and method 'onFullAccessClicked'");
    target.rbFullAccess = Utils.castView(view, R.id.rb_full_access, "field 'rbFullAccess'", MaterialRadioButton.class);
    rbFullAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullAccessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_read_only, "field 'rbReadOnlyAccess' and method 'onReadOnlyClicked'");
    target.rbReadOnlyAccess = Utils.castView(view, R.id.rb_read_only, "field 'rbReadOnlyAccess'", MaterialRadioButton.class);
    rbReadOnlyAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadOnlyClicked();
      }
    });
    // No castView follows: there is no field to fill, so the view only has to exist.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'onSelectAllClicked'");
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFoxDriveFolderTeachersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParticipants = null;
    target.rbFullAccess = null;
    target.rbReadOnlyAccess = null;

    // Listeners are removed through the saved views because the fragment fields were nulled above
    // and the select-all view never had one.
    rbFullAccessView.setOnClickListener(null);
    rbFullAccessView = null;
    rbReadOnlyAccessView.setOnClickListener(null);
    rbReadOnlyAccessView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
