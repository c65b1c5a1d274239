/*
 * An OkHttp interceptor that reads the current class, pupil, role and consultation filter from
 * settings on every request. It copies the request, adds X-FOX headers chosen by substrings of the
 * URL, and passes the copy down the chain.
 */
package com.renvirix.data.facades

import com.renvirix.data.enums.RoleType
import com.renvirix.settings.SettingsFacade
import com.renvirix.utils.CommonUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HttpHeaderInterceptor(private val settingsFacade: SettingsFacade) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val origRequest = chain.request()
        val classId = settingsFacade.getCurrentClassId()
        val pupilId = settingsFacade.getCurrentPupilId()
        val activeRole = settingsFacade.getActiveRole()
        val reqBuilder = origRequest.newBuilder()
        val consultationAppointmentsFilter = settingsFacade.getConsultationAppointmentsFilter()

        // URLs are matched by substring on the full string, query included. So
        // "…/tables/consultationappointments?x=1" takes this branch.
        if (origRequest.url.toString().contains("tables/consultationappointments")) {
            if (consultationAppointmentsFilter && classId.isNotEmpty()) {
                reqBuilder.addHeader("X-FOX-CLASS-ID", classId)
            }
        } else if (!(origRequest.url.toString().contains("tables/teachertoclasses") && origRequest.url.toString()
                .contains("organizationId"))
        ) {
            // This branch runs for every other URL, except teachertoclasses URLs that also contain
            // organizationId anywhere, for example in the query.
            if (classId.isNotEmpty()) {
                reqBuilder.addHeader("X-FOX-CLASS-ID", classId)
            }
        }

        if (pupilId.isNotEmpty()) {
            // Survey option requests get the pupil header only for the PARENT role. All other URLs
            // get it whenever a pupil id is set.
            if (origRequest.url.toString().contains("tables/messagesurveyoptions")) {
                if (activeRole == RoleType.PARENT)
                    reqBuilder.addHeader("X-FOX-PUPIL-ID", pupilId)
            } else {
                reqBuilder.addHeader("X-FOX-PUPIL-ID", pupilId)
            }
        }

        reqBuilder.addHeader("X-FOX-TYPE", "SchoolFox")
        reqBuilder.addHeader("X-FOX-PLATFORM", CommonUtils.getPlatform())

        if (origRequest.url.toString().contains("Users/login")) {
            reqBuilder.addHeader("X-FOX-DEVICE", CommonUtils.getDeviceName())
        }

        reqBuilder.addHeader("X-FOX-VERSION", "10.4.0")
        // addHeader appends rather than replaces, so a header already on the original request
        // stays beside the added one.
        return chain.proceed(reqBuilder.build())
    }
}
