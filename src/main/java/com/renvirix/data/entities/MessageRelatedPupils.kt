/*
 * Carries one pupil's link to a message (attendance, reading, signature, payment and
 * instant-message state, plus standard entity audit fields) and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence,
 * and the nested Creator rebuilds an instance by reading that same sequence back through the
 * constructor. CREATOR exposes that Creator to the framework. The two sides share no state, only
 * the field order and the encoding of each nullable value, so any field added, removed or
 * reordered must change both methods in step.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Every property is mutable and positional; createFromParcel passes values by position, so the
 * order of these constructor parameters is itself part of the parcel contract.
 */
data class MessageRelatedPupils(
    var messageId: String,
    var membershipType: String,
    var createdAsActorType: String,
    var applicationType: String,
    var schoolId: String,
    var schoolClassId: String,
    var schoolClassName: String,
    var pupilId: String,
    var pupilName: String,
    var isAttending: Boolean? = null,
    var isRead: Boolean,
    var signedByUserId: String? = null,
    var signedByUserName: String? = null,
    var hasSignature: Boolean? = null,
    var attendaceChangedByUserId: String? = null,
    var attendaceChangedByUserName: Boolean? = null,
    var attendanceChangeDate: Date? = null,
    var signingDate: Date? = null,
    var isPupilAttending: Boolean? = null,
    var areParentsAttending: Boolean? = null,
    var numberAttendingPupils: Int? = null,
    var numberAttendingParents: Int? = null,
    var instantMessagesCount: Int? = null,
    var hasMultipleInstantMessagesGroups: Boolean? = null,
    var hasUnreadInstantMessages: Boolean? = null,
    var paymentReference: String? = null,
    var hasPayment: Boolean = false,
    var paymentDate: Date? = null,
    var paymentType: String? = "",
    var payedByUserId: String? = null,
    var payedByUserName: String? = null,
    var paymentAcceptedByUserId: String? = null,
    var paymentAcceptedByUserName: String? = null,
    var userRecipientsIds: List<String>? = null,
    var userRecipientsNames: List<String>? = null,
    // Default entity fields
    var id: String,
    var createdAt: Date,
    var createdBy: String = "00000000-0000-0000-0000-000000000000",
    var updatedAt: Date,
    var updatedBy: String = "00000000-0000-0000-0000-000000000000",
    var deleted: Boolean,
    var version: String,
    var isActive: Boolean = true
) : Parcelable {

    // Nullable Boolean and Int fields are written as a presence flag, followed by the value only
    // when present: null gives a single 0, true gives 1 then 1, false gives 1 then 0, and a count
    // of 5 gives 1 then 5. Non-null Booleans such as isRead take a single int, 1 or 0, with no
    // flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(membershipType)
        parcel.writeString(createdAsActorType)
        parcel.writeString(applicationType)
        parcel.writeString(schoolId)
        parcel.writeString(schoolClassId)
        parcel.writeString(schoolClassName)
        parcel.writeString(pupilId)
        parcel.writeString(pupilName)
        if (isAttending == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAttending!!) 1 else 0)
        }
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(signedByUserId)
        parcel.writeString(signedByUserName)
        if (hasSignature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSignature!!) 1 else 0)
        }
        parcel.writeString(attendaceChangedByUserId)
        if (attendaceChangedByUserName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (attendaceChangedByUserName!!) 1 else 0)
        }
        // Dates go through Java serialization; a null Date is written as a null marker, which
        // readSerializable turns back into null.
        parcel.writeSerializable(attendanceChangeDate)
        parcel.writeSerializable(signingDate)
        if (isPupilAttending == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPupilAttending!!) 1 else 0)
        }
        if (areParentsAttending == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (areParentsAttending!!) 1 else 0)
        }
        if (numberAttendingPupils == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberAttendingPupils!!)
        }
        if (numberAttendingParents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberAttendingParents!!)
        }
        if (instantMessagesCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instantMessagesCount!!)
        }

        if (hasMultipleInstantMessagesGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMultipleInstantMessagesGroups!!) 1 else 0)
        }
        if (hasUnreadInstantMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasUnreadInstantMessages!!) 1 else 0)
        }
        parcel.writeString(paymentReference)
        parcel.writeInt(if (hasPayment) 1 else 0)
        parcel.writeSerializable(paymentDate)
        parcel.writeString(paymentType)
        parcel.writeString(payedByUserId)
        parcel.writeString(payedByUserName)
        parcel.writeString(paymentAcceptedByUserId)
        parcel.writeString(paymentAcceptedByUserName)
        // A null list is recorded as length -1, which createStringArrayList reads back as null
        // rather than as an empty list.
        parcel.writeStringList(userRecipientsIds)
        parcel.writeStringList(userRecipientsNames)
        // The entity fields are written last, matching the last eight constructor parameters.
        parcel.writeString(id)
        parcel.writeSerializable(createdAt)
        parcel.writeString(createdBy)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(updatedBy)
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeString(version)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageRelatedPupils> {
        /**
         * Kotlin evaluates arguments left to right, so each read consumes the parcel in exactly
         * the order writeToParcel wrote it. Each conditional read takes a second int only when the
         * flag is nonzero; for example, a leading flag of 0 makes isAttending null, and the very
         * next int is read as isRead. The !! on strings and the non-null Date casts throw if a
         * required value arrives as null, so those fields must have been written non-null.
         */
        override fun createFromParcel(parcel: Parcel): MessageRelatedPupils {
            return MessageRelatedPupils(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Parcel uses this when unpacking arrays of this type; every slot starts as null until it
         * is filled.
         */
        override fun newArray(size: Int): Array<MessageRelatedPupils?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageRelatedPupils> = Creator()
    }
}
