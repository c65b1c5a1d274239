/*
 * Implements the registration data source over the network. Most methods switch to the IO
 * dispatcher and pass their arguments straight to RemoteFacade, returning its result or a mapped
 * form of it. Lead creation and the lead-subject lookup instead call the RegistrationService taken
 * from the facade's customApiFacade. When either of those two gets a non-successful HTTP response,
 * it throws a RemoteFacadeException carrying the status code. The only state held is the facade
 * and the service captured at construction.
 */
package com.renvirix.data.source.registration.remote

import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.registration.request.CreateLeadBody
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.registration.OrganizationInfo
import com.renvirix.data.model.registration.toOrganizationInfo
import com.renvirix.data.source.registration.RegistrationDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationRemoteDataSource(
    private val remoteFacade: RemoteFacade
) : RegistrationDataSource {

    /**
     * This is resolved once, when the object is built, so customApiFacade must already be usable
     * by then; every later lead call reuses this same service instance.
     */
    private val registrationService: RegistrationService = remoteFacade.customApiFacade.registrationService

    override suspend fun isInvitationCodeValid(code: String): OrganizationInfo =
        withContext(Dispatchers.IO) {
            // The facade's reply is mapped to OrganizationInfo through toOrganizationInfo. Nothing
            // is caught here, so any exception from the facade reaches the caller.
            remoteFacade.isInvitationCodeValid(code).toOrganizationInfo()
        }

    override suspend fun isEmailAlreadyUsed(email: String): Boolean =
        withContext(Dispatchers.IO) {
            // The facade's reply is reduced to its asBoolean value, and that value is returned as
            // is.
            remoteFacade.checkEmail(email).asBoolean
        }

    override suspend fun getPupilByParentCode(code: String): Pupils =
        withContext(Dispatchers.IO) {
            remoteFacade.checkParentCode(code)
        }

    override suspend fun connectParent(
        code: String,
        relationship: String,
        approveRights: Boolean
    ) {
        withContext(Dispatchers.IO) {
            remoteFacade.connectParent(code, relationship, approveRights)
        }
    }

    override suspend fun connectTeacher(code: String) {
        withContext(Dispatchers.IO) {
            remoteFacade.connectTeacher(code)
        }
    }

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
        ssoToken: String?
    ): String =
        withContext(Dispatchers.IO) {
            // The String produced by the facade is returned unchanged. A null ssoToken is
            // forwarded without any substitution.
            remoteFacade.registerParent(code, relationship, approveRights, email, password, firstName, lastName, title, phoneNumber, ssoToken)
        }

    override suspend fun registerTeacher(
        code: String,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        title: String,
        phoneNumber: String,
        ssoToken: String?
    ) {
        withContext(Dispatchers.IO) {
            remoteFacade.registerTeacher(code, email, password, firstName, lastName, title, phoneNumber, ssoToken)
        }
    }

    override suspend fun createDemoClass(email: String): String =
        withContext(Dispatchers.IO) {
            remoteFacade.createDemoClass(email)
        }

    override suspend fun resendDemoClassEmail(demoId: String) {
        withContext(Dispatchers.IO) {
            remoteFacade.resendDemoClassEmail(demoId)
        }
    }

    override suspend fun createLead(email: String, firstName: String, lastName: String, phoneNumber: String, language: String, trialSessionSubject: String, applicationType: String, actorType: String) {
        withContext(Dispatchers.IO) {
            val response = registrationService.createLead(
                CreateLeadBody(
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber,
                    language = language,
                    applicationType = applicationType,
                    trialSessionSubject = trialSessionSubject,
                    actorType = actorType
                )
            )
            // Any unsuccessful status is turned into RemoteFacadeException with the HTTP code. The
            // error body is read as text, and when there is no body the message becomes empty; for
            // example, a 400 with no body gives code 400 and an empty message.
            if (!response.isSuccessful) {
                throw RemoteFacadeException(
                    code = response.code(),
                    message = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }

    override suspend fun getLeadSubjects(): List<String> =
        withContext(Dispatchers.IO) {
            val response = registrationService.getLeadSubjects()
            // Unlike createLead, the exception message here comes from response.message(), which
            // is the status line's reason text, not the error body.
            if (!response.isSuccessful) {
                throw RemoteFacadeException(
                    code = response.code(),
                    message = response.message()
                )
            }
            // This line runs only after a successful status. The body is asserted non-null, so a
            // successful reply without a body throws NullPointerException.
            response.body()!!
        }

    /**
     * The service is called directly in the caller's coroutine context, and no response status is
     * examined here.
     */
    override suspend fun sendRejectGoStudentAdvertising() {
        registrationService.sendRejectGoStudentAdvertising()
    }
}
