/*
 * Message categories that can be passed through a Parcel, written by constant name so that
 * writeToParcel and CREATOR round-trip every value.
 */
package com.renvirix.data.enums

import android.os.Parcel
import android.os.Parcelable

enum class MessageType: Parcelable {
    ABSENCE,
    EMERGENCY,
    EVENT,
    SURVEY,
    UNDEFINED,
    MEETING,
    PAYMENT
    ;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<MessageType> {
        /**
         * Throws if the string read is null or matches no constant name, so renaming a constant
         * breaks reading parcels written before the rename.
         */
        override fun createFromParcel(source: Parcel): MessageType {
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MessageType?> {
            return arrayOfNulls(size)
        }
    }
}
