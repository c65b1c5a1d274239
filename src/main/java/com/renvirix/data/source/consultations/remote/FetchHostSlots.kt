/*
 * Fetches a preview of host consultation slots from the remote service and returns it as a
 * SlotPreviewResponse. An existing appointment id switches the call to the edit variant, and a
 * failed response is turned into a RemoteFacadeException.
 */
package com.renvirix.data.source.consultations.remote

import com.renvirix.data.entities.consultations.response.SlotPreviewResponse
import com.renvirix.data.facades.RemoteFacadeException

private suspend fun ConsultationsRemoteDataSource.fetchHostSlots(
    appointmentId: String?,
    schoolId: String,
    consultationId: String,
    userId: String,
    classId: String,
    pupilId: String,
    pupilMasterDataId: String,
    from: String,
    to: String,
    days: Int?,
    userToken: String
): SlotPreviewResponse {
    // A null appointmentId and an empty one both choose getHostSlots; only a non-empty id reaches
    // getHostSlotsEdit, where it is passed right after userId.
    val res = if (!appointmentId.isNullOrEmpty()) {
        consultationsService.getHostSlotsEdit(
            consultationId,
            userId,
            appointmentId,
            schoolId,
            classId,
            pupilId,
            pupilMasterDataId,
            from,
            to,
            days,
            userToken
        )
    } else {
        consultationsService.getHostSlots(
            consultationId,
            userId,
            schoolId,
            classId,
            pupilId,
            pupilMasterDataId,
            from,
            to,
            days,
            userToken
        )
    }
    // A successful response with a null body throws NullPointerException at the !! below; a
    // failure carries the status code, with an empty message when there is no error body.
    if (res.isSuccessful) {
        return res.body()!!
    } else {
        throw RemoteFacadeException(res.code(), res.errorBody()?.string() ?: "")
    }
}
