/*
 * Resolves the preview view model through Koin's getViewModel on the held fragment, using the
 * stored qualifier, owner supplier and parameters. Being a function type, an instance can be
 * handed anywhere a view-model factory lambda is expected.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ConversationFilesPreviewViewModelProvider(
    private val viewModelFragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ConversationFilesPreviewViewModel {
    /**
     * Each call performs a new lookup, and the owner lambda is evaluated by Koin to pick the store
     * the view model lives in.
     */
    override fun invoke(): ConversationFilesPreviewViewModel =
        viewModelFragment.getViewModel<ConversationFilesPreviewViewModel>(
            qualifier,
            owner,
            parameters
        )
}
