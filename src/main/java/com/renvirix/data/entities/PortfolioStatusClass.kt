/*
 * Parcelable record of a class's portfolio state: separate active flags for the class and for its
 * organization, plus two optional folder ids.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PortfolioStatusClass(
    val classId: String,
    val isActive: Boolean,
    val isActiveForOrganization: Boolean,
    val organizationId: String,
    val portfoliosFolderId: String?,
    val pupilFolderId: String?,
) : Parcelable {
    companion object {
        /**
         * Builds a placeholder with blank ids, both flags false and no folders.
         */
        fun emptyPortfolioStatusClass() = PortfolioStatusClass(
            classId = "",
            isActive = false,
            isActiveForOrganization = false,
            organizationId = "",
            portfoliosFolderId = null,
            pupilFolderId = null
        )
    }
}
