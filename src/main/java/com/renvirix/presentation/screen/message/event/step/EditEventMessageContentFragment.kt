/*
 * Hosts the content step of editing an event message: the topic field, the rich-text body, the
 * from and until dates, and template choice. It uses a view model scoped to the host activity, so
 * the same instance and its state are seen by any fragment there that resolves it with that owner.
 * User input is forwarded to the view model, and its LiveData values are written back into the
 * views only when they differ from what is already shown. The view model's one-off actions open
 * the date pickers, the template chooser and the discard dialog, and the fragment hides the
 * keyboard before each dialog and shows it again afterwards.
 */
package com.renvirix.presentation.screen.message.event.step

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.renvirix.R
import com.renvirix.common.extension.addOnKeyBoardVisibilityChange
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.showKeyboard
import com.renvirix.common.extension.showSoftKeyboard
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.richeditor.toolbar.TextEditControls
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_
import com.renvirix.utils.DialogUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

class EditEventMessageContentFragment : BaseNewFragment<EditEventMessageViewModel>() {

    @BindView(R.id.et_topic)
    lateinit var etTopic: EditText

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.re_message)
    lateinit var reMessage: RichEditor

    @BindView(R.id.tec_edit_controls)
    lateinit var tecControls: TextEditControls

    @BindView(R.id.tv_from_date)
    lateinit var tvFromDate: TextView

    @BindView(R.id.tv_until_date)
    lateinit var tvUntilDate: TextView

    @BindView(R.id.iv_template)
    lateinit var ivTemplate: ImageView

    /**
     * The owner is the activity, so its view model outlives this fragment and keeps the entered
     * content when other fragments of the activity resolve it.
     */
    override val viewModel: EditEventMessageViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    override fun getLayoutId(): Int = R.layout.fragment_edit_event_message_content

    /**
     * The toolbar menu is inflated before the observers run, because several observers look up
     * menu items and their safe calls would silently do nothing on a menu not yet inflated.
     */
    override fun init() {
        initToolbar()
        initViewModel()
        initRichEditor()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, focus returns to the topic with the cursor at its end,
        // and the soft keyboard is opened for it.
        etTopic.requestFocus()
        etTopic.setSelection(etTopic.length())
        requireContext().showSoftKeyboard(etTopic)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun initRichEditor() {
        // The controls act on this editor, so they must be linked before they can be shown.
        tecControls.richEditor = reMessage
        // The guard keeps a keyboard event that comes before the views are bound from reading an
        // uninitialised property. The controls appear only while the keyboard is up and the editor
        // has focus.
        view?.addOnKeyBoardVisibilityChange { visible ->
            if (this::tecControls.isInitialized) {
                tecControls.visibleOrGone(visible && reMessage.hasFocus())
            }
        }
        reMessage.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            tecControls.visibleOrGone(hasFocus)
        }
        reMessage.setOnTextChangeListener(object : RichEditor.OnTextChangeListener {
            override fun onTextChange(text: String) {
                // This starts a round trip: typed text goes to the view model, whose message
                // observer sees the same HTML and leaves the editor alone.
                viewModel.onMessageChanged(text)
            }
        })
        registerForContextMenu(reMessage)
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_create_message)
        // Next stays disabled until isContentValid emits true.
        toolbar.menu.findItem(R.id.action_next)?.isEnabled = false
        toolbar.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.action_next, R.id.action_continue -> {
                    viewModel.onNavigateToParticipationClicked()
                    true
                }
                else -> false
            }
        }
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    private fun initViewModel() {
        viewModel.fromDate.observe(
            viewLifecycleOwner,
            {it?.let { date -> tvFromDate.text = date.toDDMMYYYY_SPACE_HHMM() }})
        viewModel.untilDate.observe(
            viewLifecycleOwner,
            {it?.let { date -> tvUntilDate.text = date.toDDMMYYYY_SPACE_HHMM() }})
        viewModel.message.observe(viewLifecycleOwner, {
            it?.let { message ->
                if (reMessage.html != message) {
                    reMessage.html = message
                }
            }
        })
        viewModel.topic.observe(viewLifecycleOwner, {
            it?.let { topic ->
                if (etTopic.text.toString() != topic) {
                    // After setText the cursor would be at the start, so it is moved to the end of
                    // the new topic.
                    etTopic.setText(topic)
                    etTopic.setSelection(etTopic.length())
                }
            }
        })

        viewModel.titleData.observe(viewLifecycleOwner, {
            it?.let {
                when (it) {
                    is EditEventMessageViewModel.TitleData.NewEvent -> toolbar.setTitle(R.string.new_event)
                    is EditEventMessageViewModel.TitleData.MessageTopic -> toolbar.setTitle(R.string.edit_event_title)
                }
            }
        })
        viewModel.isContentValid.observe(viewLifecycleOwner, {
            // A null value leaves the Next item as it is.
            it?.let { toolbar.menu.findItem(R.id.action_next)?.isEnabled = it }
        })
        viewModel.showFromDatePickerAction.observe(viewLifecycleOwner, { selectedDate ->
            hideKeyboard()
            DialogUtils.showDatePickerDialog(context, selectedDate, false, true, object : DialogUtils.DateTimePickerListener {
                override fun onDateTimePicked(date: Date?) {
                    showKeyboard()
                    // A null pick changes nothing, and Clear only restores the keyboard, so the
                    // from date cannot be emptied here.
                    date?.let { viewModel.onFromDateChanged(date) }
                }

                override fun onClearClicked() {
                    showKeyboard()
                }

                override fun onCancelClick() {
                    showKeyboard()
                }
            })
        })
        viewModel.showUntilDatePickerAction.observe(viewLifecycleOwner, {selectedDate ->
            hideKeyboard()
            DialogUtils.showDatePickerDialog(context, selectedDate, false, true, object :DialogUtils.DateTimePickerListener{
                override fun onDateTimePicked(date: Date?) {
                    showKeyboard()
                    // Same handling as the from date: only a non-null pick reaches the view model.
                    date?.let { viewModel.onUntilDateChanged(date) }
                }

                override fun onClearClicked() {
                    showKeyboard()
                }

                override fun onCancelClick() {
                    showKeyboard()
                }
            })
        })
        viewModel.showTemplateScreenAction.observe(viewLifecycleOwner, {
            it?.let {
                // 71: request code of the template chooser, checked in onActivityResult
                ChooseMessageTemplateActivity_
                        .intent(this)
                        .startForResult(71)
            }
        })
        viewModel.isEditMode.observe(viewLifecycleOwner, {
            // In edit mode the template icon and Next are hidden and Continue is shown, and in
            // create mode it is the other way round. Both items share one click handler.
            ivTemplate.visibleOrGone(!it)
            toolbar.menu.findItem(R.id.action_next)?.isVisible = !it
            toolbar.menu.findItem(R.id.action_continue)?.isVisible = it
        })
        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner, {
            it?.let {info ->
                hideKeyboard()
                // The dialog has an empty title. The message and positive label come from the
                // emitted info, and only the positive button discards the changes.
                DialogUtils.createAndShowDialog(
                        requireContext(),
                        "",
                        getString(info.messageResId),
                        info.positiveButtonResId,
                        R.string.cancel,
                        object : DialogUtils.YesNoListener {
                            override fun onPositiveButtonClick(): Boolean {
                                showKeyboard()
                                viewModel.onDiscardChangesClicked()
                                return true
                            }

                            override fun onNegativeButtonClick(): Boolean {
                                showKeyboard()
                                return true
                            }
                        })
            }
        })
        viewModel.showKeyboard.observe(viewLifecycleOwner, { it?.let { showKeyboard() } })
        viewModel.hideKeyboard.observe(viewLifecycleOwner, { it?.let { hideKeyboard() } })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The keyboard is restored for every result, including cancelled or unrelated requests,
        // since the chooser was opened from a screen that had the keyboard up.
        showKeyboard()
        when (requestCode) {
            71 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A template is applied only for a RESULT_OK result that carries the
                        // parcelable extra. Any other result code, or a missing extra, leaves the
                        // content unchanged.
                        data?.getParcelableExtra<MessageTemplates>("EXTRA_MESSAGE_TEMPLATE")
                            ?.let {
                                viewModel.onTemplateChosen(it)
                            }
                    }
                }
            }
        }
    }

    @OnTextChanged(R.id.et_topic)
    fun onTopicTextChanged(text: CharSequence) {
        // Every edit, programmatic setText included, is passed on. The topic observer then finds
        // an equal value and does not write it back.
        viewModel.onTopicChanged(text.toString())
    }

    @OnClick(R.id.tv_from_date)
    fun onFromDateClicked() {
        viewModel.onFromDateClicked()
    }

    @OnClick(R.id.tv_until_date)
    fun onUntilDateClicked() {
        viewModel.onUntilDateClicked()
    }

    @OnClick(R.id.iv_template)
    fun onTemplateClicked() {
        viewModel.onTemplateClicked()
    }

    companion object {
        /**
         * Takes no arguments, because the state lives in the activity-scoped view model rather
         * than in fragment arguments.
         */
        fun newInstance(): Fragment {
            return EditEventMessageContentFragment()
        }
    }
}
