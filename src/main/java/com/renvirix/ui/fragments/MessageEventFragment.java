/*
 * Shows a message's event-attendance form and sends the user's answer. It lets the user say
 * whether the current pupil and the parents will attend, and how many parents. Data arrives as an
 * AttendanceInfo, either handed to getInstance or reloaded through the loader callback, and
 * updateUI copies the current pupil's saved answers onto the radio groups and picker. Listeners
 * set up in init write each change back into that same MessageRelatedPupils object and pass it to
 * the activity. The send button stores the answer remotely through storeAttendanceResult.
 * ReadOnlyPlusFeatureHelper checks gate the form, and a disabled result opens a separate screen.
 */
package com.renvirix.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.renvirix.R;
import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.common.extension.DateExtensionsKt;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.AttendanceInfo;
import com.renvirix.data.entities.MessageRelatedPupils;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.events.ReloadMessageDetailsEvent;
import com.renvirix.data.events.ReloadMessageEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.data.loaders.AttendanceLoader;
import com.renvirix.domain.model.FeatureForClassData;
import com.renvirix.presentation.model.meeting.VideoConferenceData;
import com.renvirix.presentation.model.meeting.VideoConferenceType;
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.activities.MessageDetailsActivity;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;
import com.travijuu.numberpicker.library.NumberPicker;

import java.util.Date;

import kotlin.Pair;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;

@EFragment(R.layout.fragment_message_event)
public class MessageEventFragment extends BaseNeedAuthorizationFragment implements ReadOnlyPlusFeatureHelper.CheckFeatureCallback {

    public static final String TAG = "MessageEventFragment";
    /**
     * Id under which the attendance loader is restarted after a rejected save, and destroyed when
     * the user leaves for the message tab.
     */
    private static final int LOADER_ID = 1900439139;

    /**
     * Pattern for the video lesson start time: day, month and four-digit year separated by dots,
     * then a comma and a space, then 24-hour hours and minutes.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy', 'HH:mm";

    @ViewById(R.id.rb_child_yes)
    protected RadioButton rbChildYes;

    @ViewById(R.id.rb_child_no)
    protected RadioButton rbChildNo;

    @ViewById(R.id.rb_parent_yes)
    protected RadioButton rbParentYes;

    @ViewById(R.id.rb_parent_no)
    protected RadioButton rbParentNo;

    @ViewById(R.id.card_view_video_lesson)
    protected CardView cvVideoLesson;

    @ViewById(R.id.tv_start)
    protected TextView tvVideoLessonStart;

    @Bean
    protected SettingsFacade settingsFacade;

    @Bean
    protected RemoteFacade remoteFacade;

    @ViewById
    protected Button send;

    @ViewById(R.id.rg_child)
    protected RadioGroup childAttend;

    @ViewById(R.id.rg_parent)
    protected RadioGroup parentAttend;

    @ViewById(R.id.tv_child_spots_left)
    protected TextView childSpots;

    @ViewById(R.id.tl_event_tabs)
    protected TabLayout tlTabs;

    @ViewById(R.id.tv_parent_spots_left)
    protected TextView parentSpots;

    @ViewById(R.id.tv_attend_child_title)
    protected TextView attendChildTitle;

    @ViewById(R.id.tv_attend_parent_title)
    protected TextView attendParentTitle;

    @ViewById(R.id.tv_number_of_parents)
    protected TextView numberAttending;

    @ViewById(R.id.np_number_of_parents)
    protected NumberPicker numberAttendingPicker;

    @ViewById(R.id.view_divider)
    protected View divider;

    @ViewById(R.id.bt_disabled)
    protected Button btDisabled;

    @ViewById(R.id.tv_pupil_registration_open_until)
    protected TextView tvPupilRegistrationOpenUntil;

    @ViewById(R.id.tv_parent_registration_open_until)
    protected TextView tvParentRegistrationOpenUntil;

    /**
     * Boxed flag set by getInstance; updateUI unboxes it, so a null passed to getInstance would
     * fail there.
     */
    protected Boolean disableVideoLesson = false;
    protected String messageId;
    protected String classId;
    /**
     * Shared state for the whole fragment: the loader replaces it, updateUI reads it, and the
     * radio and picker listeners change the current pupil's entry inside it in place.
     */
    protected AttendanceInfo attendanceInfo;

    private ProgressDialog progressDialog;
    /**
     * Set only by getInstance. When it is null the tab bar is hidden and no layout switch is ever
     * requested.
     */
    private MessageDetailsActivity.MessageDetailsLayoutListener listener;

    private LoaderManager.LoaderCallbacks<AttendanceInfo> attendanceCallback = new LoaderManager.LoaderCallbacks<AttendanceInfo>() {

        @NonNull
        @Override
        public Loader<AttendanceInfo> onCreateLoader(int id, @Nullable Bundle args) {
            // Loads attendance for the message id held by this fragment, so messageId must be set
            // before the loader is created.
            return new AttendanceLoader(getContext(), messageId, true);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<AttendanceInfo> loader, AttendanceInfo data) {
            // The new data replaces any edits made locally, and updateUI then redraws the form
            // from it.
            attendanceInfo = data;
            updateUI();
        }

        @Override
        public void onLoaderReset(@NonNull Loader<AttendanceInfo> loader) {

        }
    };

    private final ReadOnlyPlusFeatureHelper readOnlyPlusFeatureHelper =
            KoinJavaComponent.get(ReadOnlyPlusFeatureHelper.class);

    /**
     * Wires every view listener, then calls updateUI once. Listeners are attached before updateUI,
     * so the check() calls there fire them and the checked option is drawn in bold from the start.
     */
    protected void init() {

        // Created here but shown only while a save request is running. updateUI and both
        // storeAttendanceResult branches dismiss it.
        progressDialog = DialogUtils.getProgressDialog(getActivity());

        OrganizationEmployeesType organizationEmployeesType = settingsFacade.getOrganizationEmployeesType();
        OrganizationParticipantsType organizationParticipantsType = settingsFacade.getOrganizationParticipantsType();

        // The three prompts are built from one string resource each, filled in with the
        // organisation's employee and participant types stored in settings.
        attendChildTitle.setText(StringsHelper.getString(getContext(), R.string.will_your_child_attend_the_event, organizationEmployeesType, organizationParticipantsType));
        attendParentTitle.setText(StringsHelper.getString(getContext(), R.string.will_you_as_a_parent_attend_the_event, organizationEmployeesType, organizationParticipantsType));
        numberAttending.setText(StringsHelper.getString(getContext(), R.string.add_number_of_attending_parents, organizationEmployeesType, organizationParticipantsType));

        // The toolbar belongs to the host activity, so the host's layout must contain nc_toolbar.
        // Back navigation goes through the activity's own back handling.
        Toolbar toolbar = getActivity().findViewById(R.id.nc_toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        // Tab 0 is the message view and tab 1 is this event view.
        tlTabs.addTab(tlTabs.newTab().setText(R.string.message));
        tlTabs.addTab(tlTabs.newTab().setText(R.string.event));

        if (listener == null) {
            tlTabs.setVisibility(View.GONE);
        } else {
            // The event tab is selected before the listener is added. This way the initial
            // selection does not immediately ask to switch back to the message layout.
            tlTabs.selectTab(tlTabs.getTabAt(1));
            tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // A tab can still be selected after the fragment has left its activity. The
                    // early return avoids using a null LoaderManager owner.
                    if (getActivity() == null) {
                        return;
                    }

                    // The attendance loader is torn down before the layout switch, so a pending
                    // load cannot call updateUI on a fragment that is being replaced.
                    LoaderManager.getInstance(getActivity()).destroyLoader(LOADER_ID);
                    listener.onLayoutChangeRequest(MessageEventFragment.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        parentAttend.setOnCheckedChangeListener((group, checkedId) -> {

            // Until data has arrived, taps do nothing here, not even the bold styling.
            Messages messages = attendanceInfo == null ? null : attendanceInfo.getMessages();
            if (messages == null) {
                return;
            }
            rbParentNo.setTypeface(null, rbParentNo.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            rbParentYes.setTypeface(null, rbParentYes.isChecked() ? Typeface.BOLD : Typeface.NORMAL);

            // The picker is shown or hidden only when parent spots are unlimited (null) or
            // positive. Choosing "no" resets it to 1, so that a later "yes" starts from one
            // parent.
            if (messages.getMaxParentParticipants() == null || messages.getMaxParentParticipants() > 0) {
                if (checkedId == R.id.rb_parent_no) {
                    numberAttendingPicker.setValue(1);
                    numberAttending.setVisibility(View.GONE);
                    numberAttendingPicker.setVisibility(View.GONE);
                } else {
                    numberAttending.setVisibility(View.VISIBLE);
                    numberAttendingPicker.setVisibility(View.VISIBLE);
                }
            }

            // Without an entry for the current pupil nothing can be recorded. The local form still
            // changes, but the activity is not told.
            if (getMyRelatedPupils() == null) {
                return;
            }

            // The answer is written into the shared AttendanceInfo itself. The activity then
            // receives that same object, not a copy.
            getMyRelatedPupils().setAreParentsAttending(rbParentYes.isChecked());

            // Hosts that implement OnUpdateLastAttendanceInfo are told after each local change.
            // Other hosts are simply skipped.
            if (getActivity() instanceof OnUpdateLastAttendanceInfo) {
                OnUpdateLastAttendanceInfo updateLastAttendanceInfo = (OnUpdateLastAttendanceInfo) getActivity();
                updateLastAttendanceInfo.onLastAttendanceInfoChanged(attendanceInfo);
            }
        });

        numberAttendingPicker.setValueChangedListener((value, action) -> {
            // Each picker change runs the feature check again. Only a disabled result does
            // anything, and it opens the disabled-feature screen.
            readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);

            if (getMyRelatedPupils() == null) {
                return;
            }

            getMyRelatedPupils().setNumberAttendingParents(value);

            if (getActivity() instanceof OnUpdateLastAttendanceInfo) {
                OnUpdateLastAttendanceInfo updateLastAttendanceInfo = (OnUpdateLastAttendanceInfo) getActivity();
                updateLastAttendanceInfo.onLastAttendanceInfoChanged(attendanceInfo);
            }
        });

        // Sending is gated by the feature check. The answer is read from the views and sent only
        // when the feature is enabled for the class.
        send.setOnClickListener(v ->
                readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(new ReadOnlyPlusFeatureHelper.CheckFeatureCallback() {
                    @Override
                    public void onFeatureEnabled() {
                        // Each value can be null, true or false. No choice gives null, and
                        // otherwise the value is whether "yes" is checked. For example, child
                        // "yes" with no parent choice sends true and null.
                        final Boolean isPupilAttending = (childAttend.getCheckedRadioButtonId()
                                == View.NO_ID) ? null : (childAttend.getCheckedRadioButtonId()
                                == R.id.rb_child_yes);
                        final Boolean areParentsAttending = (parentAttend.getCheckedRadioButtonId()
                                == View.NO_ID) ? null : (parentAttend.getCheckedRadioButtonId()
                                == R.id.rb_parent_yes);
                        // The count is sent only when parents answered "yes". If parents chose
                        // "yes" and the picker shows 3, 3 is sent; with "no" or no choice, null is
                        // sent.
                        final Integer parentsCount = (parentAttend.getCheckedRadioButtonId()
                                == View.NO_ID
                                || parentAttend.getCheckedRadioButtonId()
                                == R.id.rb_parent_no)
                                ? null
                                : numberAttendingPicker.getValue();
                        // The dialog stays up until storeAttendanceResult or updateUI dismisses
                        // it.
                        showProgressDialog();
                        remoteFacade.storeParentAttendance(
                                messageId,
                                settingsFacade.getCurrentPupilId(),
                                isPupilAttending,
                                areParentsAttending,
                                parentsCount,
                                storeAttendanceResult);
                    }

                    @Override
                    public void onFeatureDisabled(FeatureForClassData.Disabled disabled) {
                        // Uses the same handling as the fragment's own callback, so the user sees
                        // one disabled-feature screen from every entry point.
                        MessageEventFragment.this.onFeatureDisabled(disabled);
                    }
                }));

        // When the current pupil has no entry, or neither answer has been given yet, the feature
        // is checked as soon as the form opens.
        MessageRelatedPupils myRelatedPupils = getMyRelatedPupils();
        if (myRelatedPupils == null ||
                (myRelatedPupils.getAreParentsAttending() == null &&
                        myRelatedPupils.isPupilAttending() == null)) {

            readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);
        }

        childAttend.setOnCheckedChangeListener((group, checkedId) -> {

            rbChildNo.setTypeface(null, rbChildNo.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            rbChildYes.setTypeface(null, rbChildYes.isChecked() ? Typeface.BOLD : Typeface.NORMAL);

            // The bold styling still follows the tap when there is no entry for the current pupil,
            // but nothing is recorded.
            if (getMyRelatedPupils() == null) {
                return;
            }

            getMyRelatedPupils().setPupilAttending(rbChildYes.isChecked());

            if (getActivity() instanceof OnUpdateLastAttendanceInfo) {
                OnUpdateLastAttendanceInfo updateLastAttendanceInfo = (OnUpdateLastAttendanceInfo) getActivity();
                updateLastAttendanceInfo.onLastAttendanceInfoChanged(attendanceInfo);
            }
        });

        updateUI();
    }

    /**
     * When returning from the screen opened by onFeatureDisabled, the fragment asks for the
     * message layout, but only if a listener exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The request code tells whether the result came from the disabled-feature screen, because
        // onFeatureDisabled started it for a result with that code.
        if (ReadOnlyPlusFeatureHelper.Companion.isRequestCodeFromDisabledFeatureScreen(requestCode) && listener != null) {
            listener.onLayoutChangeRequest(MessageEventFragment.this);
        }
    }

    private void showProgressDialog() {

        // Both helpers tolerate a dialog that was never created. hideProgressDialog also skips the
        // dismiss when the dialog is not showing, so it can be called freely from updateUI.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Handles the reply to storeParentAttendance. Each branch first checks that the fragment still
     * has an activity, because the reply can arrive after the fragment has left it.
     */
    private FutureCallback<JsonElement> storeAttendanceResult = new FutureCallback<JsonElement>() {
        @Override
        public void onSuccess(final JsonElement result) {

            if (getActivity() == null) {
                return;
            }

            hideProgressDialog();

            Toast.makeText(getContext(), R.string.answer_has_been_sent, Toast.LENGTH_LONG).show();
            // For video conference messages the screen stays open so the join card is still
            // reachable. Other messages close the activity after the toast.
            if (attendanceInfo == null || !attendanceInfo.getMessages().isVideoConference()) {
                getActivity().finish();
            }
            // The event is sticky, so subscribers that register after the activity has finished
            // still receive the reload for this message.
            SchoolFoxApplication.getEventBus().postSticky(new ReloadMessageEvent(messageId));
        }

        @Override
        public void onFailure(final Throwable thrown) {

            if (getActivity() == null) {
                return;
            }

            hideProgressDialog();

            // Errors that onHandleError reports as handled stop here, with no dialog or reload.
            if (onHandleError(thrown)) {
                return;
            }

            String errMsgKey;

            boolean reload = false;

            // A missing message falls back to the generic server error text. Since that text
            // matches none of the patterns below, the generic dialog is shown.
            String exceptionMessage = thrown.getMessage();
            if (exceptionMessage == null) {
                exceptionMessage = getString(R.string.server_error_message);
            }

            // The server's error text is matched against error substrings kept in string
            // resources, checked in this order. The first match picks the dialog title. These six
            // cases mean the data on screen is out of date, so reload is set.
            if (exceptionMessage.contains(getString(R.string.error_pupils_attendance_not_allowed))) {
                errMsgKey = getString(R.string.pupils_attendance_not_allowed);
                reload = true;
            } else if (exceptionMessage.contains(getString(R.string.error_parents_attendance_not_allowed))) {
                errMsgKey = getString(R.string.parents_attendance_not_allowed);
                reload = true;
            } else if (exceptionMessage.contains(getString(R.string.error_pupils_registration_closed))) {
                errMsgKey = getString(R.string.pupils_registration_closed);
                reload = true;
            } else if (exceptionMessage.contains(getString(R.string.error_parents_registration_closed))) {
                errMsgKey = getString(R.string.parents_registration_closed);
                reload = true;
            } else if (exceptionMessage.contains(getString(R.string.error_max_pupils_registered))) {
                errMsgKey = getString(R.string.max_pupils_registered);
                reload = true;
            } else if (exceptionMessage.contains(getString(R.string.error_max_parents_registered))) {
                errMsgKey = getString(R.string.max_parents_registered);
                reload = true;
            } else if (exceptionMessage.contains(getString(R.string.error_not_signed))) {
                // An unsigned message triggers a reload of the message details, and a dialog asks
                // the user to sign. Dismissing it switches to the message layout, and the
                // attendance loader is not restarted.
                SchoolFoxApplication.getEventBus().post(new ReloadMessageDetailsEvent(messageId));
                DialogUtils.createAndShowDialog(getActivity(), getString(R.string.please_sign), getString(R.string.sign_message), () -> {
                    if (listener != null) {
                        listener.onLayoutChangeRequest(MessageEventFragment.this);
                    }
                });
                return;
            } else {
                errMsgKey = getString(R.string.server_error_message);
            }

            if (reload) {
                // Fetches fresh attendance. onLoadFinished then redraws the form with the current
                // spots and deadlines.
                LoaderManager.getInstance(getActivity()).restartLoader(LOADER_ID, null, attendanceCallback);
            }

            DialogUtils.createAndShowDialog(getActivity(), errMsgKey, getString(R.string.save_attendance_dialog_error_message));
        }
    };

    /**
     * Redraws the form from attendanceInfo. It returns early, leaving the views as they are, when
     * the fragment is detached, when there is no data, no message, or no entry for the current
     * pupil. The progress dialog is dismissed even in those cases, as long as the fragment is
     * added.
     */
    private void updateUI() {

        if (!isAdded()) {
            return;
        }

        hideProgressDialog();

        if (attendanceInfo == null) {
            return;
        }

        Messages messages = attendanceInfo.getMessages();
        if (messages == null) {
            return;
        }

        MessageRelatedPupils myRelatedPupils = getMyRelatedPupils();
        if (myRelatedPupils == null) {
            return;
        }

        // A single now is used for both deadlines, so both sections judge closure against the same
        // instant.
        Date now = new Date();

        if (messages.isArePupilsInvited()) {
            childAttend.setVisibility(View.VISIBLE);
            attendChildTitle.setVisibility(View.VISIBLE);
            // A null answer leaves the group unchecked. check() fires the child listener set in
            // init, which bolds the chosen option.
            if (myRelatedPupils.isPupilAttending() != null) {
                childAttend.check(myRelatedPupils.isPupilAttending() ? R.id.rb_child_yes : R.id.rb_child_no);
            }
            Date pupilRegistratioOpenUntil = messages.getPupilRegistratioOpenUntil();
            // Once the deadline has passed, every option in the group is disabled and the spots
            // text is left unchanged. Before the deadline, a positive limit shows the remaining
            // spots: a limit of 20 with 12 attending shows 8.
            if (pupilRegistratioOpenUntil != null && pupilRegistratioOpenUntil.before(now)) {
                for (int i = 0; i < childAttend.getChildCount(); i++) {
                    childAttend.getChildAt(i).setEnabled(false);
                }
            } else if (messages.getMaxPupilParticipants() != null && messages.getMaxPupilParticipants() > 0) {
                childSpots.setText(getString(R.string.spots_left, ((messages.getMaxPupilParticipants() - messages.getNumberAttendingPupils()))));
                childSpots.setVisibility(View.VISIBLE);
            } else {
                childSpots.setVisibility(View.GONE);
            }

            // The deadline text is shown whenever a deadline exists, whether or not it has passed.
            if (attendanceInfo.getMessages().getPupilRegistratioOpenUntil() != null) {
                final String untilDataString = DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(attendanceInfo.getMessages().getPupilRegistratioOpenUntil());
                tvPupilRegistrationOpenUntil.setText(getString(R.string.registration_open_until, untilDataString));
                tvPupilRegistrationOpenUntil.setVisibility(View.VISIBLE);
            } else {
                tvPupilRegistrationOpenUntil.setVisibility(View.GONE);
            }
        } else {
            // Hiding either section also hides the shared divider.
            childAttend.setVisibility(View.GONE);
            attendChildTitle.setVisibility(View.GONE);
            childSpots.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            tvPupilRegistrationOpenUntil.setVisibility(View.GONE);
        }

        if (messages.isAreParentsInvited()) {
            parentAttend.setVisibility(View.VISIBLE);
            attendParentTitle.setVisibility(View.VISIBLE);
            numberAttending.setVisibility(View.VISIBLE);
            numberAttendingPicker.setVisibility(View.VISIBLE);
            if (myRelatedPupils.getAreParentsAttending() != null) {
                parentAttend.check(myRelatedPupils.getAreParentsAttending() ? R.id.rb_parent_yes : R.id.rb_parent_no);
            }
            Date parentRegistratioOpenUntil = messages.getParentRegistratioOpenUntil();
            // After the deadline the options are disabled and the parent count cannot be seen or
            // changed.
            if (parentRegistratioOpenUntil != null && parentRegistratioOpenUntil.before(now)) {
                for (int i = 0; i < parentAttend.getChildCount(); i++) {
                    parentAttend.getChildAt(i).setEnabled(false);
                }
                numberAttending.setVisibility(View.GONE);
                numberAttendingPicker.setVisibility(View.GONE);
            } else {
                // Without a positive limit the picker allows up to 5 parents
                if (messages.getMaxParentParticipants() != null && messages.getMaxParentParticipants() > 0) {
                    // The picker maximum adds back this pupil's own registered parents, because
                    // they are already counted among those attending. With a limit of 10, 7
                    // attending and 2 of them this pupil's, 3 spots are shown and the maximum is
                    // 5.
                    int maxParentsSpots = messages.getMaxParentParticipants() - messages.getNumberAttendingParents();
                    parentSpots.setText(getString(R.string.spots_left, (maxParentsSpots)));
                    parentSpots.setVisibility(View.VISIBLE);
                    numberAttendingPicker.setMax(
                            maxParentsSpots
                                    + (myRelatedPupils.getNumberAttendingParents() != null ? myRelatedPupils.getNumberAttendingParents() : 0));
                } else {
                    parentSpots.setVisibility(View.GONE);
                    numberAttendingPicker.setMax(5);
                }
                // The count is shown only after a "yes" answer, and only when parent spots are
                // unlimited or positive. This matches the rule in the parent radio listener.
                boolean showParentNumberAttending = parentAttend.getCheckedRadioButtonId()
                        == R.id.rb_parent_yes &&
                        (messages.getMaxParentParticipants() == null ||
                                messages.getMaxParentParticipants() > 0);
                numberAttendingPicker.setVisibility(showParentNumberAttending ? View.VISIBLE : View.GONE);
                numberAttending.setVisibility(showParentNumberAttending ? View.VISIBLE : View.GONE);
                // A stored count of zero or null leaves the picker at its current value.
                if (myRelatedPupils.getNumberAttendingParents() != null && myRelatedPupils.getNumberAttendingParents() > 0) {
                    numberAttendingPicker.setValue(myRelatedPupils.getNumberAttendingParents());
                }
            }
            if (parentRegistratioOpenUntil != null) {
                final String untilDataString = DateExtensionsKt.toDDMMYYYY_COMMA_HHMM(attendanceInfo.getMessages().getParentRegistratioOpenUntil());
                tvParentRegistrationOpenUntil.setText(getString(R.string.registration_open_until, untilDataString));
                tvParentRegistrationOpenUntil.setVisibility(View.VISIBLE);
            } else {
                tvParentRegistrationOpenUntil.setVisibility(View.GONE);
            }
        } else {
            parentAttend.setVisibility(View.GONE);
            // check(-1) clears the parent choice, so send reads View.NO_ID and sends null for
            // parents and for the count.
            parentAttend.check(-1);
            attendParentTitle.setVisibility(View.GONE);
            parentSpots.setVisibility(View.GONE);
            numberAttending.setVisibility(View.GONE);
            numberAttendingPicker.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            tvParentRegistrationOpenUntil.setVisibility(View.GONE);
        }

        // The class is looked up from the current class id in settings, not from the classId
        // passed to getInstance.
        SchoolClasses schoolClasses = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());

        final boolean isPlusPlus = schoolClasses != null && (schoolClasses.isPlus() || schoolClasses.isPlusDemo() || schoolClasses.isMax());

        // The join card needs all three: a video conference message, a plus, plus-demo or max
        // class, and disableVideoLesson not set. Any other video conference message shows only the
        // disabled button.
        if (messages.isVideoConference() && isPlusPlus && !disableVideoLesson) {

            cvVideoLesson.setVisibility(View.VISIBLE);

            // The card shows the message's start date, using DATE_FORMAT.
            tvVideoLessonStart.setText(DateTimeUtils.getFormattedDate(messages.getStartDate(), DATE_FORMAT));

        } else if (messages.isVideoConference()) {

            btDisabled.setVisibility(View.VISIBLE);
            cvVideoLesson.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the video meeting for this message, using its id, sender name and pupil id with the
     * MESSAGE type. The last value is passed as null. The method reads attendanceInfo directly.
     */
    @Click(R.id.bt_join_video_lesson)
    protected void onJoinVideoLessonClick() {

        final Messages messages = attendanceInfo.getMessages();

        startActivity(StartVideoMeetingActivity.Companion.newIntent(
                requireContext(),
                new VideoConferenceData(
                        messages.getId(),
                        VideoConferenceType.MESSAGE,
                        messages.getSenderName(),
                        messages.getPupilId(),
                        null
                )
        ));
    }

    @Click
    protected void onClick() {
        // Only a disabled result has an effect, because onFeatureEnabled is empty.
        readOnlyPlusFeatureHelper.checkIsFeatureEnabledForClass(this);
    }

    /**
     * Finds the attendance entry whose related pupil matches the current pupil id in settings, and
     * returns the first match. It returns null when there is no data or no match. Entries without
     * related pupils are skipped.
     */
    private MessageRelatedPupils getMyRelatedPupils() {

        if (attendanceInfo == null) {
            return null;
        }

        for (Attendance attendance : attendanceInfo.getAttendanceList()) {
            if (attendance.getRelatedPupils() != null && attendance.getRelatedPupils().getPupilId().equals(settingsFacade.getCurrentPupilId())) {
                return attendance.getRelatedPupils();
            }
        }
        return null;
    }

    @Override
    public void onFeatureEnabled() {
    }

    /**
     * Opens the screen that explains the disabled feature. The helper returns both the intent and
     * its request code, and onActivityResult later recognises that code. The screen slides up over
     * this one.
     */
    @Override
    public void onFeatureDisabled(FeatureForClassData.Disabled disabled) {

        final Pair<Intent, Integer> intent = ReadOnlyPlusFeatureHelper.Companion.getIntent(
                requireContext(),
                disabled,
                false
        );
        startActivityForResult(intent.getFirst(), intent.getSecond());
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Implemented by hosts that want each local attendance change. They receive the whole
     * AttendanceInfo after it has been changed in place.
     */
    public interface OnUpdateLastAttendanceInfo {
        void onLastAttendanceInfoChanged(AttendanceInfo attendanceInfo);
    }

    /**
     * Builds the fragment through MessageEventFragment_ and sets its fields directly on the
     * instance. The attendance data given here is drawn by init's updateUI call, and a null
     * listener hides the tab bar.
     */
    public static MessageEventFragment getInstance(String messageId, String classId, AttendanceInfo attendanceInfo, MessageDetailsActivity.MessageDetailsLayoutListener listener, Boolean disableVideoLesson) {

        MessageEventFragment mFragment = MessageEventFragment_.builder().build();
        mFragment.listener = listener;
        mFragment.messageId = messageId;
        mFragment.classId = classId;
        mFragment.attendanceInfo = attendanceInfo;
        mFragment.disableVideoLesson = disableVideoLesson;

        return mFragment;
    }
}
