package com.renvirix.presentation.screen.foxdrive

import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing is emitted on failure, so the license flag keeps its last value.
 */
class SpecialLicenseCatchHandler {
    // Errors are swallowed; the flow simply completes.
    suspend operator fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
    }

}
