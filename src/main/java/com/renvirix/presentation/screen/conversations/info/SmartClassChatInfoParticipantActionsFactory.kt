/*
 * Builds the participant-actions view model through Koin on each call; the owner function picks
 * whose view model store keeps it, such as the host activity via SmartClassChatInfoActivityOwner.
 */
package com.renvirix.presentation.screen.conversations.info

import androidx.fragment.app.Fragment
import android.os.Bundle
import com.renvirix.presentation.screen.conversations.info.class_participant_actions.ClassParticipantActionsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier, owner and parameters are forwarded unchanged to Koin's lookup.
 */
class SmartClassChatInfoParticipantActionsFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ClassParticipantActionsViewModel {
    /**
     * Repeated calls with the same owner return the instance already held in that owner's store.
     */
    override fun invoke(): ClassParticipantActionsViewModel =
        fragment.getViewModel<ClassParticipantActionsViewModel>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters
        )
}
