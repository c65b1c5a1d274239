/*
 * Carries the full details of a consultation: schedule, booking window, texts, linked classes,
 * colleagues and pupils, and record metadata. Several fields are arrays, and the generated
 * data-class equality would compare them by reference, so equals and hashCode are written by hand
 * to compare them by content. The two methods must stay in step: a field added to one belongs in
 * the other. Fields left out of equals must also stay out of hashCode, or equal objects could hash
 * differently in sets and maps.
 */
package com.renvirix.data.entities.consultations.response

import java.util.Date

data class ConsultationDetailsResponse(
    val schoolId: String,
    val start: Date?,
    val end: Date?,
    val frequency: String,
    val weekDays: Array<String>?,
    val bookingStart: Date?,
    val bookingDeadline: Date?,
    val title: String,
    val hostsInfo: String?,
    val inviteesInfo: String?,
    val info: String?,
    val online: Boolean,
    val actorType: String,
    val createdByUserName: String,
    val createdAsActorType: String,
    val classes: Array<ConsultationClass>?,
    val colleagues: Array<ConsultationColleaguesResponse>?,
    val pupils: Array<ConsultationPupil>?,
    val availabilitiesCount: Int?,
    val id: String,
    val createdAt: Date,
    val createdBy: String,
    val updatedAt: Date,
    val updatedBy: String,
    val deleted: Boolean,
    val version: String,
    val isActive: Boolean,
) {
    // Arrays are compared by content; hostsInfo and inviteesInfo are not part of equality.
    override fun equals(other: Any?): Boolean {
        // Returns at once when both references point to the same object.
        if (this === other) return true
        // A null other gives a null class here, so the method returns false.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail after the class check above.
        other as ConsultationDetailsResponse

        if (schoolId != other.schoolId) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (frequency != other.frequency) return false
        // Both null counts as equal and exactly one null returns false; otherwise elements are
        // compared in order, so two separate arrays holding MON and WED match.
        if (weekDays != null) {
            if (other.weekDays == null) return false
            if (!weekDays.contentEquals(other.weekDays)) return false
        } else if (other.weekDays != null) return false
        if (bookingStart != other.bookingStart) return false
        if (bookingDeadline != other.bookingDeadline) return false
        if (title != other.title) return false
        if (info != other.info) return false
        if (online != other.online) return false
        if (actorType != other.actorType) return false
        if (createdByUserName != other.createdByUserName) return false
        if (createdAsActorType != other.createdAsActorType) return false
        // The same null-then-content check applies to each nested array, and elements are compared
        // with their own equals, so the element types' equality decides the result.
        if (classes != null) {
            if (other.classes == null) return false
            if (!classes.contentEquals(other.classes)) return false
        } else if (other.classes != null) return false
        if (colleagues != null) {
            if (other.colleagues == null) return false
            if (!colleagues.contentEquals(other.colleagues)) return false
        } else if (other.colleagues != null) return false
        if (pupils != null) {
            if (other.pupils == null) return false
            if (!pupils.contentEquals(other.pupils)) return false
        } else if (other.pupils != null) return false
        // Compared by value, so two nulls match but null never equals 0.
        if (availabilitiesCount != other.availabilitiesCount) return false
        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (createdBy != other.createdBy) return false
        if (updatedAt != other.updatedAt) return false
        if (updatedBy != other.updatedBy) return false
        if (deleted != other.deleted) return false
        if (version != other.version) return false
        // The last field's comparison is the result once every earlier field has matched.
        return isActive == other.isActive
    }

    /**
     * Mixes the same fields as equals in the same order, multiplying by 31 before adding each one,
     * so any two objects that equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = schoolId.hashCode()
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + frequency.hashCode()
        // contentHashCode hashes the elements, so arrays with equal content hash alike, as
        // contentEquals in equals requires.
        result = 31 * result + (weekDays?.contentHashCode() ?: 0)
        result = 31 * result + (bookingStart?.hashCode() ?: 0)
        result = 31 * result + (bookingDeadline?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + online.hashCode()
        result = 31 * result + actorType.hashCode()
        result = 31 * result + createdByUserName.hashCode()
        result = 31 * result + createdAsActorType.hashCode()
        result = 31 * result + (classes?.contentHashCode() ?: 0)
        result = 31 * result + (colleagues?.contentHashCode() ?: 0)
        result = 31 * result + (pupils?.contentHashCode() ?: 0)
        // The Int itself serves as its hash, and null maps to 0, so null and 0 collide even though
        // equals tells them apart.
        result = 31 * result + (availabilitiesCount ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + createdBy.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + updatedBy.hashCode()
        result = 31 * result + deleted.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + isActive.hashCode()
        // Overflow in the multiply-add chain wraps silently, which still yields a valid hash.
        return result
    }
}
