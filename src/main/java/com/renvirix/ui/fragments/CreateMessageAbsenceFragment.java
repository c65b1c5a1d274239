/*
 * Builds an absence message from a reason picked in a spinner and a from/until range kept as date
 * and time texts, with an all-day switch that hides the times. init fills the info text, puts a
 * placeholder last in the spinner and proposes a range starting at the next full hour.
 * isValidMessage parses the texts back with fullDateTimeFormatter, rejecting the placeholder or a
 * range that does not move forward. getMessage turns the same texts into a Messages object,
 * widening all-day ranges to whole days. onMessageCreated asks the remote facade whether an
 * absence already exists for the current pupil in that range before letting the parent continue.
 */
package com.renvirix.ui.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.R;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.enums.AbsenceReason;
import com.renvirix.data.enums.MessageTemplate;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.ui.adapters.AbsenceReasonAdapter;
import com.renvirix.utils.DialogUtils;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.common.util.concurrent.FutureCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@EFragment
public class CreateMessageAbsenceFragment extends BaseCreateMessageFragment {

    private static final String TIME_PATTERN = "HH:mm";
    private static final String DATE_PATTERN = "E.', 'dd.MM.yyyy";
    private static final String FULL_DATE_STRING_PATTERN = "%s %s";
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000), the gap placed between from and until when the
     * from value moves past until.
     */
    private static final int TEN_MINUTES = 600000;

    private final SimpleDateFormat timeFormatter = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    /**
     * Joins the date and time patterns with a space, matching the strings built with
     * FULL_DATE_STRING_PATTERN from the two text views, so a date text and a time text parse back
     * as one instant.
     */
    private final SimpleDateFormat fullDateTimeFormatter = new SimpleDateFormat(String.format(FULL_DATE_STRING_PATTERN, DATE_PATTERN, TIME_PATTERN), Locale.getDefault());

    @ViewById
    protected AppCompatTextView tvAbsenceInfo;

    @ViewById
    protected AppCompatTextView tvDateFrom;
    @ViewById
    protected AppCompatTextView tvDateUntil;

    @ViewById
    protected AppCompatTextView tvTimeFrom;

    @ViewById
    protected AppCompatTextView tvTimeUntil;

    @ViewById
    protected SwitchMaterial switchAllDay;

    @ViewById
    protected Spinner spReason;

    @Bean
    protected RemoteFacade remoteFacade;

    public static CreateMessageAbsenceFragment getInstance() {
        return CreateMessageAbsenceFragment_.builder().build();
    }

    @Override
    @AfterViews
    protected void init() {
        // The parent's setup runs first. The steps below need the bound views, and initNewTime
        // must follow initNewDate because it overwrites the until date.
        super.init();

        // Init details
        initViews();

        // Init reason spinner
        initReason();

        // Init new date fields
        initNewDate();

        // Init new time fields
        initNewTime();
    }

    private void initViews() {
        // Absence info
        String info = StringsHelper.getString(requireContext(), R.string.absence_info, employeesType, null);
        tvAbsenceInfo.setText(info);
    }

    private void initReason() {
        List<String> titles = AbsenceReason.getTitles(requireContext());
        // The placeholder is appended after the reason titles, so its index equals the title
        // count. With one title per AbsenceReason value, that index is values().length, which
        // isValidMessage rejects.
        titles.add(requireContext().getString(R.string.please_choose));

        // Set adapter
        ArrayAdapter<String> adapter = new AbsenceReasonAdapter(requireContext(), titles);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spReason.setAdapter(adapter);
        // Starts on the placeholder; with four reasons, for example, the list has five entries and
        // index 4 is selected.
        spReason.setSelection(titles.size() - 1);
    }

    private void initNewDate() {
        Calendar now = Calendar.getInstance();
        tvDateFrom.setText(dateFormatter.format(now.getTime()));
        // Both dates show today, and initNewTime may then move the until date.
        tvDateUntil.setText(dateFormatter.format(now.getTime()));
    }

    private void initNewTime() {
        Calendar now = Calendar.getInstance();
        // Rounds up to the next full hour: at 9:15 the from time becomes 10:00, while at 9:00 it
        // stays 9:00.
        if (now.get(Calendar.MINUTE) > 0) {
            now.set(Calendar.HOUR, now.get(Calendar.HOUR) + 1);
        }

        // Reset minutes and seconds
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);

        tvTimeFrom.setText(timeFormatter.format(now.getTime()));
        // Two hours after the from time, so a from of 10:00 gives an until of 12:00.
        now.set(Calendar.HOUR, now.get(Calendar.HOUR) + 2);
        tvTimeUntil.setText(timeFormatter.format(now.getTime()));
        // From 22:00 on, two hours later is the next day (from 23:00 to 01:00).
        tvDateUntil.setText(dateFormatter.format(now.getTime()));
    }

    @Override
    protected View getView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching, which leaves it to the caller to place the view.
        return inflater.inflate(R.layout.layout_create_message_absence, parent, false);
    }

    @Override
    public boolean isValidMessage() {
        // Positions at or above the reason count are the placeholder, meaning no reason has been
        // picked.
        if (spReason.getSelectedItemPosition() >= AbsenceReason.values().length) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_reason), getString(R.string.msg_error_title));
            return false;
        }

        if (TextUtils.isEmpty(tvDateFrom.getText()) || TextUtils.isEmpty(tvTimeFrom.getText())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_from), getString(R.string.msg_error_title));
            return false;
        }

        if (TextUtils.isEmpty(tvDateUntil.getText()) || TextUtils.isEmpty(tvTimeUntil.getText())) {
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_message_until), getString(R.string.msg_error_title));
            return false;
        }

        // If either text fails to parse, the dates keep the moments at which they were created and
        // are compared as they are.
        Date startDate = new Date();
        Date endDate = new Date();
        try {
            startDate = this.fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString()));
            endDate = this.fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString()));
        } catch (ParseException e) {
            // Do nothing
        }

        // Start date cannot be greater than the end date
        if (startDate.after(endDate) || startDate.equals(endDate)) {
            // An equal start and end is also rejected, so the range must move forward by at least
            // one minute as the times are shown.
            DialogUtils.createAndShowDialog(getActivity(), getString(R.string.invalid_date_range), getString(R.string.error));
            return false;
        }

        return true;
    }

    @Override
    protected Messages getMessage() {
        Messages message = new Messages();
        message.setTopic(getString(R.string.enum_template_absence));
        message.setMessageType(MessageTemplate.ABSENCE.getEnumName(requireContext()));
        // The all-day flag is stored first because it decides below how start and end are widened.
        // The reason content indexes AbsenceReason.values() with the spinner position, which
        // relies on isValidMessage having rejected the placeholder index.
        message.setAllDayEvent(switchAllDay.isChecked());

        // Reason
        message.setContent(AbsenceReason.values()[spReason.getSelectedItemPosition()].getValue());

        // Start date
        try {
            // A parse failure skips setStartDate and raises no error.
            Date startDate = this.fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString()));

            // An all-day start moves to 00:00:00 of its day; parsed milliseconds are already zero
            // because the pattern stops at minutes.
            if (message.isAllDayEvent()) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(startDate);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                startDate = cal.getTime();
            }

            message.setStartDate(startDate);
        } catch (ParseException e) {
            // Do nothing
        }

        // End date
        try {
            Date endDate = this.fullDateTimeFormatter.parse(String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString()));

            if (message.isAllDayEvent()) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(endDate);
                // An all-day end moves to 23:59:59 of the until day; for example, an until of
                // 14:00 becomes 23:59:59 on the same day.
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);

                endDate = cal.getTime();
            }

            message.setEndDate(endDate);
        } catch (ParseException e) {
            // Do nothing
        }

        return message;
    }

    @CheckedChange
    protected void onAllDaySwitchChanged(final boolean isChecked) {
        // Update time if needed
        try {
            // Both strings hold a date and a time, but dateFormatter reads only the date prefix
            // and ignores the rest, so each parses to midnight of its day.
            String startDateString = String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString());
            String endDateString = String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString());
            Date startDate = dateFormatter.parse(startDateString);
            Date endDate = dateFormatter.parse(endDateString);
            // Whichever way the switch moves, the times are rewritten to 00:00 and 23:59, since
            // seconds are not shown.
            tvTimeFrom.setText(timeFormatter.format(getAllDayAbsenceStartDate(startDate)));
            tvTimeUntil.setText(timeFormatter.format(getAllDayAbsenceEndDate(endDate)));
        } catch (ParseException e) {
            // Do nothing
        }

        // Only visibility follows the switch; the time texts stay in place and still feed parsing
        // in isValidMessage and getMessage.
        if (isChecked) {
            tvTimeFrom.setVisibility(View.GONE);
            tvTimeUntil.setVisibility(View.GONE);
        } else {
            tvTimeFrom.setVisibility(View.VISIBLE);
            tvTimeUntil.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the date and moves the time to 00:00:00, as getMessage does for all-day starts.
     */
    private Date getAllDayAbsenceStartDate(final Date date) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    /**
     * Keeps the date and moves the time to 23:59:59.
     */
    private Date getAllDayAbsenceEndDate(final Date date) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTime();
    }

    @Override
    protected void onMessageCreated(final Messages message) {
        // Returns early when detached, because the dialogs below need the activity's fragment
        // manager.
        if (getActivity() == null) {
            return;
        }

        DialogUtils.showProgressDialog(getActivity().getSupportFragmentManager());

        // The check is asynchronous, and the progress dialog stays up until one of the callbacks
        // hides it.
        remoteFacade.checkAbsenceExistence(settingsFacade.getCurrentPupilId(), message.getStartDate(), message.getEndDate(), new FutureCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                // A callback may arrive after the fragment has left its activity, so each callback
                // checks again before touching dialogs.
                if (getActivity() == null) {
                    return;
                }

                DialogUtils.hideProgressDialog(getActivity().getSupportFragmentManager());

                if (result) {
                    DialogUtils.createAndShowDialog(getActivity(), getString(R.string.msg_error_absence_exists), getString(R.string.msg_error_title));
                } else {
                    // The parent's handling continues with the message only when no existing
                    // absence is reported.
                    CreateMessageAbsenceFragment.super.onMessageCreated(message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (getActivity() == null) {
                    return;
                }

                DialogUtils.hideProgressDialog(getActivity().getSupportFragmentManager());
                // On failure the message is not passed on, and the user sees a server error under
                // the absence title.
                DialogUtils.createAndShowDialog(getActivity(), getString(R.string.server_error_message), getString(R.string.absence));
            }
        });
    }

    @Click
    protected void onDateFromClicked() {
        String datetime = String.format(FULL_DATE_STRING_PATTERN, tvDateFrom.getText().toString(), tvTimeFrom.getText().toString());
        // Read once so the listener below uses the switch state from the moment the picker opened.
        final boolean isChecked = switchAllDay.isChecked();

        showDatePickerDialog(datetime, false, !isChecked, fullDateTimeFormatter, new DateTimePickerListener() {

            @Override
            public void onClearClicked() {
                // Do nothing
            }

            @Override
            public void onDateTimePicked(Date datetime) {
                tvDateFrom.setText(dateFormatter.format(datetime));
                tvTimeFrom.setText(timeFormatter.format(datetime));

                String datetimeFrom = String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString());
                try {
                    // datetimeFrom holds the until texts. Until is pushed only when the picked
                    // from is strictly later: a from of 15:00 against an until of 14:00 gives
                    // 15:10, or in all-day mode the picked day at 23:59.
                    if (!TextUtils.isEmpty(datetimeFrom) && datetime.after(fullDateTimeFormatter.parse(datetimeFrom))) {
                        // Keep until date after from date
                        if (!isChecked) {
                            Date endDate = new Date(datetime.getTime() + TEN_MINUTES);
                            tvDateUntil.setText(dateFormatter.format(endDate));
                            tvTimeUntil.setText(timeFormatter.format(endDate));
                        } else {
                            tvDateUntil.setText(dateFormatter.format(datetime));
                            tvTimeUntil.setText(timeFormatter.format(getAllDayAbsenceEndDate(datetime)));
                        }
                    }
                } catch (ParseException e) {
                    // Do nothing
                }
            }
        });
    }

    @Click
    protected void onDateUntilClicked() {
        String datetime = String.format(FULL_DATE_STRING_PATTERN, tvDateUntil.getText().toString(), tvTimeUntil.getText().toString());

        showDatePickerDialog(datetime, false, !switchAllDay.isChecked(), fullDateTimeFormatter, new DateTimePickerListener() {

            @Override
            public void onClearClicked() {
                // Do nothing
            }

            @Override
            public void onDateTimePicked(Date datetime) {
                // Until is taken exactly as picked, with no check against from; isValidMessage
                // catches a backwards range later.
                tvDateUntil.setText(dateFormatter.format(datetime));
                tvTimeUntil.setText(timeFormatter.format(datetime));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole activity, not just this fragment.
        requireActivity().finish();
    }
}
