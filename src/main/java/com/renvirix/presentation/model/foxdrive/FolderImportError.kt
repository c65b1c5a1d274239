/*
 * Carries a folder name and error message between Android components by writing both strings to a
 * Parcel and reading them back in the same order.
 */
package com.renvirix.presentation.model.foxdrive

import android.os.Parcel
import android.os.Parcelable

data class FolderImportError(
    val folderName: String,
    val errorMessage: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<FolderImportError> {
        override fun createFromParcel(parcel: Parcel): FolderImportError {
            // Reads in the order writeToParcel writes; !! throws if a null string comes back.
            return FolderImportError(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FolderImportError?> {
            return arrayOfNulls(size)
        }
    }
}
