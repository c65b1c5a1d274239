/*
 * Wires the event content fragment. It assigns the topic field, toolbar, rich editor, edit
 * controls, two date labels and the template icon from the fragment's view. It forwards topic text
 * changes to onTopicTextChanged and routes taps on the two dates and the template icon to the
 * fragment's handlers. unbind nulls every field and then detaches each listener it attached.
 */
package com.renvirix.presentation.screen.message.event.step;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditEventMessageContentFragment_ViewBinding implements Unbinder {
  private EditEventMessageContentFragment target;

  /**
   * The views that carry listeners are also kept here, because unbind needs them after the
   * fragment's fields are nulled.
   */
  private View etTopicView;

  private TextWatcher etTopicTextWatcher;

  private View tvFromDateView;

  private View tvUntilDateView;

  private View ivTemplateView;

  public EditEventMessageContentFragment_ViewBinding(final EditEventMessageContentFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method. findRequiredView puts it in the
    // exception it throws when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.et_topic, "field 'etTopic' and method 'onTopicTextChanged'");
    target.etTopic = Utils.castView(view, R.id.et_topic, "field 'etTopic'", EditText.class);
    etTopicView = view;
    // Only onTextChanged forwards, passing the new text. The other two callbacks are empty, so the
    // fragment sees each change once.
    etTopicTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTopicTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etTopicTextWatcher);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.reMessage = Utils.findRequiredViewAsType(source, R.id.re_message, "field 'reMessage'", RichEditor.class);
    target.tecControls = Utils.findRequiredViewAsType(source, R.id.tec_edit_controls, "field 'tecControls'", TextEditControls.class);
    view = Utils.findRequiredView(source, R.id.tv_from_date, "field 'tvFromDate' and method 'onFromDateClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
    tvFromDateView = view;
    // The debouncing listener drops further clicks until the main thread has run the post it
    // queues on the first one, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_until_date, "field 'tvUntilDate' and method 'onUntilDateClicked'");
    target.tvUntilDate = Utils.castView(view, R.id.tv_until_date, "field 'tvUntilDate'", TextView.class);
    tvUntilDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUntilDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_template, "field 'ivTemplate' and method 'onTemplateClicked'");
    target.ivTemplate = Utils.castView(view, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    ivTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditEventMessageContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first. Then the watcher and the click listeners come off the kept views,
    // so those views no longer reference the fragment.
    target.etTopic = null;
    target.toolbar = null;
    target.reMessage = null;
    target.tecControls = null;
    target.tvFromDate = null;
    target.tvUntilDate = null;
    target.ivTemplate = null;

    ((TextView) etTopicView).removeTextChangedListener(etTopicTextWatcher);
    etTopicTextWatcher = null;
    etTopicView = null;
    tvFromDateView.setOnClickListener(null);
    tvFromDateView = null;
    tvUntilDateView.setOnClickListener(null);
    tvUntilDateView = null;
    ivTemplateView.setOnClickListener(null);
    ivTemplateView = null;
  }
}
