/*
 * Applies a successful, non-null inventory result to the view model: it sets the plan and school
 * id LiveData, then calls onRefresh; failures and null values leave state untouched.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.BuildConfig
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result

class InventoryResultHandler(private val viewModel: BaseFoxDriveViewModel) {

    operator fun invoke(result: Result<CurrentInventory?>) {
        if (result is Result.Success) {
            result.value?.let {
                viewModel.schoolPlanLiveData.value =
                    PurchasedFeatureType.get(it.purchasedFeature ?: "")

                // When this build flag is set, the plan parsed above is overwritten with MAX.
                if (BuildConfig.ADVANCED_PLUS_PLAN) {
                    viewModel.schoolPlanLiveData.value = PurchasedFeatureType.MAX
                }

                viewModel.schoolIdLiveData.value = it.schoolId ?: ""

                viewModel.onRefresh()
            }
        }
    }

}
