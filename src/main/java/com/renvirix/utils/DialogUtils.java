/*
 * Builds and shows alert, progress and date/time picker dialogs from a Context or FragmentManager,
 * reporting presses through the listener interfaces declared here. The alert helpers do nothing
 * when the context is a finishing Activity. Progress can be shown as a dialog fragment, later
 * found by tag to hide it, or as a plain ProgressDialog the caller shows. The picker helper chains
 * a time picker after the date picker when a time is wanted, both writing into one Calendar.
 */
package com.renvirix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.renvirix.R;
import com.renvirix.common.extension.NumberExtensionsKt;
import com.renvirix.ui.fragments.ProgressBarDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DialogUtils {

    public interface YesNoListener {
        boolean onPositiveButtonClick();

        boolean onNegativeButtonClick();
    }

    public interface NeutralButtonListener {
        void onNeutralButtonClicked();
    }

    public interface DateTimePickerListener {
        void onClearClicked();
        void onDateTimePicked(Date date);
        /**
         * Default no-op, so implementers may ignore cancellation.
         */
        default void onCancelClick() {};
    }

    public static Dialog createAndShowDialog(Context mContext, String message, String title) {
        // The cast picks the neutral-listener overload; a bare null would also match the
        // YesNoListener one. This family takes message before title.
        return createAndShowDialog(mContext, message, title, (NeutralButtonListener) null);
    }

    public static Dialog createAndShowDialog(Context mContext, String message, String title, NeutralButtonListener neutralButtonListener) {
        return createAndShowDialog(mContext, message, title, neutralButtonListener, true);
    }

    public static Dialog createAndShowDialog(Context mContext, String message, String title, NeutralButtonListener neutralButtonListener, boolean needCancel) {
        // Returns null without showing anything for a finishing Activity, so callers must handle
        // null.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The OK button is the positive button but reports through the neutral listener.
        // needCancel controls dismissal by back or outside touch.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (neutralButtonListener != null) {
                neutralButtonListener.onNeutralButtonClicked();
            }
        });

        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(needCancel);

        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Takes title before message, unlike the neutral-button variants. Dismissing with back calls
     * neither listener method, and their boolean results are not read.
     */
    public static void createAndShowDialog(Context mContext, String title, String message, YesNoListener dialogListener) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            if (dialogListener != null) {
                dialogListener.onPositiveButtonClick();
            }
        });
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> {
            if (dialogListener != null) {
                dialogListener.onNegativeButtonClick();
            }
        });
        builder.setMessage(message);
        builder.setTitle(title);
        builder.create().show();
    }

    public static void createAndShowDialog(Context mContext, String title, String message, int yesText, int noText, YesNoListener dialogListener) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setPositiveButton(yesText, (dialog, which) -> {
            if (dialogListener != null) {
                dialogListener.onPositiveButtonClick();
            }
        });
        builder.setNegativeButton(noText, (dialog, which) -> {
            if (dialogListener != null) {
                dialogListener.onNegativeButtonClick();
            }
        });
        builder.setMessage(message);
        // yesText and noText are string resource ids. The custom title is bold black 20sp text,
        // padded 20dp at the sides and 10dp above and below.
        TextView titleTextView = new TextView(mContext);
        int pPaddingTop = NumberExtensionsKt.dpToPx(10);
        int pPaddingS = NumberExtensionsKt.dpToPx(20);
        titleTextView.setPadding(pPaddingS, pPaddingTop, pPaddingS, pPaddingTop);
        titleTextView.setTypeface(null, Typeface.BOLD);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setText(title);
        titleTextView.setTextSize(20f);
        builder.setCustomTitle(titleTextView);
        builder.create().show();
    }

    public static void createAndShowDialog(Context mContext, int customLayoutResId, int yesText, int noText, YesNoListener dialogListener) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Inflated without a parent, so layout params on the layout's root are not applied.
        builder.setView(LayoutInflater.from(mContext).inflate(customLayoutResId, null));
        // A zero id omits that button; with both zero, the dialog can only be dismissed by
        // cancelling.
        if (yesText != 0) {
            builder.setPositiveButton(yesText, (dialog, which) -> {
                if (dialogListener != null) {
                    dialogListener.onPositiveButtonClick();
                }
            });
        }
        if (noText != 0) {
            builder.setNegativeButton(noText, (dialog, which) -> {
                if (dialogListener != null) {
                    dialogListener.onNegativeButtonClick();
                }
            });
        }
        builder.create().show();
    }

    public static void showProgressDialog(FragmentManager fragmentManager) {
        ProgressBarDialogFragment progressFragment = ProgressBarDialogFragment.newInstance();
        // commitNow adds the fragment synchronously, so hideProgressDialog can find it by tag at
        // once. It throws if the manager has already saved its state.
        fragmentManager.beginTransaction().add(progressFragment, ProgressBarDialogFragment.TAG).commitNow();
    }

    public static void hideProgressDialog(FragmentManager fragmentManager) {
        ProgressBarDialogFragment progress = (ProgressBarDialogFragment) fragmentManager.findFragmentByTag(ProgressBarDialogFragment.TAG);
        if (progress != null) {
            // Allowing state loss lets hiding work after the host saved its state. Only one
            // fragment with the tag is removed per call.
            fragmentManager.beginTransaction().remove(progress).commitAllowingStateLoss();
        }
    }

    public static ProgressDialog getProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.progress_dialog_wait_message));
        dialog.setCancelable(false);
        // The title must be removed before the dialog is shown. The dialog is returned unshown and
        // the user cannot cancel it, so the caller must dismiss it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static void showDatePickerDialog(final Context context, Date defaultDate, boolean isClearable,
                                            final boolean shouldIncludeTime, final DateTimePickerListener listener) {
        // One Calendar carries the choice through both pickers. Without defaultDate it starts at
        // now, and its seconds and milliseconds are kept.
        final Calendar calendar = Calendar.getInstance();
        if (defaultDate != null) {
            calendar.setTime(defaultDate);
        }

        // No date-set listener is passed; the positive button below reads the picker's values
        // instead. listener must be non-null because every callback calls it unchecked.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, null,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        if (isClearable) {
            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, context.getString(R.string.clear),
                    (dialog, which) -> listener.onClearClicked());
        }

        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                (dialog, which) -> listener.onCancelClick()
        );

        // Back or outside-touch cancellation reports the same way as the Cancel button.
        datePickerDialog.setOnCancelListener(dialog -> listener.onCancelClick());

        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getString(R.string.dialog_done_btn),
                (dialog, which) -> {
                    // Only year, month and day change here; the picker's zero-based month matches
                    // Calendar.MONTH. The time of day is kept and becomes the time picker's
                    // starting value.
                    calendar.set(datePickerDialog.getDatePicker().getYear(),
                            datePickerDialog.getDatePicker().getMonth(),
                            datePickerDialog.getDatePicker().getDayOfMonth());

                    if (shouldIncludeTime) {
                        // 24-hour time picker; when a time is wanted, only its callback delivers
                        // the result.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                                (view, hourOfDay, minute) -> {
                                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    calendar.set(Calendar.MINUTE, minute);
                                    listener.onDateTimePicked(calendar.getTime());
                                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                                true);

                        timePickerDialog.setButton(TimePickerDialog.BUTTON_NEGATIVE,
                                context.getString(R.string.cancel),
                                (dialog1, which1) -> listener.onCancelClick());
                        timePickerDialog.setOnCancelListener(dialog1 -> listener.onCancelClick());
                        timePickerDialog.show();
                    } else {
                        listener.onDateTimePicked(calendar.getTime());
                    }
                });
        datePickerDialog.show();
    }
}
