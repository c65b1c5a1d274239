/*
 * Supplies a Koin ViewModelOwner in which the same fragment acts as both the view model store
 * owner and the saved-state registry owner.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

private class FragmentViewModelOwnerProvider(private val viewModelFragment: Fragment) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(viewModelFragment, viewModelFragment)
}
