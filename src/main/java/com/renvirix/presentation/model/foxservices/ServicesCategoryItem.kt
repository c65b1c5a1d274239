/*
 * Pairs a category id and its raw key with the matched ServicesCategory, and implements Parcelable
 * by hand.
 */
package com.renvirix.presentation.model.foxservices

import android.os.Parcel
import android.os.Parcelable

data class ServicesCategoryItem(
    val categoryId: String,
    val category: ServicesCategory,
    val categoryKey: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes three strings in the order createFromParcel reads them back; reordering either
        // side swaps fields.
        parcel.writeString(categoryId)
        // Stored by constant name, so a null or unknown name makes the reader throw.
        parcel.writeString(category.name)
        parcel.writeString(categoryKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServicesCategoryItem> {
        override fun createFromParcel(parcel: Parcel): ServicesCategoryItem {
            return ServicesCategoryItem(
                parcel.readString()!!,
                enumValueOf<ServicesCategory>(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServicesCategoryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesCategoryItem> = Creator()
    }
}
