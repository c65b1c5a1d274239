/*
 * Pairs a Pupils object with a MessageRelatedPupils record and carries both through a Parcel as
 * nested Parcelables; AttendanceInfo reads the attending flag from the MessageRelatedPupils
 * record.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("Convert2Diamond")
public class Attendance implements Parcelable {

    private MessageRelatedPupils relatedPupils;
    private Pupils pupil;

    /**
     * Both references stay null until the setters run, and AttendanceInfo's counting needs
     * relatedPupils to be set.
     */
    public Attendance() {
    }

    public MessageRelatedPupils getRelatedPupils() {
        return relatedPupils;
    }

    public void setRelatedPupils(MessageRelatedPupils relatedPupils) {
        this.relatedPupils = relatedPupils;
    }

    public Pupils getPupil() {
        return pupil;
    }

    public void setPupil(Pupils pupil) {
        this.pupil = pupil;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each value's class name and accepts null, so either field may be
        // unset; the Parcel constructor must read them in this order.
        dest.writeParcelable(this.relatedPupils, flags);
        dest.writeParcelable(this.pupil, flags);
    }

    protected Attendance(Parcel in) {
        this.relatedPupils = in.readParcelable(MessageRelatedPupils.class.getClassLoader());
        this.pupil = in.readParcelable(Pupils.class.getClassLoader());
    }

    public static final Parcelable.Creator<Attendance> CREATOR = new Parcelable.Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel source) {
            return new Attendance(source);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };
}
