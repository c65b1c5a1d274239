/*
 * Handles a feature lookup result for the inventory screen; a Disabled feature is posted to the
 * view model so the screen opens its disabled-feature view.
 */
package com.renvirix.presentation.screen.inventory

import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull

class ConsultationDayResultHandler(private val model: InventoryViewModel) :
    Function1<Result<FeatureForClassData>, Unit> {

    override fun invoke(result: Result<FeatureForClassData>) {
        // When getValueOrNull yields null, the handler returns and leaves the model untouched.
        val featureForClassData = result.getValueOrNull() ?: return
        if (featureForClassData is FeatureForClassData.Disabled) {
            model.openFeatureDisabledScreenActionLiveData.value = featureForClassData
        }
    }
}
