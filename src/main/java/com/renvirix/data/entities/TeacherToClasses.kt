/*
 * Holds one teacher's link to a class, with audit fields, quiet-hours settings and permission
 * flags, and carries it between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and Creator.createFromParcel reads them back in that same order, so the
 * two must always change together. Gson fills the flag fields from JSON keys without the "is"
 * prefix through SerializedName. Sorting is by first name.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TeacherToClasses(
    @JvmField var id: String? = null,
    var createdBy: String? = "00000000-0000-0000-0000-000000000000",
    var updatedBy: String? = "00000000-0000-0000-0000-000000000000",
    var isActive: Boolean = true,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var teacherId: String,
    var teacherUserId: String,
    var classId: String? = null,
    var teacherRole: String,
    var firstName: String? = null,
    var lastName: String? = null,
    var pupilSortOrder: String? = null,
    @SerializedName(value = "blockCallerId")
    var isBlockCallerId: Boolean = false,
    var subject: String? = null,
    var quietHoursFromUtc: String? = null,
    var quietHoursToUtc: String? = null,
    var isQuietOnWeekends: Boolean = false,
    @SerializedName(value = "shareMessageWithColleagues")
    var isShareMessageWithColleagues: Boolean = false,
    @SerializedName(value = "schoolTranslationsAllowed")
    var isSchoolTranslationsAllowed: Boolean = false,
    @SerializedName(value = "classTranslationsAllowed")
    var isClassTranslationsAllowed: Boolean = false,
    var openForParentsDiscussions: Boolean?,
    var schoolClassName: String?,
    var isTeamClass: Boolean
) : Person(), Parcelable, Comparable<TeacherToClasses> {
    override fun getId() = id

    override fun getFullName() = "$firstName $lastName"

    fun isQuietHoursEnabled(): Boolean {
        // Both bounds must be present; isQuietOnWeekends is not considered here.
        return quietHoursFromUtc != null && quietHoursToUtc != null
    }

    /**
     * compareValues orders a null first name before any non-null one, and lastName is ignored, so
     * two teachers with the same first name compare as 0.
     */
    override fun compareTo(other: TeacherToClasses) = compareValues(this.firstName, other.firstName)
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdBy)
        parcel.writeString(updatedBy)
        // Each Boolean goes out as 1 or 0 and is read back as "not 0".
        parcel.writeInt(if (isActive) 1 else 0)
        // Dates may be null and are written as Serializable objects; the reader casts them back to
        // Date?.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        // teacherId, teacherUserId and teacherRole are read back with !!, so a parcel holding null
        // in any of these throws when it is read.
        parcel.writeString(teacherId)
        parcel.writeString(teacherUserId)
        parcel.writeString(classId)
        parcel.writeString(teacherRole)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(pupilSortOrder)
        parcel.writeInt(if (isBlockCallerId) 1 else 0)
        parcel.writeString(subject)
        parcel.writeString(quietHoursFromUtc)
        parcel.writeString(quietHoursToUtc)
        parcel.writeInt(if (isQuietOnWeekends) 1 else 0)
        parcel.writeInt(if (isShareMessageWithColleagues) 1 else 0)
        parcel.writeInt(if (isSchoolTranslationsAllowed) 1 else 0)
        parcel.writeInt(if (isClassTranslationsAllowed) 1 else 0)
        // Nullable flag: a presence marker (1) precedes the value, a lone 0 means null
        parcel.writeInt(openForParentsDiscussions?.let {
            // The marker is written inside let, before the outer writeInt gets its argument, so
            // false produces 1 then 0, true produces 1 then 1, and null produces a single 0.
            parcel.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        parcel.writeString(schoolClassName)
        parcel.writeInt(if (isTeamClass) 1 else 0)
    }

    enum class TeacherRole {
        Admin, CoTeacher, CoTeacherHidden
    }

    class Creator : Parcelable.Creator<TeacherToClasses> {
        /**
         * Arguments are positional and follow the write order exactly; one shifted read misaligns
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel) =
            TeacherToClasses(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )

        /**
         * Android uses this to size arrays of this type when it unparcels lists.
         */
        override fun newArray(size: Int) = arrayOfNulls<TeacherToClasses>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherToClasses> = Creator()
    }
}
