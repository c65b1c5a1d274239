/*
 * Declares suspending portfolio operations for an organization's class: reading, updating and
 * disabling settings, reading default access settings for a folder, approving or deleting one file
 * or all files of an uploads folder, and fetching status.
 */
package com.renvirix.data.source.portfolio

import com.renvirix.data.entities.PortfolioStatusClass
import com.renvirix.data.model.portfolio.SettingsPortfolio

interface PortfolioRepository {
    suspend fun getPortfolioSettings(organizationId: String, classId: String): SettingsPortfolio
    suspend fun getPortfolioDefaultSettings(folderId: String): SettingsPortfolio.AccessSettings
    suspend fun updatePortfolioSettings(organizationId: String, classId: String, settingsPortfolio: SettingsPortfolio): Boolean
    suspend fun disablePortfolio(organizationId: String, classId: String): Boolean
    suspend fun deletePorfolioFile(fileId: String): Boolean
    suspend fun approvePorfolioFile(allUploadsFolderId: String, fileId: String): Boolean
    suspend fun deletePorfolioAllFiles(allUploadsFolderId: String): Boolean
    suspend fun approvePorfolioAllFiles(allUploadsFolderId: String): Boolean
    /**
     * pupilId defaults to null, so callers may leave it out.
     */
    suspend fun getPortfolioStatusClass(
            organizationId: String,
            classId: String,
            pupilId: String? = null
    ): PortfolioStatusClass
}
