/*
 * Connects an EditLinkFoxDriveFragment to its toolbar, name and URL EditTexts and rich description
 * editor, and sends each text change in the two EditTexts to onNameChange and onLinkChange. The
 * constructor finds every view under the given source and attaches one TextWatcher per EditText.
 * unbind nulls the fragment's fields and detaches those same watchers, which is why each view and
 * its watcher are kept in fields here.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditLinkFoxDriveFragment_ViewBinding implements Unbinder {
  private EditLinkFoxDriveFragment target;

  private View etNameView;

  private TextWatcher etNameTextWatcher;

  private View etUrlView;

  private TextWatcher etUrlTextWatcher;

  /**
   * source must be the inflated fragment view holding every id used below; an absent id or a view
   * of another type makes the lookup throw and binding stops.
   */
  public EditLinkFoxDriveFragment_ViewBinding(EditLinkFoxDriveFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChange'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged reports, so the fragment gets the whole current text once per
        // edit, as a CharSequence.
        target.onNameChange(Utils.castParam(p0, "afterTextChanged", 0, "onNameChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_url, "field 'etUrl' and method 'onLinkChange'");
    target.etUrl = Utils.castView(view, R.id.et_url, "field 'etUrl'", EditText.class);
    etUrlView = view;
    etUrlTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onLinkChange(Utils.castParam(p0, "afterTextChanged", 0, "onLinkChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etUrlTextWatcher);
    target.reDescription = Utils.findRequiredViewAsType(source, R.id.re_description, "field 'reDescription'", RichEditor.class);
  }

  @Override
  public void unbind() {
    EditLinkFoxDriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail on the check above.
    this.target = null;

    // After the fragment's fields are nulled, each watcher is detached from the exact view it was
    // added to, so later edits no longer call into the fragment.
    target.toolbar = null;
    target.etName = null;
    target.etUrl = null;
    target.reDescription = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etUrlView).removeTextChangedListener(etUrlTextWatcher);
    etUrlTextWatcher = null;
    etUrlView = null;
  }
}
