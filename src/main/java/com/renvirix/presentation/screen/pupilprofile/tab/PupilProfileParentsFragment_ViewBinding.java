/*
 * Binds the parents tab of the pupil profile to a PupilProfileParentsFragment: the parents list,
 * the notes label, card and editable notes field, and the blocking-caller card with its state
 * text. Two views get listeners: the notes field has a TextWatcher that forwards each text change
 * to onNotesChanged, and the blocking-caller card has a debounced click that calls
 * onBlockCallerClicked. unbind() nulls the fragment's fields, then removes the watcher and the
 * click listener through the views kept here.
 */
package com.renvirix.presentation.screen.pupilprofile.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

public final class PupilProfileParentsFragment_ViewBinding implements Unbinder {
  private PupilProfileParentsFragment target;

  private View notesView;

  private TextWatcher notesWatcher;

  /**
   * The blocking-caller card's view is kept only so its click listener can be cleared; no watcher
   * is stored for it.
   */
  private View blockingCallerView;

  public PupilProfileParentsFragment_ViewBinding(final PupilProfileParentsFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvParents = Utils.findRequiredViewAsType(source, R.id.rv_parents, "field 'rvParents'", RecyclerView.class);
    target.notesLabel = Utils.findRequiredViewAsType(source, R.id.notes_label, "field 'notesLabel'", TextView.class);
    target.notesCard = Utils.findRequiredViewAsType(source, R.id.notes_card, "field 'notesCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.et_notes, "field 'etNotes' and method 'onNotesChanged'");
    target.etNotes = Utils.castView(view, R.id.et_notes, "field 'etNotes'", TextInputEditText.class);
    notesView = view;
    notesWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Receives the whole current text; the position and length arguments are ignored.
        target.onNotesChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(notesWatcher);
    view = Utils.findRequiredView(source, R.id.blocking_caller_card, "field 'blockingCallerCard' and method 'onBlockCallerClicked'");
    target.blockingCallerCard = Utils.castView(view, R.id.blocking_caller_card, "field 'blockingCallerCard'", CardView.class);
    blockingCallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockCallerClicked();
      }
    });
    target.blockingCallerState = Utils.findRequiredViewAsType(source, R.id.blocking_caller_state, "field 'blockingCallerState'", TextView.class);
  }

  @Override
  public void unbind() {
    PupilProfileParentsFragment target = this.target;
    // Unbinding twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParents = null;
    target.notesLabel = null;
    target.notesCard = null;
    target.etNotes = null;
    target.blockingCallerCard = null;
    target.blockingCallerState = null;

    ((TextView) notesView).removeTextChangedListener(notesWatcher);
    // The watcher is removed before it is dropped, because only that same instance can be removed
    // from the field.
    notesWatcher = null;
    notesView = null;
    blockingCallerView.setOnClickListener(null);
    blockingCallerView = null;
  }
}
