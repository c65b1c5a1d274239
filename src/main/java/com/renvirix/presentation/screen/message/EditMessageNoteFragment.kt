/*
 * Provides a shared notes screen for editing a message. Subclasses supply the view model, and init
 * wires the toolbar, views, input listeners and view model observers in that order. Each edit in
 * the notes field is forwarded to the view model. The view model's LiveData fields push back the
 * note text, the enabled state of the notify button and a request for a confirmation dialog.
 * Pressing the notify button asks the view model to update, and the dialog's positive button then
 * calls onSendMessageClicked.
 */
package com.renvirix.presentation.screen.message

import android.text.Editable
import android.text.TextWatcher
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.databinding.FragmentMessageNotesBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.utils.DialogUtils

abstract class EditMessageNoteFragment<T : EditMessageViewModel> : BaseViewBindingFragment<T, FragmentMessageNotesBinding>(R.layout.fragment_message_notes) {

    /**
     * Left abstract so each subclass chooses its concrete view model and how it is created.
     */
    abstract override val viewModel: T

    override val viewBinding: FragmentMessageNotesBinding by viewBinding(CreateMethod.BIND)


    override fun init() {
        super.init()

        initToolbar()
        initViews()
        initListeners()
        initViewModel()
    }

    protected open fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    /**
     * Empty hook that subclasses override to change which views are shown.
     */
    protected open fun initViews() {

    }

    protected open fun initViewModel() {

        viewModel.editNote.observe(viewLifecycleOwner) {
            it?.apply {
                viewBinding.messageNotesContainer.notes.setTextSafely(this)
            }
        }

        viewModel.isResendMessageEnabled.observe(viewLifecycleOwner) {
            it?.apply {
                viewBinding.messageNotesContainer.notifyRecipientsBtn.isEnabled = this
            }
        }

        // Each non-null emission shows a new dialog, and declining only closes it without telling
        // the view model.
        viewModel.showConfirmUpdateDialogAction.observe(viewLifecycleOwner) {
            it?.apply {

                DialogUtils.createAndShowDialog(
                        requireContext(),
                        getString(R.string.msg_update_message),
                        getString(R.string.msg_edit_notify_recipients_alert),
                        object : DialogUtils.YesNoListener {
                            override fun onPositiveButtonClick(): Boolean {
                                viewModel.onSendMessageClicked()
                                return true
                            }

                            override fun onNegativeButtonClick() = true
                        }
                )
            }
        }
    }

    /**
     * The watcher is returned only so also can attach it, and init ignores the return value.
     */
    private fun initListeners(): TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onEditNoteChanged(text.toString())
        }
    }.also {

        viewBinding.messageNotesContainer.notifyRecipientsBtn.setOnSingleClickListener {
            viewModel.onUpdateMessageClicked()
        }

        viewBinding.messageNotesContainer.notes.addTextChangedListener(it)
    }
}
