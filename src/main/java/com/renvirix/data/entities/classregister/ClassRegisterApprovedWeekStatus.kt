/*
 * Holds whether a class register week is approved, when, and by whom, and lets it pass through an
 * Android Parcel. writeToParcel writes the three fields in order, and Creator must read them back
 * in that same order.
 */
package com.renvirix.data.entities.classregister

import android.os.Parcel
import android.os.Parcelable

data class ClassRegisterApprovedWeekStatus(
    val isApproved: Boolean,
    val approvedOn: String,
    val approvedByName: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true; reading treats any nonzero value as true.
        parcel.writeInt(if (isApproved) 1 else 0)
        parcel.writeString(approvedOn)
        parcel.writeString(approvedByName)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ClassRegisterApprovedWeekStatus> {
        override fun createFromParcel(parcel: Parcel) = ClassRegisterApprovedWeekStatus(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ClassRegisterApprovedWeekStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassRegisterApprovedWeekStatus> = Creator()
    }
}
