/*
 * Groups a Messages object with Attendance entries and counts or filters those entries by each
 * one's attending flag. The list starts empty and grows through addAttendance or is replaced by
 * the setter. The no-argument getter returns that same live list. The object travels through a
 * Parcel as messages followed by the list.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("Convert2Diamond")
public class AttendanceInfo implements Parcelable {
    public static final String ALL_RECIPIENTS_FLAG = "All";

    private Messages messages;
    private List<Attendance> attendanceList = new ArrayList<>();

    public AttendanceInfo() {}
    
    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public List<Attendance> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<Attendance> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public void addAttendance(Attendance attendance) {
        this.attendanceList.add(attendance);
    }

    public int getAttendCount() {
        return getCount(true);
    }

    public int getNotAttendCount() {
        return getCount(false);
    }

    /**
     * Walks the whole list and counts the entries whose isAttending() matches the flag; flags
     * true, false, true give 2 for true and 1 for false. Every entry needs a non-null
     * relatedPupils, or this throws NullPointerException.
     */
    public int getCount(boolean isAttend) {
        int count =0;
        for (Attendance attendance : attendanceList) {
            if (attendance.getRelatedPupils().isAttending() == isAttend) {
                count++;
            }
        }
        return count;
    }

    public List<Attendance> getAttendanceList(boolean forAttend) {
        return AttendanceInfo.getAttendanceList(this.attendanceList, forAttend);
    }

    /**
     * Builds a new list in source order, so changing the result leaves the source list untouched.
     */
    public static List<Attendance> getAttendanceList(List<Attendance> attendanceList, boolean forAttend) {
        List<Attendance> result = new ArrayList<>();
        for (Attendance attendance : attendanceList) {
            if (attendance.getRelatedPupils().isAttending() == forAttend) {
                result.add(attendance);
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.messages, flags);
        dest.writeList(this.attendanceList);
    }

    protected AttendanceInfo(Parcel in) {
        this.messages = in.readParcelable(Messages.class.getClassLoader());
        // readList appends into an existing list, so a fresh one is created first; each element is
        // rebuilt with Attendance's class loader.
        this.attendanceList = new ArrayList<Attendance>();
        in.readList(this.attendanceList, Attendance.class.getClassLoader());
    }
    
    public static final Parcelable.Creator<AttendanceInfo> CREATOR = new Parcelable.Creator<AttendanceInfo>() {
        @Override
        public AttendanceInfo createFromParcel(Parcel source) { return new AttendanceInfo(source); }

        @Override
        public AttendanceInfo[] newArray(int size) {
            return new AttendanceInfo[size];
        }
    };
}
