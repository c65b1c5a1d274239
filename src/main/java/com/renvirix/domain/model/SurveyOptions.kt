/*
 * Holds one survey option's text and position and passes it through a Parcel. createFromParcel
 * reads the string and then the int, matching writeToParcel, and CREATOR is the static entry point
 * for unparcelling.
 */
package com.renvirix.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SurveyOptions(
    val optionText: String,
    val optionOrder: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(optionText)
        out.writeInt(optionOrder)
    }

    class Creator : Parcelable.Creator<SurveyOptions> {
        override fun createFromParcel(parcel: Parcel): SurveyOptions {
            // A null optionText in the parcel throws a NullPointerException at the !! check.
            return SurveyOptions(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SurveyOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyOptions> = Creator()
    }
}
