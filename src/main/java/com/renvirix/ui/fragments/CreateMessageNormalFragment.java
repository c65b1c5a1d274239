/*
 * Builds the form for composing an ordinary message: a topic, a rich-text body with a formatting
 * toolbar, optional attachments and an optional due date. The fields are bound and init is called
 * by the CreateMessageNormalFragment_ subclass, so instances should come from getInstance. Picking
 * a template or attachments starts another activity, and onActivityResult copies the result back
 * into the form. The due-date label is both what is displayed and the stored value: getMessage
 * parses it, and onBackPressed compares it with the placeholder text to decide whether the form
 * was changed.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.common.extension.ContextExtensionsKt;
import com.renvirix.common.extension.ViewExtenstionsKt;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.richeditor.editor.RichEditor;
import com.renvirix.richeditor.toolbar.TextEditControls;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.activities.AddAttachmentsActivity_;
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_;
import com.renvirix.utils.DialogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

public class CreateMessageNormalFragment extends BaseCreateMessageFragment {

    private final static int REQUEST_CODE_ATTACHMENTS = 1;
    private final static int REQUEST_CODE_TEMPLATES = 2;

    protected EditText etTopic;
    protected RichEditor reMessage;
    protected TextEditControls tecControls;
    protected ImageView ivTemplate;
    protected TextView tvAttachments;
    protected TextView tvDate;

    @Override
    protected void init() {
        super.init();

        // setCompoundDrawables draws nothing unless bounds are set, so each icon is scaled here: a
        // 24px icon gets width (int)(24*0.665)=15 and height (int)(24*0.65)=15.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_paperclip_new);
        double coeff = 0.665;
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * coeff), (int) (drawable.getIntrinsicHeight() * 0.65));
        tvAttachments.setCompoundDrawables(null, null, drawable, null);

        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_calendar_new);
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * coeff), (int) (drawable.getIntrinsicHeight() * 0.65));
        tvDate.setCompoundDrawables(null, null, drawable, null);

        // Templates are not offered to parents
        boolean isParent = settingsFacade.isParent();
        ivTemplate.setVisibility(isParent ? View.GONE : View.VISIBLE);
        tecControls.setRichEditor(reMessage);

        // The toolbar shows only while the keyboard is up and the editor has focus. The null check
        // covers a callback arriving after onDestroyView has cleared the view fields.
        // Unit.INSTANCE satisfies the Kotlin function type.
        ViewExtenstionsKt.addOnKeyBoardVisibilityChange(getView(), (visible) -> {
            if (tecControls != null && reMessage != null) {
                ViewExtenstionsKt.visibleOrGone(tecControls, visible && reMessage.hasFocus());
            }

            return Unit.INSTANCE;
        });
        // Focus alone also toggles the toolbar, so it hides as soon as the topic field takes
        // focus.
        reMessage.setOnFocusChangeListener((v, hasFocus) -> ViewExtenstionsKt.visibleOrGone(tecControls, hasFocus));
        registerForContextMenu(reMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts focus in the topic with the cursor at its end and opens the keyboard.
        // onPause closes it again.
        etTopic.requestFocus();
        etTopic.setSelection(etTopic.getText().length());

        ContextExtensionsKt.showKeyboard(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        ContextExtensionsKt.hideKeyboard(this);
    }

    @Override
    protected View getView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_create_message_normal, container, false);
    }

    @Override
    public boolean isValidMessage() {
        boolean result = false;
        if (StringsHelper.isEmptyOrWhitespace(etTopic.getText().toString())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_topic), getString(R.string.msg_error_title));
        } else if (StringsHelper.isEmptyOrWhitespace(reMessage.getHtml())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_content), getString(R.string.msg_error_title));
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected Messages getMessage() {
        // Gathers the form into a new Messages object with an undefined template type.
        Messages message = new Messages();
        message.setTopic(etTopic.getText().toString());
        message.setContent(reMessage.getHtml());
        message.setMessageType(MessageTemplate.UNDEFINED.getEnumName(getContext()));

        try {
            // When the label still shows the placeholder, parsing fails, the exception is only
            // logged and no due date is set.
            message.setDueDate(defaultDateFormatter.parse(tvDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (message.getDueDate() != null) {
            // The event date mirrors the due date only when one was parsed.
            message.setEventDate(message.getDueDate());
        }

        return message;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the disabled-feature screen are dropped before the base class or the switch
        // sees them.
        if (ReadOnlyPlusFeatureHelper.Companion.isRequestCodeFromDisabledFeatureScreen(requestCode)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_TEMPLATES: {
                // data is read without a null check.
                if (resultCode == Activity.RESULT_OK) {
                    // A template replaces the current topic and body text entirely.
                    MessageTemplates template = data.getParcelableExtra("EXTRA_MESSAGE_TEMPLATE");
                    etTopic.setText(template.getTopic());
                    reMessage.setHtml(template.getContent());
                }
                break;
            }

            case REQUEST_CODE_ATTACHMENTS: {
                if (resultCode == Activity.RESULT_OK) {
                    // The returned list replaces the field. With 3 files the label reads "3 " plus
                    // the attachments string, and with none it returns to the placeholder.
                    attachments = data.getParcelableArrayListExtra("EXTRA_ATTACHMENTS");
                    tvAttachments.setText(attachments.isEmpty() ? getString(R.string.add_a_file_brackets) : String.format(Locale.getDefault(), "%d %s", attachments.size(), getString(R.string.attachments)));
                }
                break;
            }
        }
    }

    protected void onDateClicked() {
        // The keyboard is hidden while the picker is open, and every callback opens it again.
        ContextExtensionsKt.hideKeyboard(this);
        showDatePickerDialog(tvDate.getText().toString(), true, true, defaultDateFormatter, new DateTimePickerListener() {
            @Override
            public void onDateTimePicked(Date date) {
                tvDate.setText(defaultDateFormatter.format(date));
                ContextExtensionsKt.showKeyboard(CreateMessageNormalFragment.this);
            }

            @Override
            public void onClearClicked() {
                ContextExtensionsKt.showKeyboard(CreateMessageNormalFragment.this);
                // Restores the exact placeholder that getMessage and onBackPressed rely on to
                // detect "no date".
                tvDate.setText(R.string.add_a_date);
            }

            @Override
            public void onCancelClick() {
                ContextExtensionsKt.showKeyboard(CreateMessageNormalFragment.this);
            }
        });
    }

    protected void onAttachmentsClicked() {
        trackingClient.trackEvent(TrackingEvent.Action.AddAttachment.INSTANCE);
        // The current list is passed so the attachments screen starts from what was already
        // chosen; its answer arrives in onActivityResult.
        Intent intent = AddAttachmentsActivity_.intent(getContext()).extra("EXTRA_ATTACHMENTS", (ArrayList) attachments).get();
        startActivityForResult(intent, REQUEST_CODE_ATTACHMENTS);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    protected void onTemplateClicked() {
        ContextExtensionsKt.hideKeyboard(this);

        Intent intent = ChooseMessageTemplateActivity_.intent(getContext()).get();
        startActivityForResult(intent, REQUEST_CODE_TEMPLATES);
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public static CreateMessageNormalFragment getInstance() {
        // Returns the subclass, which binds the views and calls init.
        return CreateMessageNormalFragment_.builder().build();
    }

    @Override
    public void onBackPressed() {
        ContextExtensionsKt.hideKeyboard(this);

        String topic = etTopic.getText().toString();
        String content = reMessage.getHtml();

        boolean isTopicFilled = !StringsHelper.isEmptyOrWhitespace(topic);
        // Unlike the topic, the body counts as filled when its HTML is non-empty, even if it is
        // only whitespace.
        boolean isContentFilled = !TextUtils.isEmpty(content);
        boolean isAttachmentEdited = !attachments.isEmpty();
        // A date counts as edited whenever the label differs from the placeholder string.
        boolean isDueDateEdited = !tvDate.getText().toString().equals(getString(R.string.add_a_date));

        if (isTopicFilled || isContentFilled || isAttachmentEdited || isDueDateEdited) {
            String message = getString(R.string.confirmation_dialog_changes);
            // Teachers get their own wording. Any other role keeps the default text.
            switch (settingsFacade.getActiveRole()) {
                case TEACHER:
                    message = getString(R.string.confirmation_dialog_changes_teacher);
                    break;
                case PARENT:
                    message = getString(R.string.confirmation_dialog_changes);
                    break;
            }

            DialogUtils.createAndShowDialog(getActivity(), "", message,
                    R.string.discard_message, R.string.cancel, new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            // Discarding closes the whole activity without saving.
                            requireActivity().finish();
                            return true;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return true;
                        }
                    });
        } else {
            // With nothing entered, the screen closes without asking.
            requireActivity().finish();
        }
    }
}
