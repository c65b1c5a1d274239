/*
 * Wraps an optional child id as a Parcelable. The Parcel constructor reads back the single string
 * that writeToParcel writes.
 */
package com.renvirix.data.model.attendance

import android.os.Parcel
import android.os.Parcelable

data class AttendanceParams(
    val childId: String?
) : Parcelable {
    /**
     * There is no !! here, so a null childId survives the round trip as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(childId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttendanceParams> {
        override fun createFromParcel(parcel: Parcel): AttendanceParams {
            return AttendanceParams(parcel)
        }

        override fun newArray(size: Int): Array<AttendanceParams?> {
            return arrayOfNulls(size)
        }
    }
}
