/*
 * Builds and shows alert, date and time dialogs from plain arguments and reports button presses
 * through callbacks. Each function shows its dialog at once and returns nothing; results arrive
 * only through the listeners or lambdas. Default string resources apply only to Kotlin callers. No
 * overloads are generated, so Java callers pass every argument.
 */
package com.renvirix.utils

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.renvirix.R
import java.util.Calendar
import java.util.Date

object DialogsUtils {

    /**
     * As a fun interface, it can be given as a Kotlin lambda.
     */
    fun interface NeutralButtonListener {
        fun onNeutralButtonClicked()
    }

    /**
     * The results are not read by the dialogs.
     */
    interface YesNoButtonListener {
        fun onPositiveButtonClicked(): Boolean

        fun onNegativeButtonClicked(): Boolean
    }

    /**
     * One OK button that reports through the listener; see DialogUtils.createAndShowDialog.
     */
    @JvmStatic
    fun showDialogNeutralButton(
        context: Context,
        title: String,
        message: String,
        listener: NeutralButtonListener?,
        isCancelable: Boolean
    ) {
        // With a null listener, the click lambda does nothing.
        DialogUtils.createAndShowDialog(
            context,
            message,
            title,
            { listener?.onNeutralButtonClicked() },
            isCancelable
        )
    }

    /**
     * Two buttons whose labels keep their own case instead of the theme's all caps.
     */
    @JvmStatic
    fun showDialogNoCaps(
        context: Context,
        title: String,
        message: String,
        @StringRes positiveText: Int = R.string.ok,
        @StringRes negativeText: Int = R.string.cancel,
        listener: YesNoButtonListener
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> listener.onPositiveButtonClicked() }
            .setNegativeButton(negativeText) { _, _ -> listener.onNegativeButtonClicked() }
            .show()
            .apply {
                // getButton returns the buttons only once the dialog has been shown, so caps are
                // switched off after show(). The safe calls skip a button that is not there.
                getButton(DialogInterface.BUTTON_POSITIVE)?.isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE)?.isAllCaps = false
            }
    }

    /**
     * action runs only on the button labelled buttonText; the other button just closes the dialog.
     */
    @JvmStatic
    fun showYesNoDialog(
        context: Context,
        title: String,
        message: String,
        @StringRes buttonText: Int = R.string.yes,
        @StringRes cancelText: Int = R.string.cancel,
        action: () -> Unit
    ) {
        // The null listener on the negative button still closes the dialog, because AlertDialog
        // dismisses itself after any button click.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ -> action() }
            .setNegativeButton(cancelText, null)
            .show()
    }

    /**
     * Two choices and a cancel button that calls neither.
     */
    @JvmStatic
    fun showMultiOptionDialog(
        context: Context,
        title: String,
        message: String,
        @StringRes openAndSaveText: Int,
        @StringRes openText: Int,
        @StringRes cancelText: Int,
        onOpenAndSaveClick: () -> Unit,
        onOpenClick: () -> Unit
    ) {
        // Open-and-save takes the positive slot and open takes the neutral slot, which sets where
        // each button appears.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(openAndSaveText) { _, _ -> onOpenAndSaveClick() }
            .setNeutralButton(openText) { _, _ -> onOpenClick() }
            .setNegativeButton(cancelText, null)
            .show()
    }

    /**
     * Opens on date, limited to minDate..maxDate (milliseconds). With shouldIncludeTime a 24-hour
     * time picker follows; the picked moment is handed to onDatePicked.
     */
    @JvmStatic
    fun showDatePickerDialog(
        context: Context,
        date: Date,
        minDate: Long,
        maxDate: Long,
        isCancelable: Boolean,
        shouldIncludeTime: Boolean,
        onDatePicked: (Date) -> Unit
    ) {
        // Both pickers change this one calendar in place, starting from date, so any field not
        // picked keeps date's value. For date 10:15:30 and a pick of 5 March without time,
        // onDatePicked gets 5 March 10:15:30.
        val calendar = Calendar.getInstance().apply { time = date }
        val dialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // The time picker opens on date's hour and minute in 24-hour mode. Seconds and
                // milliseconds still come from date.
                if (shouldIncludeTime) {
                    TimePickerDialog(
                        context,
                        { _, hourOfDay, minute ->
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendar.set(Calendar.MINUTE, minute)
                            onDatePicked(calendar.time)
                        },
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                    ).show()
                } else {
                    // Without a time step, only the year, month and day have changed.
                    onDatePicked(calendar.time)
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.minDate = minDate
        dialog.datePicker.maxDate = maxDate
        dialog.setCancelable(isCancelable)
        dialog.show()
    }
}
