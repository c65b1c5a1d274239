/*
 * Resolves a ConsultationDaysViewModel for a fragment through Koin each time it is invoked, so it
 * can stand in as a factory function; the constructor only stores the lookup inputs.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConsultationDaysViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ConsultationDaysViewModel {
    override fun invoke(): ConsultationDaysViewModel {
        // Koin 3.1 takes the saved state only in its state form; without one the plain form.
        return state?.let {
            // The state supplier is passed on as is, not called here; qualifier, owner and
            // parameters go unchanged to either lookup.
            fragment.getStateViewModel(qualifier, ConsultationDaysViewModel::class, it, owner, parameters)
        } ?: fragment.getViewModel(qualifier, owner, parameters)
    }
}
