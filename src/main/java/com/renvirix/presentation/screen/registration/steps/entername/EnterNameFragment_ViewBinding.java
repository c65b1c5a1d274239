/*
 * Looks up the name-entry screen's views in an inflated view tree and stores them in the
 * fragment's fields. It also routes the complete button's clicks to the fragment's
 * onContinueClicked. The constructor binds everything at once and throws on the first id that is
 * missing or has the wrong type. unbind reverses this exactly once, clearing every field and the
 * button's listener.
 */
package com.renvirix.presentation.screen.registration.steps.entername;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.presentation.view.CustomSpinner;

public final class EnterNameFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the binding counts as cleared.
   */
  private EnterNameFragment target;

  /**
   * Kept apart from the fragment's btnComplete field so unbind can still remove the listener after
   * that field is nulled.
   */
  private View viewBtnComplete;

  public EnterNameFragment_ViewBinding(final EnterNameFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", CustomEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", CustomEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", CustomEditText.class);
    target.csTitle = Utils.findRequiredViewAsType(source, R.id.cs_title, "field 'csTitle'", CustomSpinner.class);
    // Found untyped first so the same view serves both the typed field and the listener. The
    // description names both uses, so a failure message covers both.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onContinueClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a quick
    // double tap calls onContinueClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'tvTopText'", TextView.class);
    target.tvAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.tv_additional_information, "field 'tvAdditionalInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterNameFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etPhoneNumber = null;
    target.csTitle = null;
    target.btnComplete = null;
    target.tvTopText = null;
    target.tvAdditionalInformation = null;

    // The anonymous listener captures the fragment, so it is removed here; otherwise the button
    // would keep the fragment reachable after unbind.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
