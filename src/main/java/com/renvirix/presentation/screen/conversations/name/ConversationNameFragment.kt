/*
 * Binds the two text fields of the name screen to ConversationNameViewModel in both directions.
 * Each edit is pushed to the view model, and subject values coming back from it are written into
 * the field. Subclasses supply the view model and build on init.
 */
package com.renvirix.presentation.screen.conversations.name

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.databinding.FragmentConversationNameBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

/**
 * Subject and description of a conversation; the subclasses add the toolbar action that creates
 * or saves it.
 */
abstract class ConversationNameFragment<VM : ConversationNameViewModel> :
    BaseViewBindingFragment<VM, FragmentConversationNameBinding>(R.layout.fragment_conversation_name) {

    override val viewBinding: FragmentConversationNameBinding
        by viewBinding<FragmentConversationNameBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()
        with(viewBinding) {
            // A null Editable is passed on as an empty string.
            etSubject.doAfterTextChanged { viewModel.updateSubject(it?.toString().orEmpty()) }
            etDescription.doAfterTextChanged { viewModel.updateDescription(it?.toString().orEmpty()) }
        }
        // Only differing text is written back. Setting equal text would fire doAfterTextChanged
        // again and move the cursor back to the start.
        FlowObserverImpl(viewLifecycleOwner, viewModel.subject) { subject ->
            if (viewBinding.etSubject.text?.toString() != subject) viewBinding.etSubject.setText(subject)
        }
        // showProgress may hold null, which hides the progress layout just as false does.
        viewModel.showProgress.observe(viewLifecycleOwner) { showProgress ->
            viewBinding.flProgressLayout.isVisible = showProgress == true
        }
    }
}
