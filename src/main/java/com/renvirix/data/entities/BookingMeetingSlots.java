/*
 * Groups BookingMeetingSlot entries under one date and carries the group through a Parcel.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("Convert2Diamond")
public class BookingMeetingSlots implements Parcelable {

    private Date date;
    private List<BookingMeetingSlot> slots;

    public BookingMeetingSlots(Date date) {
        this.date = date;
        // The list starts empty; callers fill it through getSlots(), which returns this same list
        // and not a copy.
        this.slots = new ArrayList<>();
    }

    public Date getDate() {
        return date;
    }

    public List<BookingMeetingSlot> getSlots() {
        return slots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 and read back as null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        // writeTypedList writes no class names, so reading it back needs
        // BookingMeetingSlot.CREATOR through createTypedArrayList instead of a class loader.
        dest.writeTypedList(this.slots);
    }

    protected BookingMeetingSlots(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.slots = in.createTypedArrayList(BookingMeetingSlot.CREATOR);
    }

    public static final Parcelable.Creator<BookingMeetingSlots> CREATOR = new Parcelable.Creator<BookingMeetingSlots>() {
        @Override
        public BookingMeetingSlots createFromParcel(Parcel source) { return new BookingMeetingSlots(source); }

        @Override
        public BookingMeetingSlots[] newArray(int size) { return new BookingMeetingSlots[size]; }
    };
}
