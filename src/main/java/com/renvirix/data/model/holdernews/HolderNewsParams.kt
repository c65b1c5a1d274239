/*
 * Carries one optional school id through an Android Parcel, writing it as a single string that the
 * creator reads back.
 */
package com.renvirix.data.model.holdernews

import android.os.Parcel
import android.os.Parcelable

data class HolderNewsParams(
    val schoolId : String?,
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(schoolId)
    }

    companion object CREATOR : Parcelable.Creator<HolderNewsParams> {
        override fun createFromParcel(parcel: Parcel): HolderNewsParams {
            // Reads the one string that writeToParcel wrote, so a null id comes back as null.
            return HolderNewsParams(parcel.readString())
        }

        override fun newArray(size: Int): Array<HolderNewsParams?> {
            return arrayOfNulls(size)
        }
    }
}
