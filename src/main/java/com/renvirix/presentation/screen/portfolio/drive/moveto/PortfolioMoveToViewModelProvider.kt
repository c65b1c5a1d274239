/*
 * Resolves a PortfolioMoveToViewModel through Koin for a fragment whenever it is invoked.
 */
package com.renvirix.presentation.screen.portfolio.drive.moveto

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * As a function returning ViewModel, each call runs a new getViewModel lookup, with reuse left to
 * the owner's ViewModelStore.
 */
class PortfolioMoveToViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelStoreOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The owner supplier is only called inside the lambda handed to Koin, wrapped as a
     * ViewModelOwner.
     */
    override fun invoke(): ViewModel = fragment.getViewModel<PortfolioMoveToViewModel>(
        qualifier = qualifier,
        owner = { ViewModelOwner.from(owner()) },
        parameters = parameters
    )
}
