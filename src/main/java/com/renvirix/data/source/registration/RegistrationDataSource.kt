/*
 * Declares each registration operation with a default body that throws
 * UnsupportedOperationException. An implementation overrides only the operations it supports, and
 * calling any other one fails at runtime, not at compile time. RealRegistrationRepository holds a
 * local and a remote instance of this interface. It sends getFoxAppInfoByKey to the local one and
 * all other calls to the remote one.
 */
package com.renvirix.data.source.registration

import com.renvirix.data.entities.Pupils
import com.renvirix.data.model.registration.FoxAppInfo
import com.renvirix.data.model.registration.OrganizationInfo

/**
 * Interface to the data layer.
 */
interface RegistrationDataSource {

    suspend fun isInvitationCodeValid(code: String): OrganizationInfo? {
        // Every method in this interface has this same body, so an operation left without an
        // override throws when called.
        throw UnsupportedOperationException()
    }

    suspend fun getPupilByParentCode(code: String): Pupils? {
        throw UnsupportedOperationException()
    }

    suspend fun isEmailAlreadyUsed(email: String): Boolean {
        throw UnsupportedOperationException()
    }

    suspend fun connectParent(
        code: String,
        relationship: String,
        approveRights: Boolean,
    ) {
        throw UnsupportedOperationException()
    }

    suspend fun connectTeacher(
        code: String,
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * ssoToken defaults to null so it can be omitted; the returned String comes from whichever
     * implementation overrides this.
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
    ): String {
        throw UnsupportedOperationException()
    }

    suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String,
        ssoToken: String? = null,
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Like registerParent, this yields a String only from an overriding implementation.
     */
    suspend fun createDemoClass(email: String): String {
        throw UnsupportedOperationException()
    }

    suspend fun resendDemoClassEmail(demoId: String) {
        throw UnsupportedOperationException()
    }

    /**
     * RealRegistrationRepository calls only this method on its local instance, so a local
     * implementation needs this override.
     */
    suspend fun getFoxAppInfoByKey(key: String): FoxAppInfo? {
        throw UnsupportedOperationException()
    }

    suspend fun createLead(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        language: String,
        trialSessionSubject: String,
        applicationType: String,
        actorType: String,
    ) {
        throw UnsupportedOperationException()
    }

    suspend fun getLeadSubjects(): List<String> {
        throw UnsupportedOperationException()
    }

    /**
     * The remote implementation must override this, since the repository forwards to it
     * unconditionally.
     */
    suspend fun sendRejectGoStudentAdvertising() {
        throw UnsupportedOperationException()
    }
}
