/*
 * Handles the result the same way as for school info. A result with no value is ignored, only a
 * Disabled feature value is posted to the view model's feature-disabled screen action, and any
 * other value does nothing.
 */
package com.renvirix.presentation.screen.inventory

import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull

class TimetableResultHandler(
    private val viewModel: InventoryViewModel
) : (Result<FeatureForClassData>) -> Unit {

    override fun invoke(result: Result<FeatureForClassData>) {
        val featureForClass = result.getValueOrNull() ?: return

        if (featureForClass is FeatureForClassData.Disabled) {
            viewModel.openFeatureDisabledScreenActionLiveData.value = featureForClass
        }
    }
}
