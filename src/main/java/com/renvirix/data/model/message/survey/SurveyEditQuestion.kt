/*
 * Models a survey question being edited and makes it Parcelable by hand: writeToParcel and
 * createFromParcel go through the same seven fields in the same order, so adding, removing or
 * reordering a field means changing both. The nullable allowMultiSelect is stored with a presence
 * flag so that null survives the round trip.
 */
package com.renvirix.data.model.message.survey

import android.os.Parcel
import android.os.Parcelable

data class SurveyEditQuestion(
    val id: String? = null,
    val questionType: String,
    val allowMultiSelect: Boolean? = null,
    val isMandatory: Boolean = true,
    val questionText: String,
    val questionOrder: Int,
    val options: List<String> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)                  // id
        parcel.writeString(questionType)        // questionType
        // allowMultiSelect: presence flag, then the value if present
        if (allowMultiSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowMultiSelect) 1 else 0)
        }
        parcel.writeInt(if (isMandatory) 1 else 0) // isMandatory
        parcel.writeString(questionText)        // questionText
        parcel.writeInt(questionOrder)          // questionOrder
        parcel.writeStringList(options)         // options
    }

    override fun describeContents(): Int = 0

    // Parcelable.Creator companion object
    companion object CREATOR : Parcelable.Creator<SurveyEditQuestion> {
        /**
         * questionType, questionText and options are asserted non-null on read, to match their
         * non-nullable properties.
         */
        override fun createFromParcel(parcel: Parcel): SurveyEditQuestion = SurveyEditQuestion(
            parcel.readString(),                 // id
            parcel.readString()!!,               // questionType
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null, // allowMultiSelect
            parcel.readInt() != 0,               // isMandatory
            parcel.readString()!!,               // questionText
            parcel.readInt(),                    // questionOrder
            parcel.createStringArrayList()!!     // options
        )

        override fun newArray(size: Int): Array<SurveyEditQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
