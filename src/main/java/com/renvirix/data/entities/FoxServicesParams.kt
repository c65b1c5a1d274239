/*
 * A Parcelable with no fields that carries no data beyond its own type.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable

class FoxServicesParams() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoxServicesParams> {
        override fun createFromParcel(parcel: Parcel): FoxServicesParams {
            // Consumes the int that writeToParcel wrote so the parcel read position matches the
            // write; the value itself is ignored.
            parcel.readInt()
            return FoxServicesParams()
        }

        override fun newArray(size: Int): Array<FoxServicesParams?> {
            return arrayOfNulls(size)
        }
    }
}
