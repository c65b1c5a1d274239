/*
 * Passes a video conference reference between Android components as a Parcelable. writeToParcel
 * writes five strings in field order, and CREATOR reads them back in the same order, so both sides
 * must change together.
 */
package com.renvirix.presentation.model.meeting

import android.os.Parcel
import android.os.Parcelable

data class VideoConferenceData(
    val id: String,
    val type: VideoConferenceType,
    val senderName: String = "",
    val pupilId: String? = "",
    val consultationId: String? = ""
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The type is stored by enum name and read back with valueOf, so renaming a constant
        // breaks reading older parcels.
        parcel.writeString(type.name)
        parcel.writeString(senderName)
        parcel.writeString(pupilId)
        parcel.writeString(consultationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<VideoConferenceData> {
        override fun createFromParcel(parcel: Parcel): VideoConferenceData {
            // id, type and senderName are non-null, so the !! checks hold for parcels this class
            // wrote; pupilId and consultationId may come back null.
            return VideoConferenceData(
                id = parcel.readString()!!,
                type = VideoConferenceType.valueOf(parcel.readString()!!),
                senderName = parcel.readString()!!,
                pupilId = parcel.readString(),
                consultationId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VideoConferenceData?> = arrayOfNulls(size)
    }
}
