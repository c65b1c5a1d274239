/*
 * Lets a message's ids, template type and two mutable settings cross Android component boundaries
 * as a Parcelable. writeToParcel and CREATOR use the same fixed field order, so a change on one
 * side needs the same change on the other.
 */
package com.renvirix.presentation.model.messages

import android.os.Parcel
import android.os.Parcelable
import com.renvirix.data.enums.MessageTemplate

data class MessageDetailsData(
    val id: String,
    val pupilId: String,
    val schoolId: String,
    val type: MessageTemplate,
    var deactivateVideoButton: Boolean = false,
    var applicationVersion: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pupilId)
        parcel.writeString(schoolId)
        // The template is stored by enum name and restored with valueOf, so renaming a
        // MessageTemplate constant breaks reading.
        parcel.writeString(type.name)
        // The boolean is written as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (deactivateVideoButton) 1 else 0)
        parcel.writeString(applicationVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageDetailsData> {
        override fun createFromParcel(parcel: Parcel): MessageDetailsData {
            return MessageDetailsData(
                id = parcel.readString()!!,
                pupilId = parcel.readString()!!,
                schoolId = parcel.readString()!!,
                type = MessageTemplate.valueOf(parcel.readString()!!),
                deactivateVideoButton = parcel.readInt() != 0,
                applicationVersion = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MessageDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
