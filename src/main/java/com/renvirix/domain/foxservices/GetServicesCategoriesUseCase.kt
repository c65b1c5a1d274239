/*
 * Loads the service categories for the selected school and keeps only the ones the app can show.
 * The school id is read once from settings and passed with the sync flag to the repository. Each
 * returned category is checked by its key against the ServicesCategory enum values and mapped to a
 * display item.
 */
package com.renvirix.domain.foxservices

import com.renvirix.BuildConfig
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxservices.ServicesCategory
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.presentation.model.foxservices.toCategoryItem
import kotlinx.coroutines.flow.first

class GetServicesCategoriesUseCase(
    private val settingsRepository: SettingsRepository,
    private val foxServicesRepository: FoxServicesRepository
) : BaseUseCase<List<ServicesCategoryItem>, GetServicesCategoriesUseCase.Params>() {

    /**
     * When withSync is true, the flag is forwarded to the repository unchanged.
     */
    data class Params(val withSync: Boolean = false)

    override suspend fun run(params: Params): Result<List<ServicesCategoryItem>> {
        /**
         * Calling first() takes the current school id once instead of observing later changes.
         */
        val selectedSchoolId = settingsRepository.getCurrentSchoolId().first()
        val categories = foxServicesRepository.getServicesCategories(
            selectedSchoolId,
            params.withSync
        )
        /**
         * A null or empty repository result becomes a successful empty list, not an error.
         */
        if (categories.isNullOrEmpty()) {
            return Result.Success.Value(emptyList())
        }
        /**
         * A category whose key matches no enum value is dropped.
         */
        val allowedCategories = ServicesCategory.values().map { it.value }

        // When fox services are hidden, only the apps category is offered
        val filteredCategories = if (BuildConfig.HIDE_FOX_SERVICES) {
            categories.filter {
                it.categoryKey == ServicesCategory.APPS.value
            }.map {
                it.toCategoryItem()
            }
        } else {
            categories.filter {
                allowedCategories.contains(it.categoryKey)
            }.map {
                it.toCategoryItem()
            }
        }
        return Result.Success.Value(filteredCategories)
    }
}
