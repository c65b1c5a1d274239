/*
 * Supplies Koin a view model owner built from the given fragment, passed in both owner roles on
 * each call.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
