package com.renvirix.data.helpers

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType

/**
 * Static entry to [StringHelper] for callers that hold only a Context.
 */
object StringsHelper {

    @JvmStatic
    fun getString(
        context: Context?,
        @StringRes resId: Int,
        employees: OrganizationEmployeesType?,
        participants: OrganizationParticipantsType?,
        vararg args: Any?
    ): String = StringHelper(context!!, Gson()).getString(resId, employees, participants, arrayOf(*args))

    @JvmStatic
    fun isEmptyOrWhitespace(text: String?): Boolean = text.isNullOrBlank()
}
