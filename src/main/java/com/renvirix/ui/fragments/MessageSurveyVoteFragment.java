/*
 * Shows a message's survey options as checkboxes and sends the checked ones as votes. getInstance
 * puts the ids, flags and option list into fields. Once the views are bound, init sets up the
 * toolbar, the tabs and the send button, runs a feature check for basic classes, and then updateUI
 * builds one row per option. Checkbox changes write the selection back into the shared
 * surveyParcelerStore list and report it to the activity. Sending also goes through the feature
 * check, then calls remoteFacade.surveyVotes, whose surveyVotesResult callback finishes the
 * activity and posts a sticky reload event.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.entities.MessageSurveyOptions;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.domain.model.FeatureForClassData;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.koin.java.KoinJavaComponent;

/**
 * Serves as its own CheckFeatureCallback: onFeatureEnabled does nothing and onFeatureDisabled
 * opens the disabled-feature screen, so passing this to the helper has a visible effect only when
 * the feature is off.
 */
public class MessageSurveyVoteFragment extends BaseNeedAuthorizationFragment implements
        ReadOnlyPlusFeatureHelper.CheckFeatureCallback {

    public static final String TAG = "MessageSurveyVoteFragment";
    /**
     * Resolved from Koin when the fragment object is constructed, before any lifecycle callback.
     */
    private final ReadOnlyPlusFeatureHelper readOnlyPlusFeatureHelper = KoinJavaComponent.get(
            ReadOnlyPlusFeatureHelper.class);

    protected ViewGroup vgSurveyVote;

    protected TextView multipleAnswers;

    protected Button send;

    protected TabLayout tlTabs;

    private ProgressDialog progressDialog;

    protected SettingsFacade settingsFacade;

    protected RemoteFacade remoteFacade;

    protected String messageId;

    protected String classId;

    protected boolean allowMultipleOptions;

    protected boolean isInstantMessagesAllowed;

    /**
     * Holds the selection state that the change listener, updateUI and the send flow share; it is
     * the only survey data written to the saved state.
     */
    protected SurveyParcelerStore surveyParcelerStore;

    /**
     * Set only by getInstance and never saved, so after the fragment is recreated it is null and
     * the tabs are hidden.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Matches by the tag that updateUI sets to the option id, so the tapped box updates
            // its own option's selected flag.
            for (MessageSurveyOptions option : surveyParcelerStore.surveyOptions) {
                if (option.getId().equals(buttonView.getTag())) {
                    option.setSelected(isChecked);
                }
            }

            // Lets a hosting activity keep the latest selections, for example so it can pass them
            // back in through getInstance.
            if (getActivity() instanceof OnUpdateLastSurveyOptions) {
                ((OnUpdateLastSurveyOptions) getActivity()).onLastSurveyOptionsChanged(surveyParcelerStore.surveyOptions);
            }

            // In multi-answer mode other boxes are left alone; only the tapped box's weight
            // changes.
            if (allowMultipleOptions) {
                buttonView.setTypeface(null, isChecked ? Typeface.BOLD : Typeface.NORMAL);
                return;
            }

            if (vgSurveyVote == null) {
                return;
            }

            // In single-choice mode every row's first child is cleared, including the tapped box,
            // and the step after the loop restores the tapped box. Other boxes that flip to
            // unchecked fire this listener too, which marks their options unselected. Example: A
            // is checked and B is tapped, so A ends unchecked and unselected, and B ends checked
            // and bold.
            for (int i = 0; i < vgSurveyVote.getChildCount(); i++) {
                ViewGroup vg = (ViewGroup) vgSurveyVote.getChildAt(i);
                if (vg == null || vg.getChildCount() == 0) {
                    continue;
                }
                View child = vg.getChildAt(0);
                if (child instanceof CheckBox) {
                    ((CheckBox) child).setChecked(false);
                }
            }
            buttonView.setChecked(isChecked);
            buttonView.setTypeface(null, buttonView.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
        }
    };

    /**
     * Runs on every tap, after the checked state has already toggled; it only changes what happens
     * when the feature is disabled.
     */
    private final View.OnClickListener checkBoxClickListener = v -> {
        readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);
    };

    /**
     * Called after the views are bound; everything below needs tlTabs, send, vgSurveyVote and
     * multipleAnswers to be non-null.
     */
    protected void init() {
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        if (getActivity() == null) {
            return;
        }
        // The toolbar is found in the activity's layout, not in this fragment's view.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener((v) -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.survey));
        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // The survey tab is selected before the listener is added, so this initial selection
            // does not ask for a layout swap; a later tab selection does.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    listener.onLayoutChangeRequest(MessageSurveyVoteFragment.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        // The vote is sent only after the feature check succeeds; when the feature is disabled,
        // the disabled-feature screen opens instead.
        send.setOnClickListener((v) -> {
            readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(new ReadOnlyPlusFeatureHelper.CheckFeatureCallback() {
                @Override
                public void onFeatureEnabled() {
                    // When the sender has turned off answers, a dialog explains this and nothing
                    // is sent.
                    if (!isInstantMessagesAllowed) {
                        DialogUtils.createAndShowDialog(MessageSurveyVoteFragment.this.getActivity(),
                                getString(R.string.sender_disabled_sending_survey_answer),
                                getString(R.string.survey));
                        return;
                    }
                    List<String> selectedOptions = new ArrayList<>();
                    // Collects the tags of boxes that are both checked and enabled, so an inactive
                    // option that was preselected is never sent.
                    for (int i = 0; i < vgSurveyVote.getChildCount(); i++) {
                        ViewGroup vg = (ViewGroup) vgSurveyVote.getChildAt(i);
                        if (vg.getChildCount() == 0) {
                            continue;
                        }
                        View child = vg.getChildAt(0);
                        if (child instanceof CheckBox && ((CheckBox) child).isChecked() && child.isEnabled()) {
                            selectedOptions.add((String) child.getTag());
                        }
                    }
                    if (selectedOptions.isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.survey_select_at_least_one_option), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The progress dialog stays up until surveyVotesResult hides it on success or
                    // failure.
                    showProgressDialog();
                    remoteFacade.surveyVotes(messageId, settingsFacade.getCurrentPupilId(), selectedOptions, surveyVotesResult);
                }

                @Override
                public void onFeatureDisabled(FeatureForClassData.Disabled features) {
                    MessageSurveyVoteFragment.this.onFeatureDisabled(features);
                }
            });
        });
        // For unknown or basic classes without any selected option, check the feature right away
        SchoolClasses currentClass = persistenceFacade.getClassById(classId);
        boolean userBasic = currentClass == null || currentClass.isBasic();
        if (userBasic) {
            boolean isAtLeastOneChecked = false;
            for (MessageSurveyOptions surveyOption : surveyParcelerStore.surveyOptions) {
                if (surveyOption.isSelected()) {
                    isAtLeastOneChecked = true;
                    break;
                }
            }
            if (!isAtLeastOneChecked) {
                readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);
            }
        }
        // Rows are built last, so the box listeners are attached only once the fragment's state is
        // ready.
        updateUI();
    }

    /**
     * On success the activity is closed, and the sticky ReloadMessageEvent is posted even if the
     * activity is gone, so a subscriber that registers later still reloads the message.
     */
    private final FutureCallback<JsonElement> surveyVotesResult = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(JsonElement result) {
            hideProgressDialog();
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.answer_has_been_sent, Toast.LENGTH_LONG).show();
                activity.finish();
            }
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));
        }

        @Override
        public void onFailure(Throwable t) {
            hideProgressDialog();
            // When the shared error handler reports the error as handled, no dialog is shown.
            if (onHandleError(t)) {
                return;
            }
            String errorMessage = getString(R.string.server_error_message);
            // The throwable's message is searched for a localized string. Example: a message that
            // contains the voting-not-allowed text shows the sender-disabled message instead of
            // the generic server error.
            if (t.getMessage() != null && t.getMessage().contains(getString(R.string.error_survey_voting_not_allowed))) {
                errorMessage = getString(R.string.sender_disabled_sending_survey_answer);
            }
            DialogUtils.createAndShowDialog(getActivity(), errorMessage, getString(R.string.save_attendance_dialog_error_message));
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the disabled-feature screen, whatever its resultCode, asks the host to
        // swap layouts, provided a listener exists.
        if (ReadOnlyPlusFeatureHelper.Companion.isRequestCodeFromDisabledFeatureScreen(requestCode)
                && listener != null) {
            listener.onLayoutChangeRequest(this);
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {
        // The dialog is dismissed only when it is showing, so both callbacks can call this freely.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void updateUI() {
        multipleAnswers.setVisibility(allowMultipleOptions ? View.VISIBLE : View.GONE);
        // Clears the container first, so calling this again rebuilds the rows instead of adding
        // duplicates.
        vgSurveyVote.removeAllViews();
        List<MessageSurveyOptions> surveyOptions = surveyParcelerStore.surveyOptions;
        // With no options the container stays empty; only the multiple-answers hint reflects the
        // mode.
        if (surveyOptions.isEmpty()) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < surveyOptions.size(); i++) {
            MessageSurveyOptions option = surveyOptions.get(i);
            // The fragment view is passed only so the row gets layout params; the row is attached
            // below with addView.
            ViewGroup vg = (ViewGroup) layoutInflater.inflate(R.layout.layout_survey_vote, (ViewGroup) getView(), false);
            CheckBox checkBox = vg.findViewById(R.id.survey_vote);
            checkBox.setText(option.getOptionText());
            checkBox.setChecked(option.isSelected());
            // Inactive options are still shown, but they cannot be toggled and are skipped when
            // sending.
            checkBox.setEnabled(option.isActive());
            checkBox.setTag(option.getId());
            checkBox.setTypeface(null, checkBox.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            // The listeners are attached after setChecked, so restoring the initial state does not
            // fire the change listener or notify the activity.
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
            checkBox.setOnClickListener(checkBoxClickListener);
            // Only the last row drops its last child view. The checkbox must stay at index 0,
            // because both the listener and the send loop read each row's first child.
            if (i == surveyOptions.size() - 1) {
                vg.removeViewAt(vg.getChildCount() - 1);
            }
            vgSurveyVote.addView(vg);
        }
    }

    /**
     * Wraps the option list so it can be saved in a Bundle. The constructor keeps the given list
     * itself, so selection changes show up in the caller's list too.
     */
    static class SurveyParcelerStore implements Parcelable {

        private final List<MessageSurveyOptions> surveyOptions;

        public SurveyParcelerStore(List<MessageSurveyOptions> surveyOptions) {
            this.surveyOptions = surveyOptions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.surveyOptions);
        }

        protected SurveyParcelerStore(Parcel in) {
            // Reads back what writeToParcel wrote with writeTypedList, using the option type's
            // CREATOR.
            this.surveyOptions = in.createTypedArrayList(MessageSurveyOptions.CREATOR);
        }

        public static final Creator<SurveyParcelerStore> CREATOR = new Creator<SurveyParcelerStore>() {
            @Override
            public SurveyParcelerStore createFromParcel(Parcel source) {
                return new SurveyParcelerStore(source);
            }

            @Override
            public SurveyParcelerStore[] newArray(int size) {
                return new SurveyParcelerStore[size];
            }
        };
    }

    /**
     * Implemented by a hosting activity that wants every selection change.
     */
    public interface OnUpdateLastSurveyOptions {

        void onLastSurveyOptionsChanged(List<MessageSurveyOptions> lastSurveyOptions);
    }

    /**
     * Values go into fields, not into fragment arguments; the subclass saves and restores every
     * one of them except the listener.
     */
    public static MessageSurveyVoteFragment getInstance(String messageId,
                                                        String classId,
                                                        MessageDetailsActivity.MessageDetailsLayoutListener listener,
                                                        List<MessageSurveyOptions> lastSurveyOptions,
                                                        boolean allowMultipleOptions,
                                                        boolean isInstantMessagesAllowed) {
        MessageSurveyVoteFragment fragment = MessageSurveyVoteFragment_.builder().build();
        fragment.listener = listener;
        fragment.messageId = messageId;
        fragment.classId = classId;
        fragment.allowMultipleOptions = allowMultipleOptions;
        fragment.surveyParcelerStore = new SurveyParcelerStore(lastSurveyOptions);
        fragment.isInstantMessagesAllowed = isInstantMessagesAllowed;
        return fragment;
    }

    /**
     * Left empty on purpose: the box-tap check and the basic-class check need to react only when
     * the feature is disabled.
     */
    @Override
    public void onFeatureEnabled() {
    }

    @Override
    public void onFeatureDisabled(@NonNull FeatureForClassData.Disabled features) {
        // The helper returns both the intent and its request code; onActivityResult later
        // recognises that request code.
        Pair<Intent, Integer> intent = ReadOnlyPlusFeatureHelper.Companion.getIntent(requireContext(), features, false);
        startActivityForResult(intent.getFirst(), intent.getSecond());
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }
}
