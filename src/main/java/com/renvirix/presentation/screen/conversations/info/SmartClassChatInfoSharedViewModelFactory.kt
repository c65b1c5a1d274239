/*
 * Supplies the info screen's view model through Koin, kept in the store of the owner the function
 * returns.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.fragment.app.Fragment
import android.os.Bundle
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Same shape as the participant-actions factory; only the view model type differs.
 */
class SmartClassChatInfoSharedViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> SmartClassChatInfoViewModel {
    /**
     * Koin runs the owner lambda during this lookup, so an activity-based owner needs the fragment
     * attached.
     */
    override fun invoke(): SmartClassChatInfoViewModel =
        fragment.getViewModel<SmartClassChatInfoViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters
        )
}
