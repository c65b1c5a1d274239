/*
 * Parcelable entity. The derived properties re-parse messageProperties on every read, and nothing
 * is cached. The @set:JvmName annotations give Java callers the setter names
 * setIsCompletedBySender and setIsActive. clone returns a data-class copy.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import com.renvirix.data.MessageChange
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * A row of the synced Messages table. messageProperties holds the template's extra fields as a JSON
 * text ("SchoolSubject", "Changes" as Date/Text objects); subject and changes are read from it.
 */
@Parcelize
data class Messages(
    var id: String? = null,
    var schoolClassId: String? = null,
    var schoolId: String? = null,
    var pupilId: String? = null,
    var pupilName: String? = null,
    var pupilNameForParent: String? = null,
    var topic: String? = null,
    var content: String? = null,
    var firstLine: String? = null,
    var messageType: String? = null,
    var messageProperties: String? = null,
    var createdAsActorType: String? = null,
    var senderId: String? = null,
    var senderName: String? = null,
    var recipientName: String? = null,
    var recipientsType: String? = null,
    var recipientsCount: Int = 0,
    var dueDate: Date? = null,
    var eventDate: Date? = null,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var newTime: Date? = null,
    var appointmentsDate: Date? = null,
    var isAllDayEvent: Boolean = false,
    var isRead: Boolean = false,
    var isOwned: Boolean = false,
    var isDone: Boolean = false,
    var isPrivate: Boolean = false,
    @set:JvmName("setIsCompletedBySender")
    var isCompletedBySender: Boolean = false,
    var isSignatureRequired: Boolean = false,
    var isSigned: Boolean = false,
    var signedByUserName: String? = null,
    var signingDate: Date? = null,
    var numberSigned: Int = 0,
    var isAttending: Boolean = false,
    var isAreParentsInvited: Boolean = false,
    var isArePupilsInvited: Boolean = false,
    var maxParentParticipants: Int? = null,
    var maxPupilParticipants: Int? = null,
    var numberAttendingParents: Int = 0,
    var numberAttendingPupils: Int = 0,
    var parentRegistratioOpenUntil: Date? = null,
    var pupilRegistratioOpenUntil: Date? = null,
    var isVideoConference: Boolean = false,
    var isInstantMessagesAllowed: Boolean = false,
    var isHasUnreadInstantMessages: Boolean = false,
    var instantMessagesCount: Int = 0,
    var isAllowMultipleSurveyOptions: Boolean = false,
    var hasPayment: Boolean = false,
    var isPaid: Boolean = false,
    var isPaymentClosed: Boolean = false,
    var numberPayments: Int = 0,
    var paymentAmountPerPupil: String? = null,
    var paymentCurrencyType: String? = null,
    var paymentOptions: String? = null,
    var applicationVersion: String? = null,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    @set:JvmName("setIsActive")
    var isActive: Boolean = true
) : Parcelable, Cloneable {

    // Parsed anew on each access. A null text gives an empty object, and malformed JSON also gives
    // an empty object instead of throwing, so subject and changes then read as null.
    val messagePropertiesAsJSON: JSONObject
        get() = try {
            JSONObject(messageProperties ?: "{}")
        } catch (e: JSONException) {
            JSONObject()
        }

    // ifEmpty turns the empty string that optString gives for a missing key into null.
    val subject: String?
        get() = messagePropertiesAsJSON.optString("SchoolSubject").ifEmpty { null }

    val changes: Array<MessageChange>?
        get() {
            // A missing "Changes" key, or one that is not an array, gives null rather than an
            // empty array.
            val array: JSONArray = messagePropertiesAsJSON.optJSONArray("Changes") ?: return null
            return Array(array.length()) { i ->
                val item = array.optJSONObject(i)
                MessageChange().apply {
                    // optString gives an empty string when the key is absent from an entry.
                    date = item?.optString("Date")
                    text = item?.optString("Text")
                }
            }
        }

    val html: String?
        get() = content

    fun haveAppointmentsDate(): Boolean = appointmentsDate != null

    // copy() is shallow: the clone shares the same Date objects, so changing a Date in place
    // affects both.
    public override fun clone(): Messages = copy()
}
