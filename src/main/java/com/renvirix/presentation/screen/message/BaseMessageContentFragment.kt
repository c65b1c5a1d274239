/*
 * Implements the shared message-writing step: topic, rich-text body, optional date and
 * attachments. It forwards user edits and taps to the view model and renders the view model's
 * LiveData and flows back into the same views. init runs initViews, initToolbar and initViewModel
 * in that order, so listeners and menu items exist before observers push values into them.
 * Attachments, templates and disabled-feature screens are opened with startActivityForResult, and
 * onActivityResult routes their results back to the view model. Subclasses wire toolbar navigation
 * through leadNextTo and observeDiscardChanges.
 */
package com.renvirix.presentation.screen.message

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvirix.R
import com.renvirix.common.extension.addOnKeyBoardVisibilityChange
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.showKeyboard
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.databinding.FragmentCreateMessageNormalBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.tracking.TrackingEvent
import com.renvirix.ui.activities.AddAttachmentsActivity_
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_
import com.renvirix.utils.DialogUtils
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseMessageContentFragment<VM : BaseMessageNormalViewModel> :
    BaseViewBindingFragment<VM, FragmentCreateMessageNormalBinding>(
        R.layout.fragment_create_message_normal
    ) {

    /**
     * Request codes matched in onActivityResult. A result whose code the disabled-feature helper
     * claims is dropped before this match.
     */
    companion object {
        const val REQUEST_CODE_ATTACHMENTS = 111
        const val REQUEST_CODE_TEMPLATES = 112
    }

    /**
     * CreateMethod.BIND binds to the view the base class already inflated from the layout id
     * passed above, instead of inflating a second one.
     */
    override val viewBinding by viewBinding<FragmentCreateMessageNormalBinding>(CreateMethod.BIND)


    /**
     * Resolved on first use from the parent fragment's Koin view model, so that instance is shared
     * with the parent. requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    val parentViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initViewModel()
    }

    open fun initViews(): Unit = viewBinding.run {

        // setCompoundDrawables needs explicit bounds. For example, a 24×24 icon becomes 15×15
        // (24×0.665=15.96 and 24×0.65=15.6, both truncated). A null drawable is passed through and
        // shows no icon.
        requireContext().drawable(R.drawable.ic_paperclip_new).let {
            it?.setBounds(0, 0, (it.intrinsicWidth * 0.665).toInt(), (it.intrinsicHeight * 0.65).toInt())
            llMessage.tvAttachments.setCompoundDrawables(it, null, null, null)
        }

        // Same scaling as the paperclip, but this icon goes at the end of the date text instead of
        // the start.
        requireContext().drawable(R.drawable.ic_calendar_new).let {
            it?.setBounds(0, 0, (it.intrinsicWidth * 0.665).toInt(), (it.intrinsicHeight * 0.65).toInt())
            llMessage.tvDate.setCompoundDrawables(null, null, it, null)
        }
        // Fires on every change, including setText calls from the messageTopic observer and
        // template loading, so each of those also reaches onTopicChanged.
        llMessage.etTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onTopicChanged(s.toString())
            }
        })

        llMessage.reMessage.setOnTextChangeListener {
            viewModel.onMessageChanged(it)
        }

        llMessage.tvDate.setOnSingleClickListener {
            viewModel.onDateClicked()
        }

        llMessage.tvAttachments.setOnSingleClickListener {
            viewModel.onAttachmentsClicked()
        }

        llMessage.ivTemplate.setOnSingleClickListener {
            viewModel.onTemplateClicked()
        }

        // Links the formatting bar to this editor so its buttons act on the message body.
        llMessage.tecEditControls.richEditor = llMessage.reMessage
        // The bar is also hidden or shown by the keyboard listener below, so whichever callback
        // runs last decides its visibility.
        llMessage.reMessage.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                llMessage.tecEditControls.visibility = View.VISIBLE
            } else {
                llMessage.tecEditControls.visibility = View.GONE
            }
        }

        // Formatting controls are shown only while the keyboard is open and the editor has focus
        root.addOnKeyBoardVisibilityChange { isOpened ->
            llMessage.tecEditControls.visibleOrGone(isOpened && llMessage.reMessage.hasFocus())
        }
    }

    /**
     * Closes the keyboard so it does not stay open over the screen that follows.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    open fun initToolbar() = viewBinding.run {
        toolbar.inflateMenu(R.menu.menu_next_continue)
        // Next starts disabled and is only enabled once isMessageValid emits true.
        toolbar.menu.findItem(R.id.action_next)?.isEnabled = false
    }

    open fun initViewModel() = viewBinding.run {
        viewModel.run {
            messageTopic.observe(viewLifecycleOwner) {
                llMessage.etTopic.apply {
                    // Skips an identical value; otherwise setText would re-fire the TextWatcher
                    // and call onTopicChanged again. The cursor is put at the end after a real
                    // change.
                    if (text.toString() != it) {
                        setText(it)
                        setSelection(length())
                    }
                }
            }
            messageContent.observe(viewLifecycleOwner) {
                // Only fills an empty editor, so later emissions do not overwrite text the user is
                // typing or move the cursor. Templates replace the body through messageTemplate
                // instead.
                if (llMessage.reMessage.html.isNullOrBlank())
                    llMessage.reMessage.html = it
            }

            onDateClickedAction.observe(viewLifecycleOwner) {
                // The keyboard stays closed while the picker is open and reopens on every outcome.
                // A null picked date is ignored, while Clear explicitly sends null.
                hideKeyboard()
                DialogUtils.showDatePickerDialog(
                    requireContext(),
                    it,
                    true,
                    true,
                    object : DialogUtils.DateTimePickerListener {
                        override fun onDateTimePicked(date: Date?) {
                            showKeyboard()
                            date?.let { d -> viewModel.onDateChanged(d) }
                        }

                        override fun onClearClicked() {
                            showKeyboard()
                            viewModel.onDateChanged(null)
                        }

                        override fun onCancelClick() {
                            showKeyboard()
                        }
                    }
                )
            }

            onAttachmentsClickedAction.observe(viewLifecycleOwner) {
                trackingClient.trackEvent(TrackingEvent.Action.AddAttachment)
                // The current attachment list goes out under EXTRA_ATTACHMENTS, and the edited
                // list comes back under the same key in onActivityResult.
                startActivityForResult(
                    AddAttachmentsActivity_
                        .intent(context)
                        .extra("EXTRA_ATTACHMENTS", it)
                        .get(),
                    REQUEST_CODE_ATTACHMENTS
                )
                activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            }

            FlowObserverImpl(viewLifecycleOwner, dateText) {
                // With a date set, it is formatted. Without one, the second flag of the pair
                // chooses the "submit answers by" label over the "add a date" label.
                llMessage.tvDate.text = it.first?.toDDMMYYYY_SPACE_HHMM()
                    ?: if (it.second) getString(R.string.submit_answers_by) else getString(R.string.add_a_date)
            }

            attachments.observe(viewLifecycleOwner) {
                llMessage.tvAttachments.setTextSafely(
                    if (it.isEmpty()) {
                        getString(R.string.add_a_file_brackets)
                    } else {
                        // A list of 3 files shows "3 " followed by the attachments string.
                        String.format(Locale.getDefault(), "%d %s", it.size, getString(R.string.attachments))
                    }
                )
            }

            onFeatureDisabledAction.observe(viewLifecycleOwner) {
                // The helper returns the intent and its request code as a pair. That result is
                // later discarded in onActivityResult.
                ReadOnlyPlusFeatureHelper.getIntent(requireContext(), it).apply {
                    startActivityForResult(first, second)
                    activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                }
            }

            onTemplateClickedAction.observe(viewLifecycleOwner) {
                startActivityForResult(ChooseMessageTemplateActivity_
                    .intent(context)
                    .get(),
                    REQUEST_CODE_TEMPLATES)
                activity?.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            }

            messageTemplate.observe(viewLifecycleOwner) {
                // Overwrites both topic and body regardless of the current content. The body is
                // then reported directly, with null content sent as an empty string.
                llMessage.etTopic.setText(it.topic)
                llMessage.reMessage.html = it.content
                onMessageChanged(it.content.orEmpty())
            }

            // Both items follow validity; Continue is only ever enabled or disabled here.
            isMessageValid
                .observe(viewLifecycleOwner) { isValid ->
                    toolbar.menu.findItem(R.id.action_next)?.isEnabled = isValid
                    toolbar.menu.findItem(R.id.action_continue)?.isEnabled = isValid
                }
            hideKeyboard.observe(viewLifecycleOwner) {
                // Null emissions do nothing. Inside viewModel.run the bare name would resolve to
                // the LiveData, so the fragment's function needs the label.
                it?.let { this@BaseMessageContentFragment.hideKeyboard() }
            }
            showKeyboard.observe(viewLifecycleOwner) {
                it?.let { this@BaseMessageContentFragment.showKeyboard() }
            }
        }
    }

    /**
     * Back goes to the view model, which asks before discarding; Next and Continue lead to the step that [step]
     * gives when tapped, once the keyboard has had 100 ms to close (the job runs in lifecycleScope, so it is
     * cancelled if the fragment is destroyed during the pause). Every menu click is reported as handled.
     */
    protected fun leadNextTo(step: () -> CreateEditMessageViewModel.Step) {
        viewBinding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        viewBinding.toolbar.setOnMenuItemClickListener {
            hideKeyboard()
            lifecycleScope.launch {
                delay(100)
                // step() is evaluated after the delay, so it reflects the state at that moment.
                // Other menu items do nothing but are still reported as handled.
                if (it.itemId == R.id.action_next || it.itemId == R.id.action_continue) parentViewModel.onNextClicked(step())
            }
            true
        }
    }

    /** Shows the view model's question whether to discard the changes; yes discards them. */
    protected fun observeDiscardChanges() = viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) { info ->
        info?.let {
            // The dialog has an empty title, and its negative button only closes it.
            DialogUtils.createAndShowDialog(
                requireContext(),
                "",
                getString(info.messageResId),
                info.positiveButtonResId,
                R.string.cancel,
                object : DialogUtils.YesNoListener {
                    override fun onPositiveButtonClick(): Boolean {
                        viewModel.onDiscardChangesClicked()
                        return true
                    }

                    override fun onNegativeButtonClick() = true
                })
        }
    }

    /**
     * Suppresses warnings for the deprecated onActivityResult and Parcelable extra APIs used
     * below.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from the disabled-feature screen return before super and before the keyboard is
        // reopened.
        if (ReadOnlyPlusFeatureHelper.isRequestCodeFromDisabledFeatureScreen(requestCode)) return

        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every remaining result, including cancelled ones, because the caller screens
        // leave the keyboard closed.
        showKeyboard()

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_ATTACHMENTS -> {
                    // A missing extra becomes an empty list, which clears the attachments.
                    viewModel.onAttachmentsChanged(
                        data?.getParcelableArrayListExtra<AttachmentFile>("EXTRA_ATTACHMENTS")
                            ?: arrayListOf()
                    )
                }
                REQUEST_CODE_TEMPLATES -> {
                    // A missing template extra is passed on as null.
                    viewModel.onMessageTemplateChanged(
                        data?.getParcelableExtra<MessageTemplates>("EXTRA_MESSAGE_TEMPLATE")
                    )
                }
            }
        }
    }
}
