/*
 * Builds an emergency message from a single text field. getMessage wraps the typed text with the
 * emergency topic and template type, isValidMessage rejects blank or whitespace-only text with an
 * error dialog, and onBackPressed asks before discarding any typed text. When the current class is
 * a plus class, init also fetches the school's feature units and shows how many SMS units remain.
 * The view fields and facades it uses are assigned outside this class before init runs, and
 * getInstance returns the subclass that does that wiring.
 */
package com.renvirix.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvirix.BuildConfig;
import com.renvirix.R;
import com.renvirix.common.extension.ContextExtensionsKt;
import com.renvirix.data.entities.FeaturesUnits;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.presentation.model.messages.FeatureUnitsType;
import com.renvirix.utils.DialogUtils;

public class CreateMessageEmergencyFragment extends BaseCreateMessageFragment {

    /**
     * Argument key under which getInstance stores the school id.
     */
    public static final String SCHOOL_ID_ARG = "schoolId";

    protected EditText reMessage;
    protected TextView tvRemainingUnits;

    @Override
    protected void init() {
        super.init();
        // Unless getMessage is overridden, it sets the type to this same template name, so the
        // check passes and units are fetched on init.
        if (getMessage().getMessageType().equals(MessageTemplate.EMERGENCY.getEnumName(requireContext()))) {
            getRemainingUnits();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focusing the text field before showing the keyboard sends typing into it each time the
        // fragment resumes.
        reMessage.requestFocus();
        ContextExtensionsKt.showKeyboard(this);
    }

    @Override
    protected View getView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_create_message_emergency, container, false);
    }

    @Override
    public boolean isValidMessage() {
        // Blank and whitespace-only text both fail; the dialog shows the content error under the
        // emergency title.
        if (StringsHelper.isEmptyOrWhitespace(reMessage.getText().toString())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_content), getString(R.string.msg_emergency_error_title));
            return false;
        }
        return true;
    }

    @Override
    protected Messages getMessage() {
        // Builds a new message on every call from the field's current text, so nothing is cached
        // between calls.
        Messages message = new Messages();
        message.setTopic(getString(R.string.enum_template_emergency));
        message.setContent(reMessage.getText().toString());
        message.setMessageType(MessageTemplate.EMERGENCY.getEnumName(getContext()));
        return message;
    }

    public static CreateMessageEmergencyFragment getInstance(String schoolId) {
        return CreateMessageEmergencyFragment_.builder()
                .arg(SCHOOL_ID_ARG, schoolId)
                .build();
    }

    @Override
    public void onBackPressed() {
        // Only the presence of text counts as a change: a single space still triggers the
        // confirmation, even though isValidMessage would reject it.
        boolean isMessageContentChanged = !TextUtils.isEmpty(reMessage.getText().toString());

        ContextExtensionsKt.hideKeyboard(this);

        if (isMessageContentChanged) {
            String alertMessage = getString(R.string.confirmation_dialog_changes);

            // Any role other than the two listed keeps the default text set above.
            switch (settingsFacade.getActiveRole()) {
                case TEACHER:
                    alertMessage = getString(R.string.confirmation_dialog_changes_teacher);
                    break;
                case PARENT:
                    alertMessage = getString(R.string.confirmation_dialog_changes);
                    break;
            }

            DialogUtils.createAndShowDialog(getActivity(),
                    "",
                    alertMessage,
                    R.string.discard_message,
                    R.string.cancel,
                    new DialogUtils.YesNoListener() {
                        @Override
                        public boolean onPositiveButtonClick() {
                            // Discard closes the whole activity, not just this fragment; the
                            // negative button only returns true and keeps the text.
                            requireActivity().finish();
                            return true;
                        }

                        @Override
                        public boolean onNegativeButtonClick() {
                            return true;
                        }
                    }
            );
        } else {
            requireActivity().finish();
        }
    }

    protected void getRemainingUnits() {
        String currentClassId = settingsFacade.getCurrentClassId();
        SchoolClasses currentClass = persistenceFacade.getClassById(currentClassId);
        // For a non-plus class nothing is fetched, and the units label keeps the text and
        // visibility it already had.
        if (!currentClass.isPlus()) {
            return;
        }

        // Any exception from the fetch or the loop is swallowed, and then no count is shown at
        // all.
        try {
            FeaturesUnits[] featuresUnitsArray = remoteFacade.getFeaturesUnits(currentClass.getSchoolId());
            int remainingUnits = 0;
            // If several entries have the SMS type, the last one wins, and with none the count
            // stays 0; for example, max 50 and used 12 give 38.
            for (FeaturesUnits featuresUnits : featuresUnitsArray) {
                if (featuresUnits.getUnitType().equals(FeatureUnitsType.SMS.getValue())) {
                    remainingUnits = featuresUnits.getMaxUnits() - featuresUnits.getUsedUnits();
                }
            }

            showFeatureRemainingUnits(remainingUnits);
        } catch (Exception ignored) {
        }
    }

    protected void showFeatureRemainingUnits(int remainingUnits) {
        tvRemainingUnits.setText(getString(R.string.remaining_sms, remainingUnits));
        // The text is set in both cases; the build flag only decides visibility, and the count is
        // hidden when the flag is true.
        if (!BuildConfig.ADVANCED_PLUS_PLAN) {
            tvRemainingUnits.setVisibility(View.VISIBLE);
        } else {
            tvRemainingUnits.setVisibility(View.GONE);
        }
    }
}
