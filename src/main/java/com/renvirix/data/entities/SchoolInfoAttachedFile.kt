/*
 * Describes an attached file by id, name, size and preview flag. Being Parcelable lets it travel
 * inside Android Bundles or Intents, and CREATOR rebuilds it from the same field order.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable

data class SchoolInfoAttachedFile(
    var id: String,
    var fileName: String,
    var size: Long,
    val hasPreview: Boolean
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel. The Boolean is written
     * as an Int: 1 for true, 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeLong(size)
        parcel.writeInt(if (hasPreview) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SchoolInfoAttachedFile> {
            // The !! reads throw if a string comes back null, but the non-null id and fileName are
            // never written as null.
            override fun createFromParcel(parcel: Parcel): SchoolInfoAttachedFile {
                return SchoolInfoAttachedFile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SchoolInfoAttachedFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
