/*
 * Holds message, pupil and class identifiers, display names, status flags, loaded instant messages
 * and their groups, and a string-to-string map, and copies them to and from an Android Parcel by
 * hand. The parcel carries no field names, so writeToParcel and the Parcel constructor must visit
 * the fields in the same order. CREATOR sends unparcelling through that constructor. Nullable
 * scalars and lists are prefixed by a presence int, lists and the map by a count, and booleans
 * travel as 1 or 0.
 */
package com.renvirix.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.renvirix.presentation.model.messages.InstantMessage
import kotlinx.parcelize.parcelableCreator

data class AnswersInfo(
    var messageId: String? = null,
    var pupilId: String? = null,
    var schoolClassId: String? = null,
    var pupilFullName: String? = null,
    var pupilFullNameForParent: String? = null,
    var isOwnedMessage: Boolean? = null,
    var isReadMessage: Boolean? = null,
    var lastLoadedGroupId: String? = null,
    var lastLoadedGroup: InstantMessageGroups? = null,
    var instantMessages: List<InstantMessage>? = null,
    var instantMessageGroups: List<InstantMessageGroups>? = null,
    var isInstantMessagesAllowed: Boolean? = null,
    var instantMessagesCount: Int? = null,
    var isHasUnreadInstantMessages: Boolean? = null,
    var lastNonSendMessages: MutableMap<String, String> = HashMap(),
) : Parcelable {
    /**
     * Any mismatch with the order in writeToParcel shifts every later read onto the wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Nullable values are preceded by a presence flag (0 = null)
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readParcelable(AnswersInfo::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt().let {
            // Items are read through InstantMessage's creator because writeToParcel writes them
            // directly, without the class name that readParcelable expects.
            ArrayList<InstantMessage>(it).apply {
                for (index in 0 until it) add(parcelableCreator<InstantMessage>().createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let {
            ArrayList<InstantMessageGroups>(it).apply {
                // Each group was written with writeParcelable, so its class name comes first here;
                // the !! holds because the written list has non-null elements.
                for (index in 0 until it) this.add(parcel.readParcelable(AnswersInfo::class.java.classLoader)!!)
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        mutableMapOf<String, String>().also { map ->
            for (index in 0 until parcel.readInt()) {
                // The count is read once, when the range 0 until n is built, before any key or
                // value; each entry then takes two strings, key first.
                map[parcel.readString()!!] = parcel.readString()!!
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(messageId)
            writeString(pupilId)
            writeString(schoolClassId)
            writeString(pupilFullName)
            writeString(pupilFullNameForParent)
            // For example, false is written as 1 then 0 and true as 1 then 1, while null is a
            // single 0 and the reader skips the value int.
            if (isOwnedMessage == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isOwnedMessage == true) 1 else 0)
            }
            if (isReadMessage == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isReadMessage == true) 1 else 0)
            }
            writeString(lastLoadedGroupId)
            // writeParcelable records the class name, or a null marker when lastLoadedGroup is
            // null, which readParcelable turns back into null.
            writeParcelable(lastLoadedGroup, flags)
            if (instantMessages == null) writeInt(0) else {
                writeInt(1)
                // The count goes before the items so the reader knows how many InstantMessage
                // bodies to create.
                writeInt(instantMessages!!.count())
                instantMessages!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (instantMessageGroups == null) writeInt(0) else {
                writeInt(1)
                writeInt(instantMessageGroups!!.count())

                val groups = mutableListOf<InstantMessageGroups>().also {
                    instantMessageGroups!!.forEach { unit ->
                        it.add(unit)
                    }
                }

                groups.forEach {
                    writeParcelable(it, flags)
                }
            }
            if (isInstantMessagesAllowed == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isInstantMessagesAllowed == true) 1 else 0)
            }
            if (instantMessagesCount == null) writeInt(0) else {
                writeInt(1)
                // The stored value is written as is, not taken from instantMessages, so the two
                // can differ.
                writeInt(instantMessagesCount!!)
            }
            if (isHasUnreadInstantMessages == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isHasUnreadInstantMessages == true) 1 else 0)
            }
            // There is no presence flag because the map is never null; an empty map writes just 0.
            writeInt(lastNonSendMessages.entries.size)
            lastNonSendMessages.entries.forEach {
                writeString(it.key)
                writeString(it.value.toString())
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswersInfo> {
            override fun createFromParcel(parcel: Parcel): AnswersInfo {
                return AnswersInfo(parcel)
            }

            override fun newArray(size: Int): Array<AnswersInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
