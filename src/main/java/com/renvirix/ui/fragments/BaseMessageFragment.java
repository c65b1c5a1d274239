/*
 * Base for message-editing screens: it reads the current class's plan flags and organization
 * types, and shows a date picker with an optional time step. init looks up the class by the
 * current class id from settings and leaves the type fields untouched when no class is found.
 * showDatePickerDialog seeds a calendar from an optional formatted string, lets the user pick a
 * date, then either reports it or chains a 24-hour time picker before reporting through the
 * listener.
 */
package com.renvirix.ui.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;

import com.renvirix.R;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.settings.SettingsFacade;

import org.androidannotations.annotations.Bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseMessageFragment extends BaseNeedAuthorizationFragment {

    public static final int NON_SEND_MESSAGE_ID = 235;
    public static final String EXTRA_LAST_NON_SEND_MESSAGE = "EXTRA_LAST_NON_SEND_MESSAGE";
    public static final String EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID =
            "EXTRA_LAST_NON_SEND_MESSAGE_GROUP_ID";

    /**
     * Declared again here, so it hides the parent's field of the same name; code in this class and
     * its subclasses reads this one.
     */
    @Bean
    protected SettingsFacade settingsFacade;

    /**
     * Pattern: two-digit day, month and year, a literal comma and space, then 24-hour hours and
     * minutes.
     */
    protected final SimpleDateFormat defaultDateFormatter =
            new SimpleDateFormat("dd.MM.yy', 'HH:mm", Locale.getDefault());
    protected boolean isPlusOrMax = false;

    protected OrganizationEmployeesType employeesType;
    protected OrganizationParticipantsType participantsType;

    protected String fileName;

    void init() {
        SchoolClasses schoolClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        // True only when the class exists and has one of the three plan flags.
        isPlusOrMax = schoolClass != null
                && (schoolClass.isPlus() || schoolClass.isPlusDemo() || schoolClass.isMax());
        if (schoolClass != null) {
            employeesType = schoolClass.getOrganizationEmployeesType();
            participantsType = schoolClass.getOrganizationParticipantsType();
        }
    }

    protected void showDatePickerDialog(String currentDateString,
                                        boolean hasClearButton,
                                        boolean withTime,
                                        SimpleDateFormat simpleDateFormat,
                                        DateTimePickerListener listener) {
        Calendar cal = Calendar.getInstance();
        // An empty string or one that fails to parse leaves the calendar at the current time.
        if (!TextUtils.isEmpty(currentDateString)) {
            try {
                cal.setTime(simpleDateFormat.parse(currentDateString));
            } catch (ParseException ignored) {
            }
        }

        DatePickerDialog datePickerDialog;
        // No date-set listener is given, since the done button below reads the picker's values
        // itself.
        datePickerDialog =
                new DatePickerDialog(getActivity(), null, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        if (hasClearButton) {
            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.clear),
                    (dialog, which) -> listener.onClearClicked());
        }

        datePickerDialog.setButton(
                DatePickerDialog.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                (dialog, which) -> listener.onCancelClick()
        );

        // Back press or touching outside also reaches onCancelClick, just like the cancel button.
        datePickerDialog.setOnCancelListener(dialog -> listener.onCancelClick());

        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE,
                getString(R.string.dialog_done_btn), (dialog1, which) -> {

                    // Only year, month and day change; the time of day is kept from the parsed
                    // string or the current time. With no string and withTime false, the chosen
                    // date is reported at the moment the dialog opened.
                    cal.set(datePickerDialog.getDatePicker().getYear(),
                            datePickerDialog.getDatePicker().getMonth(),
                            datePickerDialog.getDatePicker().getDayOfMonth());

                    if (withTime) {
                        TimePickerDialog timePickerDialog;
                        // Preset to the calendar's hour and minute; the last argument selects
                        // 24-hour mode.
                        timePickerDialog =
                                new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
                                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    cal.set(Calendar.MINUTE, minute);
                                    listener.onDateTimePicked(cal.getTime());
                                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);

                        timePickerDialog.setButton(
                                TimePickerDialog.BUTTON_NEGATIVE,
                                getString(R.string.cancel),
                                (dialog, which1) -> listener.onCancelClick()
                        );

                        timePickerDialog.setOnCancelListener(dialog -> listener.onCancelClick());

                        timePickerDialog.show();

                    } else {
                        listener.onDateTimePicked(cal.getTime());
                    }

                });

        datePickerDialog.show();
    }

    protected interface DateTimePickerListener {
        void onDateTimePicked(Date date);

        void onClearClicked();

        /**
         * Default no-op, so implementers need only handle the picked and cleared cases.
         */
        default void onCancelClick() {
        }
    }

}
