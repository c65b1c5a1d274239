/*
 * Holds a portfolio's settings for one organization and class, with nested access settings that
 * can travel through an Android Parcel. writeToParcel writes the fields in a fixed order, and the
 * Creator reads them back in that same order, so both sides must change together. Access types
 * travel as enum names, and the teacher ids travel as a count followed by each id.
 */
package com.renvirix.data.model.portfolio

import android.os.Parcel
import android.os.Parcelable

data class SettingsPortfolio(
    var accessSettings: AccessSettings,
    var organizationId: String,
    var classId: String,
    var isActive: String) {

    data class AccessSettings(
        var activatedBy: String,
        var allUploadsApprovalRequired: Boolean,
        var pupilsAccessType: PortfolioAccess,
        var teachersAccessType: PortfolioAccess,
        var teachersIds: Set<String>,
        var usersCount: Int,
        var isSharingAllowed: Boolean) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(activatedBy)
            parcel.writeInt(if(allUploadsApprovalRequired) 1 else 0)
            // Writes the constant name, such as READ_ONLY, rather than accessType, because the
            // reader restores it with valueOf.
            parcel.writeString(pupilsAccessType.name)
            parcel.writeString(teachersAccessType.name)
            // The count tells the reader how many id strings follow; they come back as a mutable
            // set in iteration order.
            parcel.writeInt(teachersIds.size)
            for (id in teachersIds) {
                parcel.writeString(id)
            }
            parcel.writeInt(usersCount)
            parcel.writeInt(if(isSharingAllowed) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccessSettings> = Creator()
        }

        class Creator : Parcelable.Creator<AccessSettings> {
            override fun createFromParcel(parcel: Parcel): AccessSettings {

                // Booleans are read back as nonzero ints, and any null string slot throws here.
                return AccessSettings(
                    activatedBy = parcel.readString()!!,
                    allUploadsApprovalRequired = parcel.readInt() != 0,
                    pupilsAccessType = PortfolioAccess.valueOf(parcel.readString()!!),
                    teachersAccessType = PortfolioAccess.valueOf(parcel.readString()!!),
                    teachersIds = mutableSetOf<String>().apply {
                        val size = parcel.readInt()
                        for (index in 0 until size) {
                            add(parcel.readString()!!)
                        }
                    },
                    usersCount = parcel.readInt(),
                    isSharingAllowed = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AccessSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
