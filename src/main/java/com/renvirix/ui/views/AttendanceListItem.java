/*
 * Renders one attendance row: bind fills the name line from the pupil's organization types and
 * full name, then bindAttendanceInfo shows who changed attendance and when, but only if a change
 * author id exists. The views are filled in by the AttendanceListItem_ subclass, so instances
 * should come from its build methods before bind is called.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.Attendance;
import com.renvirix.data.entities.Pupils;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.utils.DateTimeUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.Date;

@EViewGroup(R.layout.item_attendance_list)
public class AttendanceListItem extends FrameLayout {
    @ViewById
    protected TextView userName;
    @ViewById
    protected TextView attendanceInfo;
    /**
     * Day and month without zero padding, four-digit year, and 24-hour time with two-digit hours
     * and minutes.
     */
    private static final String DATE_FORMAT = "d.M.yyyy, HH:mm";

    public AttendanceListItem(Context context) {
        super(context);
    }

    public AttendanceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendanceListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * If getPupil() returns null, userName is cleared so a recycled row shows no earlier pupil.
     * The method returns this so an adapter can return it directly.
     */
    public View bind(Attendance attendance) {
        // getRelatedPupils() is read here and several times in bindAttendanceInfo with no null
        // check, so it must be non-null.
        final String userFullName = attendance.getRelatedPupils().getPupilName();
        final Pupils pupil = attendance.getPupil();

        if (pupil != null) {
            userName.setText(StringsHelper.getString(getContext(), R.string.recipient_parents, pupil.getOrganizationEmployeesType(), pupil.getOrganizationParticipantsType(), userFullName));
        } else {
            userName.setText(null);
        }

        bindAttendanceInfo(attendance);

        return this;
    }

    private void bindAttendanceInfo(Attendance attendance) {
        final boolean visibleAttendance = !TextUtils.isEmpty(attendance.getRelatedPupils().getAttendaceChangedByUserId());
        // INVISIBLE rather than GONE keeps the view's space in the row; when hidden, the previous
        // text stays set but unseen.
        attendanceInfo.setVisibility(visibleAttendance ? VISIBLE : INVISIBLE);

        if (visibleAttendance) {
            // Each missing part becomes an empty string, so attendance_label always gets two
            // arguments; a signer with no date yields the signer label followed by nothing.
            String signer = attendance.getRelatedPupils().getSignedByUserName();
            if (signer != null) {
                signer = getContext().getString(R.string.attendance_signer_label, signer);
            } else {
                signer = "";
            }
            Date attendaceChangeDate = attendance.getRelatedPupils().getAttendanceChangeDate();
            String changeDate = "";
            if (attendaceChangeDate != null) {
                changeDate = getContext().getString(R.string.attendance_date_label, DateTimeUtils.getFormattedDate(attendaceChangeDate, DATE_FORMAT));
            }
            attendanceInfo.setText(getContext().getString(R.string.attendance_label, signer, changeDate));
        }
    }
}
