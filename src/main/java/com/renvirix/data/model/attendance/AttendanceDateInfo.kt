/*
 * Carries one attendance record's id, full-day flag and start and end dates between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.renvirix.data.model.attendance

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AttendanceDateInfo(
    val id: String,
    val isFullDay: Boolean,
    val startDate: Date,
    val endDate: Date,

) : Parcelable {
    /**
     * Reads must follow the write order. A null id string fails here through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The boolean is sent as an int, 1 for true and 0 for false, and read back as non-zero.
        parcel.writeInt(if (isFullDay) 1 else 0)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceDateInfo> {
        override fun createFromParcel(parcel: Parcel): AttendanceDateInfo {
            return AttendanceDateInfo(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceDateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
