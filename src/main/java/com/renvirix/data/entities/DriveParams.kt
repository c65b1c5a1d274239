/*
 * Wraps an optional folder id so it can be passed between Android components as a Parcelable.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable

data class DriveParams(
    val folderId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriveParams> {
        override fun createFromParcel(parcel: Parcel): DriveParams {
            // Reads back the single string that writeToParcel wrote, so a null folderId comes back
            // as null; any added field needs writes and reads in the same order.
            return DriveParams(parcel.readString())
        }

        override fun newArray(size: Int): Array<DriveParams?> {
            return arrayOfNulls(size)
        }
    }
}
