/*
 * Carries a chat class's conversation and participant details between Android components through a
 * Parcel. writeToParcel and Creator.createFromParcel must keep the same field order: three
 * strings, the participant count, then the two flags. Booleans travel as ints, 1 for true and 0
 * for false, and any non-zero int reads back as true.
 */
package com.renvirix.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SmartClassChatClassParticipantInfo(
    val conversationId: String,
    val userGroupId: String,
    val className: String,
    val numberOfParticipants: Int,
    val isOrganizationPowerUser: Boolean,
    val isChatClosed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(conversationId)
        out.writeString(userGroupId)
        out.writeString(className)
        out.writeInt(numberOfParticipants)
        out.writeInt(if (isOrganizationPowerUser) 1 else 0)
        out.writeInt(if (isChatClosed) 1 else 0)
    }

    class Creator : Parcelable.Creator<SmartClassChatClassParticipantInfo> {
        override fun createFromParcel(parcel: Parcel): SmartClassChatClassParticipantInfo {
            // Reads fields in the order writeToParcel wrote them, and a null string in the parcel
            // fails the !! check with a NullPointerException.
            return SmartClassChatClassParticipantInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SmartClassChatClassParticipantInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartClassChatClassParticipantInfo> = Creator()
    }
}
