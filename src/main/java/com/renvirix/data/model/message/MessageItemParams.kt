/*
 * Carries a message id, an optional group id and a flag as a Parcelable; writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.renvirix.data.model.message

import android.os.Parcel
import android.os.Parcelable

data class MessageItemParams(
    val messageId: String?,
    val instantMessageGroupId: String? = null,
    val needOpenAttendanceList: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(instantMessageGroupId)
        // The Boolean is written as an int, 1 for true and 0 for false, because createFromParcel
        // treats any non-zero int as true.
        dest.writeInt(if (needOpenAttendanceList) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageItemParams> {
        override fun createFromParcel(parcel: Parcel): MessageItemParams {
            return MessageItemParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessageItemParams?> {
            return arrayOfNulls(size)
        }
    }
}
