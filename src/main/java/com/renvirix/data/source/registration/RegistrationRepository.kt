/*
 * Declares the registration operations that callers use. It mirrors RegistrationDataSource without
 * default bodies, so every implementation must supply all of them. RealRegistrationRepository
 * implements it by forwarding to a local or a remote data source.
 */
package com.renvirix.data.source.registration

import com.renvirix.data.entities.Pupils
import com.renvirix.data.model.registration.FoxAppInfo
import com.renvirix.data.model.registration.OrganizationInfo

interface RegistrationRepository {

    /**
     * Returns OrganizationInfo or null, not a Boolean, despite the name.
     */
    suspend fun isInvitationCodeValid(code: String): OrganizationInfo?

    suspend fun getPupilByParentCode(code: String): Pupils?

    suspend fun isEmailAlreadyUsed(email: String): Boolean

    suspend fun connectParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
    )

    suspend fun connectTeacher(
        code: String,
    )

    /**
     * Kotlin forbids redeclaring default values in overriding functions, so implementations
     * inherit this null default for ssoToken.
     */
    suspend fun registerParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String,
        ssoToken: String? = null,
    ): String

    suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String,
        ssoToken: String? = null,
    )

    /**
     * The returned String is passed unchanged from the remote data source in
     * RealRegistrationRepository.
     */
    suspend fun createDemoClass(email: String): String

    suspend fun resendDemoClassEmail(demoId: String)

    /**
     * Answered by the local data source, unlike every other operation here.
     */
    suspend fun getFoxAppInfoByKey(key: String): FoxAppInfo?

    suspend fun createLead(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        language: String,
        trialSessionSubject: String,
        applicationType: String,
        actorType: String,
    )

    suspend fun getLeadSubjects(): List<String>

    suspend fun sendRejectGoStudentAdvertising()

}
