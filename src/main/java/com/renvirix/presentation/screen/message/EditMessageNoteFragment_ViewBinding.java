package com.renvirix.presentation.screen.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public class EditMessageNoteFragment_ViewBinding implements Unbinder {
  private EditMessageNoteFragment target;

  private View notesView;

  /**
   * The watcher object is kept because removeTextChangedListener needs the same instance that was
   * added; a new instance would leave the old one attached.
   */
  private TextWatcher notesTextWatcher;

  private View cbAnswersAllowedView;

  private View cbSignatureAllowedView;

  private View notifyRecipientsBtnView;

  public EditMessageNoteFragment_ViewBinding(final EditMessageNoteFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    view = Utils.findRequiredView(source, R.id.notes, "field 'etNotes' and method 'onNotesTextChanged'");
    target.etNotes = Utils.castView(view, R.id.notes, "field 'etNotes'", EditText.class);
    notesView = view;
    // Only onTextChanged does work; its first argument is the whole current text, which is passed
    // on as is, while the before and after callbacks are left empty.
    notesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNotesTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(notesTextWatcher);
    view = Utils.findRequiredView(source, R.id.cb_answers_allowed, "field 'cbAnswersEnabled' and method 'onAnswersCheckChanged'");
    target.cbAnswersEnabled = Utils.castView(view, R.id.cb_answers_allowed, "field 'cbAnswersEnabled'", CheckBox.class);
    cbAnswersAllowedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAnswersCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_signature_allowed, "field 'cbSignatureEnabled' and method 'onSignatureCheckChanged'");
    target.cbSignatureEnabled = Utils.castView(view, R.id.cb_signature_allowed, "field 'cbSignatureEnabled'", CheckBox.class);
    cbSignatureAllowedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSignatureCheckChanged(p1);
      }
    });
    // No handler is attached here, so toggling this box reaches the fragment only if it reads
    // cbPrivateMode itself.
    target.cbPrivateMode = Utils.findRequiredViewAsType(source, R.id.cb_private_mode, "field 'cbPrivateMode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.notify_recipients_btn, "field 'btnResend' and method 'onResendMessageClicked'");
    target.btnResend = Utils.castView(view, R.id.notify_recipients_btn, "field 'btnResend'", Button.class);
    notifyRecipientsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendMessageClicked();
      }
    });
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditMessageNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etNotes = null;
    target.cbAnswersEnabled = null;
    target.cbSignatureEnabled = null;
    target.cbPrivateMode = null;
    target.btnResend = null;
    target.flProgress = null;

    ((TextView) notesView).removeTextChangedListener(notesTextWatcher);
    notesTextWatcher = null;
    notesView = null;
    ((CompoundButton) cbAnswersAllowedView).setOnCheckedChangeListener(null);
    cbAnswersAllowedView = null;
    ((CompoundButton) cbSignatureAllowedView).setOnCheckedChangeListener(null);
    cbSignatureAllowedView = null;
    notifyRecipientsBtnView.setOnClickListener(null);
    notifyRecipientsBtnView = null;
  }
}
