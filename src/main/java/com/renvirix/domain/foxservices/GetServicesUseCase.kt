/*
 * Builds the service items shown for one category. The apps category is answered locally from the
 * AppsCategoryItem values without a repository call. Other categories are fetched for the selected
 * school, its lowercased country or a fallback, and the category id. Titles and descriptions are
 * picked from JSON by the user's app language. Each service is paired with a local file from
 * getFileForService, which downloads the file when it is missing or when a sync is requested.
 */
package com.renvirix.domain.foxservices

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.helpers.StringHelper
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.AppsCategoryItem
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxservices.FoxServiceItem
import com.renvirix.presentation.model.foxservices.ServicesCategory
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.presentation.model.foxservices.toItem
import kotlinx.coroutines.flow.first
import java.io.File
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Used when the school is not found or has no country.
 */
private const val DEFAULT_COUNTRY = "austria"

class GetServicesUseCase(
    private val schoolRepository: SchoolRepository,
    private val foxServicesRepository: FoxServicesRepository,
    private val stringHelper: StringHelper,
    private val fileHelper: FileHelper,
    private val settingsRepository: SettingsRepository
) : BaseUseCase<List<FoxServiceItem>, GetServicesUseCase.Params>() {

    data class Params(val category: ServicesCategoryItem, val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<FoxServiceItem>> {
        val selectedSchoolId = settingsRepository.getCurrentSchoolId().first()

        /**
         * The apps category returns one item per AppsCategoryItem value, so school, country and
         * network are never used here.
         */
        if (params.category.category == ServicesCategory.APPS) {
            return Result.Success.Value(AppsCategoryItem.values().map {
                FoxServiceItem(params.category.category, appsCategory = it)
            })
        }
        val country =
            schoolRepository.getSchoolById(selectedSchoolId)?.country?.lowercase(Locale.getDefault())
                ?: DEFAULT_COUNTRY
        val categoryId = params.category.categoryId

        val services = foxServicesRepository.getServices(
            selectedSchoolId,
            categoryId,
            country,
            force = params.withSync
        )

        /**
         * With no stored user or language code this is an empty string.
         */
        val userLang = settingsRepository.getUser().first()?.appLanguageCode.orEmpty()

        // Local files are resolved for all services before the items are built
        val serviceFiles = services.associateByTo(
            LinkedHashMap<String, File?>(),
            { it.id },
            { getFileForService(it.id, selectedSchoolId, params.withSync) }
        )

        val serviceItems = services.map {
            it.toItem(
                titleLang = stringHelper.getStringFromJson(it.titles, userLang),
                descriptionLang = stringHelper.getStringFromJson(it.descriptions, userLang),
                file = serviceFiles[it.id],
                type = params.category.category
            )
        }
        return Result.Success.Value(serviceItems)
    }

    private suspend fun getFileForService(
        serviceId: String,
        schoolId: String,
        withSync: Boolean
    ): File? {
        val filePath = fileHelper.getFileForService(serviceId)
        // Without a services directory, the method returns null and attempts no download.
        if (fileHelper.getFoxServicesDir() == null) return null

        val localFile = File(filePath)
        try {
            // A missing file is always downloaded, an existing file is replaced only on sync, and
            // otherwise the cached file is reused.
            if (!localFile.exists()) {
                foxServicesRepository.downloadServiceFile(
                    serviceId,
                    schoolId
                )
            } else if (withSync) {
                localFile.delete()
                foxServicesRepository.downloadServiceFile(
                    serviceId,
                    schoolId
                )
            } else {
                return localFile
            }

            // The path is looked up again after the download, and the file is not checked for
            // existence.
            return File(fileHelper.getFileForService(serviceId))
        } catch (e: Exception) {
            // Any download or file error leaves only this service without a file, and the whole
            // list still loads.
            return null
        }
    }
}
