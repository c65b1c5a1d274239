/*
 * Wraps a school id in SetSchoolUseCase parameters and invokes the view model's use case.
 */
package com.renvirix.presentation.screen.deepLinks.main

import com.renvirix.domain.common.SetSchoolUseCase

suspend fun setCurrentSchoolAsync(model: DeepLinksViewModel, schoolId: String) {
    val params = SetSchoolUseCase.Params(schoolId)
    model.setSchoolUseCase.invoke(params)
}
