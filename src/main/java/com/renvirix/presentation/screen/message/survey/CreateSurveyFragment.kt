/*
 * Hosts the survey create/edit flow as a single container that swaps child fragments whenever the
 * shared CreateEditMessageViewModel emits a new currentSurveyScreen. Both view models are built
 * from the same message id argument. EditSurveyViewModel supplies the colleague-choice data and
 * the content-changed flag. Each note-screen action either opens the note fragment or sends
 * straight away. Back presses go to the content fragment's own view model while that fragment is
 * in the child manager.
 */
package com.renvirix.presentation.screen.message.survey

import android.os.Bundle
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.isGreaterThanVersion
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.screen.message.creation.BaseCreateMessageFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.messagechoosecolleagues.MessageChooseColleaguesFragment
import com.renvirix.presentation.screen.messages.survey.edit.SurveyEditQuestionsFragment
import com.renvirix.presentation.screen.messages.survey.edit.SurveyNewOptionsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateSurveyFragment : BaseCreateMessageFragment() {

    /**
     * The id comes from the Bundle written by getInstance and may be null. MessageType.SURVEY
     * fixes the kind of message the shared view model handles.
     */
    override val viewModel: CreateEditMessageViewModel by viewModel<CreateEditMessageViewModel> {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG), MessageType.SURVEY)
    }

    private val editViewModel by viewModel<EditSurveyViewModel> {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG))
    }

    override fun init() {
        super.init()
        initViewModel()
    }

    private fun initViewModel() {
        // Reading the lazy viewModel delegate forces EditSurveyViewModel to be created now, before
        // any screen or action callback first uses it.
        editViewModel.toString()

        viewModel.currentSurveyScreen.observe(viewLifecycleOwner, {
            when (it) {
                CreateEditMessageViewModel.Screen.MESSAGE_CONTENT -> {
                    // This literal tag must stay equal to
                    // SurveyContentFragment::class.java.simpleName, or onBackPressed will not find
                    // the fragment.
                    loadFragment(
                        SurveyContentFragment.newInstance(),
                        "SurveyContentFragment"
                    )
                }
                CreateEditMessageViewModel.Screen.QUESTIONS -> {
                    loadFragment(
                        SurveyEditQuestionsFragment.newInstance(),
                        SurveyEditQuestionsFragment::class.java.simpleName
                    )
                }
                // The old screen is chosen only when a message id exists and isGreaterThanVersion
                // does not return true. A null version counts as old, because the safe call yields
                // null and null != true. With a null id, the new screen is always used. Both
                // variants share one tag.
                CreateEditMessageViewModel.Screen.OPTIONS -> {
                    // Existing surveys created before app version 9.3.0 keep the old options screen
                    loadFragment(
                        if (arguments?.getString(MESSAGE_ID_ARG) != null && arguments?.getString(
                                MESSAGE_APP_VERSION_ARG
                            )?.isGreaterThanVersion("9.3.0") != true
                        ) SurveyOptionsFragment.newInstance()
                        else SurveyNewOptionsFragment.newInstance(),
                        SurveyOptionsFragment::class.java.simpleName
                    )
                }
                CreateEditMessageViewModel.Screen.RECIPIENTS -> {
                    loadFragment(
                        EditSurveyChooseRecipientsFragment.newInstance(),
                        EditSurveyChooseRecipientsFragment::class.java.simpleName
                    )
                }
                CreateEditMessageViewModel.Screen.COLLEAGUES_RECIPIENTS -> {
                    // If navigateToChooseColleagues has no value yet, this screen change loads
                    // nothing.
                    editViewModel.navigateToChooseColleagues.value?.let {
                        loadFragment(
                            MessageChooseColleaguesFragment.newInstance(
                                it.messageId,
                                it.coSendersIds
                            ),
                            MessageChooseColleaguesFragment::class.java.simpleName
                        )
                    }
                }
                else -> {

                }
            }
        })
        // Collects every note-screen action for as long as the view lifecycle lasts.
        FlowObserverImpl(viewLifecycleOwner, viewModel.noteScreenOpenAction) {
            // Unchanged content skips the note screen and sends the message directly.
            if (editViewModel.isContentChanged) {
                loadFragment(
                    EditSurveyNoteFragment.newInstance(),
                    EditSurveyNoteFragment::class.java.simpleName
                )
            } else {
                editViewModel.onSendMessageClicked()
            }
        }
    }

    override fun onBackPressed() {
        // Looked up by class simple name, which matches the literal tag used when the content
        // screen is loaded.
        val contentFragment =
            childFragmentManager.findFragmentByTag(SurveyContentFragment::class.java.simpleName)
        // While the content fragment is attached, its view model handles back; otherwise the
        // shared view model does.
        if (contentFragment != null) (contentFragment as SurveyContentFragment).viewModel.onBackPressed()
        else viewModel.onBackPressed()
    }

    companion object {

        const val TAG = "CreateSurveyFragment"

        private const val MESSAGE_ID_ARG = "MESSAGE_ID_ARG"
        private const val MESSAGE_APP_VERSION_ARG = "MESSAGE_APP_VERSION_ARG"

        /**
         * Either argument may be null. Because they live in the fragment's arguments Bundle, they
         * survive fragment recreation. A non-null id with a null version leads to the old options
         * screen.
         */
        fun getInstance(messageId: String?, messageAppVersion: String?): CreateSurveyFragment {
            return CreateSurveyFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_ID_ARG, messageId)
                    putString(MESSAGE_APP_VERSION_ARG, messageAppVersion)
                }
            }
        }
    }
}
