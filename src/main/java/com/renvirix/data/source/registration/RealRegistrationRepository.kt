/*
 * Implements RegistrationRepository by forwarding each call to one of two RegistrationDataSource
 * instances. getFoxAppInfoByKey goes to local and every other method goes to remote, with results
 * and exceptions passed through unchanged. The data source interface gives every method a default
 * that throws UnsupportedOperationException. Each source must therefore override the methods
 * routed to it, or those calls fail at runtime.
 */
package com.renvirix.data.source.registration

import com.renvirix.data.entities.Pupils
import com.renvirix.data.model.registration.FoxAppInfo

/**
 * Both parameters have the same type, so the order of arguments at construction decides which
 * source answers which call.
 */
class RealRegistrationRepository(
    private val local: RegistrationDataSource,
    private val remote: RegistrationDataSource,
) : RegistrationRepository {

    /**
     * Despite the name, this returns OrganizationInfo or null from remote rather than a Boolean.
     */
    override suspend fun isInvitationCodeValid(code: String) =
        remote.isInvitationCodeValid(code)

    override suspend fun getPupilByParentCode(code: String): Pupils? =
        remote.getPupilByParentCode(code)

    override suspend fun isEmailAlreadyUsed(email: String) =
        remote.isEmailAlreadyUsed(email)

    override suspend fun connectParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
    ) = remote.connectParent(code, relationship, approveRights)

    override suspend fun connectTeacher(code: String) =
        remote.connectTeacher(code)

    /**
     * ssoToken is always passed on explicitly, including null, so the data source's own default is
     * never used here.
     */
    override suspend fun registerParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String,
        ssoToken: String?,
    ) = remote.registerParent(code, relationship, approveRights, email, password, firstName, lastName, title, phoneNumber, ssoToken)

    override suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String,
        ssoToken: String?,
    ) = remote.registerTeacher(code, email, password, firstName, lastName, title, phoneNumber, ssoToken)

    override suspend fun createDemoClass(email: String) =
        remote.createDemoClass(email)

    override suspend fun resendDemoClassEmail(demoId: String) =
        remote.resendDemoClassEmail(demoId)

    /**
     * This is the only call served by the local source; a null result is returned as is, with no
     * remote fallback.
     */
    override suspend fun getFoxAppInfoByKey(key: String): FoxAppInfo? {
        return local.getFoxAppInfoByKey(key)
    }

    override suspend fun createLead(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        language: String,
        trialSessionSubject: String,
        applicationType: String,
        actorType: String,
    ) = remote.createLead(
        email,
        firstName,
        lastName,
        phoneNumber,
        language,
        trialSessionSubject,
        applicationType,
        actorType,
    )

    override suspend fun getLeadSubjects(): List<String> =
        remote.getLeadSubjects()

    /**
     * The block body makes the return type Unit whatever remote's call returns.
     */
    override suspend fun sendRejectGoStudentAdvertising() {
        remote.sendRejectGoStudentAdvertising()
    }

}
