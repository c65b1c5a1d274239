/*
 * Carries a conversation participant across Android parcels by writing its fields as strings, with
 * the role stored as its enum name, and reading them back in the same order.
 */
package com.renvirix.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.renvirix.data.entities.ConversationUserRole

data class ParticipantInfo(val conversationId: String, val participantId: String, val role: ConversationUserRole, val firstName: String, val lastName: String) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(participantId)
        // The role is stored by enum name so createFromParcel can restore it with valueOf.
        parcel.writeString(role.name)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    companion object CREATOR : Parcelable.Creator<ParticipantInfo> {
        /**
         * Reads must follow writeToParcel's order; a null string throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = ParticipantInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            ConversationUserRole.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ParticipantInfo?> = arrayOfNulls(size)
    }


}
