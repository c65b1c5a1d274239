/*
 * Binds EditContentFoxDriveFolderFragment's toolbar, share-with group, name field and shared
 * count. Edits in the name field call onFolderNameChanged, and clicks on the shared-edit button
 * call onEditParticipantsClicked. The watcher and both input views are held here so unbind can
 * detach exactly what it attached.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditContentFoxDriveFolderFragment_ViewBinding implements Unbinder {
  private EditContentFoxDriveFolderFragment target;

  private View etNameView;

  /**
   * Kept so that removeTextChangedListener receives the same instance; a new watcher would match
   * nothing and leave this one attached.
   */
  private TextWatcher etNameTextWatcher;

  private View btnSharedEditView;

  public EditContentFoxDriveFolderFragment_ViewBinding(
      final EditContentFoxDriveFolderFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.gpShareWith = Utils.findRequiredViewAsType(source, R.id.group_share_with, "field 'gpShareWith'", Group.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onFolderNameChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards, passing the whole current text on every edit, such as each
    // keystroke; the start, before and count arguments are dropped.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFolderNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.tvSharedCount = Utils.findRequiredViewAsType(source, R.id.tv_shared_count, "field 'tvSharedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shared_edit, "method 'onEditParticipantsClicked'");
    btnSharedEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditParticipantsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditContentFoxDriveFolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gpShareWith = null;
    target.etName = null;
    target.tvSharedCount = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // Cleared only after the removal above, which needs both the view and the watcher reference.
    etNameTextWatcher = null;
    etNameView = null;
    // The button has no fragment field, so btnSharedEditView is the only way to remove its
    // listener.
    btnSharedEditView.setOnClickListener(null);
    btnSharedEditView = null;
  }
}
