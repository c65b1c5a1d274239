package com.renvirix.presentation.screen.consultation.consultationdays

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConsultationsListBinding

// Shows or hides the "add consultation" button for each emitted visibility flag.
internal class FabVisibilityUpdater(private val binding: FragmentConsultationsListBinding) {
    /**
     * Must run on the main thread, since it changes a view held by the binding.
     */
    suspend fun update(visible: Boolean) {
        binding.fabAddConsultation.visibleOrGone(visible)
    }
}
