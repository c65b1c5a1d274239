/*
 * Describes one meeting slot, with its teacher, a booked flag and start and end times, and carries
 * it through a Parcel. The fields are set only in the constructors, because the class has no
 * setters.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@SuppressWarnings("Convert2Diamond")
public class BookingMeetingSlot implements Parcelable {
    private String id;
    private String meetingId;
    private String teacherName;
    private boolean booked;
    private Date start;
    private Date end;

    public BookingMeetingSlot(String id, String meetingId, String teacherName, boolean booked, Date start, Date end) {
        this.id = id;
        this.meetingId = meetingId;
        this.teacherName = teacherName;
        this.booked = booked;
        this.start = start;
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isBooked() {
        return booked;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.meetingId);
        dest.writeString(this.teacherName);
        // booked is written as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.booked ? (byte) 1 : (byte) 0);
        // Dates travel as epoch milliseconds from getTime(), with -1 standing for null. The reader
        // maps -1 back to null and any other value to a new Date, so a start at epoch 0 comes back
        // as a real Date.
        dest.writeLong(this.start != null ? this.start.getTime() : -1);
        dest.writeLong(this.end != null ? this.end.getTime() : -1);
    }

    protected BookingMeetingSlot(Parcel in) {
        // The reads must follow the exact write order: three strings, the byte, then start and
        // end.
        this.id = in.readString();
        this.meetingId = in.readString();
        this.teacherName = in.readString();
        this.booked = in.readByte() != 0;
        long _start = in.readLong();
        this.start = _start == -1 ? null : new Date(_start);
        long _end = in.readLong();
        this.end = _end == -1 ? null : new Date(_end);
    }

    public static final Parcelable.Creator<BookingMeetingSlot> CREATOR = new Parcelable.Creator<BookingMeetingSlot>() {
        @Override
        public BookingMeetingSlot createFromParcel(Parcel source) { return new BookingMeetingSlot(source); }

        @Override
        public BookingMeetingSlot[] newArray(int size) { return new BookingMeetingSlot[size]; }
    };
}
