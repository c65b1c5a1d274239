/*
 * Binds an EditNoteFoxDriveFragment's toolbar, name EditText, rich content editor and text edit
 * controls into its fields, and forwards each change of the name text to onNameChange. A single
 * TextWatcher is attached in the constructor and kept, with its view, so that unbind can detach it
 * after nulling the fragment's fields.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditNoteFoxDriveFragment_ViewBinding implements Unbinder {
  private EditNoteFoxDriveFragment target;

  private View etNameView;

  private TextWatcher etNameTextWatcher;

  /**
   * Every id below must exist under source with a matching type, or the lookup throws.
   */
  public EditNoteFoxDriveFragment_ViewBinding(EditNoteFoxDriveFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameChange'");
    // The same view object is found once, then cast for the field and kept for listener removal.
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
        // Only the after-change callback is used, passing the complete edited text.
        target.onNameChange(Utils.castParam(p0, "afterTextChanged", 0, "onNameChange", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.reContent = Utils.findRequiredViewAsType(source, R.id.re_content, "field 'reContent'", RichEditor.class);
    target.tecControls = Utils.findRequiredViewAsType(source, R.id.tec_edit_controls, "field 'tecControls'", TextEditControls.class);
  }

  @Override
  public void unbind() {
    EditNoteFoxDriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than running twice.
    this.target = null;

    // The name watcher is removed only after these fields are cleared, and its references are
    // dropped so the binding holds no view.
    target.toolbar = null;
    target.etName = null;
    target.reContent = null;
    target.tecControls = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
  }
}
