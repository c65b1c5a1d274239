/*
 * Gives Koin the held fragment as a ViewModelOwner on demand.
 */
package com.renvirix.presentation.screen.message.payment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class EditPaymentPartialFragmentViewModelOwner(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    /**
     * Builds a new owner on each call, with the fragment as both ViewModel store and saved-state
     * registry.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment, fragment)
}
