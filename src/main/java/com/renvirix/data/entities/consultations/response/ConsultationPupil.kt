/*
 * Models a pupil with the teachers hosting their consultations; equality and hashing compare the
 * host array's contents, so equal pupils match in sets and maps.
 */
package com.renvirix.data.entities.consultations.response

data class ConsultationPupil(
    val pupilMasterDataId: String,
    val pupilName: String,
    val hosts: Array<ConsultationTeacher>
) {
    // Hosts are compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConsultationPupil

        if (pupilMasterDataId != other.pupilMasterDataId) return false
        if (pupilName != other.pupilName) return false
        return hosts.contentEquals(other.hosts)
    }

    override fun hashCode(): Int {
        var result = pupilMasterDataId.hashCode()
        result = 31 * result + pupilName.hashCode()
        // contentHashCode keeps the hash consistent with the contentEquals check in equals.
        result = 31 * result + hosts.contentHashCode()
        return result
    }
}
