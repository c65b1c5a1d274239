/*
 * Wires ChooseFoxDriveFolderPupilsFragment to the views under source: a participant list, three
 * access-level radio buttons, a select-all label, an empty-state placeholder and a divider. Four
 * of these views both fill a field and forward clicks to a fragment method. Each of the four is
 * found once with findRequiredView, cast into its field with castView, and also remembered here.
 * Unbind nulls the fragment fields first, then detaches the four listeners through those saved
 * references.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ChooseFoxDriveFolderPupilsFragment_ViewBinding implements Unbinder {
  private ChooseFoxDriveFolderPupilsFragment target;

  /**
   * Saved apart from target.rbFullAccess because unbind nulls that field before it removes the
   * listener.
   */
  private View rbFullAccessView;

  private View rbReadOnlyAccessView;

  private View rbSubmissionAccessView;

  private View tvSelectAllView;

  public ChooseFoxDriveFolderPupilsFragment_ViewBinding(final ChooseFoxDriveFolderPupilsFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'rvParticipants'", RecyclerView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.rb_full_access, "field 'rbFullAccess' and method 'onFullAccessClicked'");
    // castView reuses the view already found and throws if it is not a MaterialRadioButton, so the
    // id is searched only once.
    target.rbFullAccess = Utils.castView(view, R.id.rb_full_access, "field 'rbFullAccess'", MaterialRadioButton.class);
    rbFullAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reaches the fragment through the final constructor parameter captured by this anonymous
        // listener.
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
    view = Utils.findRequiredView(source, R.id.rb_submission, "field 'rbSubmissionAccess' and method 'onSubmissionClicked'");
    target.rbSubmissionAccess = Utils.castView(view, R.id.rb_submission, "field 'rbSubmissionAccess'", MaterialRadioButton.class);
    rbSubmissionAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmissionClicked();
      }
    });
    // The placeholder views are plain fields with no listener, so unbind only nulls them.
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.tvPlaceholderText1 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text1, "field 'tvPlaceholderText1'", TextView.class);
    target.tvPlaceholderText2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_text2, "field 'tvPlaceholderText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    // No type is given, so the divider is stored as a plain View without a cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    ChooseFoxDriveFolderPupilsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParticipants = null;
    target.rbFullAccess = null;
    target.rbReadOnlyAccess = null;
    target.rbSubmissionAccess = null;
    target.llPlaceholder = null;
    target.tvPlaceholderText1 = null;
    target.tvPlaceholderText2 = null;
    target.tvSelectAll = null;
    target.viewDivider = null;

    // Four listeners are removed, one for each view saved in the constructor.
    rbFullAccessView.setOnClickListener(null);
    rbFullAccessView = null;
    rbReadOnlyAccessView.setOnClickListener(null);
    rbReadOnlyAccessView = null;
    rbSubmissionAccessView.setOnClickListener(null);
    rbSubmissionAccessView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
