/*
 * Lazily supplies Koin with a ViewModelOwner whose store and saved-state registry are both the
 * held fragment itself.
 */
package com.renvirix.presentation.screen.message.payment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class EditPaymentPartialFragmentParentViewModelOwner(
    private val fragment: Fragment
): Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment, fragment)

}
