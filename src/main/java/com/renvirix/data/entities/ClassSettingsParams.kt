/*
 * Carries no data; parcelling writes a single int and reading consumes it and returns a fresh
 * instance, with the companion named CREATOR serving as the Parcelable creator.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable

class ClassSettingsParams(): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        }

    override fun describeContents(): Int {
        return 0
        }

    companion object CREATOR : Parcelable.Creator<ClassSettingsParams> {
        override fun createFromParcel(parcel: Parcel): ClassSettingsParams {
            // The int is read and discarded only to move past what writeToParcel wrote.
            parcel.readInt()
            return ClassSettingsParams()
            }

        override fun newArray(size: Int): Array<ClassSettingsParams?> {
            return arrayOfNulls(size)
            }
        }
    }
