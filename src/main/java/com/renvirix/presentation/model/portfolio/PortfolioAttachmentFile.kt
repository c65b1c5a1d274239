/*
 * Holds the metadata of one portfolio attachment and lets it travel in a Parcel: writeToParcel
 * flattens the six properties in a fixed order, and CREATOR rebuilds them by reading in that same
 * order.
 */
package com.renvirix.presentation.model.portfolio

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class PortfolioAttachmentFile(
    val fileId: String,
    val parentId: String,
    val filePath: String,
    val isInAllUploads: Boolean,
    val isImage: Boolean,
    val name: String,
) : Parcelable {

    val extension: String
        get() {
            // Takes the text after the last dot, so "a.tar.gz" gives "gz"; a name with no dot
            // gives lastIndexOf -1 and returns the whole name.
            return if (TextUtils.isEmpty(name)) "" else name.substring(name.lastIndexOf(".") + 1)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        dest.writeString(parentId)
        dest.writeString(filePath)
        // Booleans are stored as 1 or 0.
        dest.writeInt(if (isInAllUploads) 1 else 0)
        dest.writeInt(if (isImage) 1 else 0)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PortfolioAttachmentFile> {
        /**
         * A null string in the parcel makes the !! reads throw.
         */
        override fun createFromParcel(parcel: Parcel): PortfolioAttachmentFile {
            return PortfolioAttachmentFile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PortfolioAttachmentFile?> {
            return arrayOfNulls(size)
        }
    }
}
