/*
 * Hosts a multi-step editor for an event or video-lesson message in one container, swapping step
 * fragments as the view model's currentScreen changes. The view model is built from the intent's
 * id, video-lesson flag and school id. The nested recipients and note fragments get the same
 * instance through sharedViewModel, so every step reads and writes one state. Progress, screen
 * changes and the note step are each driven by a LiveData observer registered from onCreate. Back
 * presses first close a fragment tagged "UpgradePlanFragment" when one exists, and otherwise go to
 * the view model.
 */
package com.renvirix.presentation.screen.message.event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.event.step.EditEventMessageContentFragment
import com.renvirix.presentation.screen.message.event.step.EditEventMessageParticipationFragment
import com.renvirix.presentation.screen.messagechoosecolleagues.MessageChooseColleaguesFragment
import com.renvirix.tracking.TrackingEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditEventMessageActivity : BaseNewActivity<EditEventMessageViewModel>() {

    @BindView(R.id.fl_container)
    lateinit var flContainer: FrameLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    /**
     * The order of parametersOf must match what the view model's factory expects; a missing id
     * arrives as null.
     */
    override val viewModel: EditEventMessageViewModel by viewModel<EditEventMessageViewModel> {
        parametersOf(
            intent.getStringExtra(EXTRA_ID),
            intent.getBooleanExtra(IS_VIDEO_LESSON, false),
            intent.getStringExtra(EXTRA_SCHOOL_ID),
        )
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isVideoLesson = intent.getBooleanExtra(IS_VIDEO_LESSON, false)
        // Screen tracking fires only when no id was passed, so opening an existing message tracks
        // nothing here.
        if (intent.getStringExtra(EXTRA_ID) == null) {
            if (isVideoLesson) {
                trackingClient.trackEvent(TrackingEvent.Screen.NewVideoLesson)
            } else {
                trackingClient.trackEvent(TrackingEvent.Screen.NewEvent)
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(this) {
            if (it != null) {
                // The fade targets only the progress overlay, so the step shown in the container
                // is not animated.
                TransitionManager.beginDelayedTransition(flRoot, Fade().addTarget(flProgress))
                flProgress.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        viewModel.currentScreen.observe(this) {
            if (it != null) {
                // Stays null for NOTE, and for COLLEAGUES_RECIPIENTS when
                // navigateToChooseColleagues holds no value; in both cases the current step is
                // left in place.
                var fragment: Fragment? = null
                when (it) {
                    EditEventMessageViewModel.Screen.MESSAGE_CONTENT -> {
                        fragment = EditEventMessageContentFragment.newInstance()
                    }
                    EditEventMessageViewModel.Screen.RECIPIENTS -> {
                        fragment = EditEventMessageChooseRecipientsFragment.newInstance()
                    }
                    EditEventMessageViewModel.Screen.COLLEAGUES_RECIPIENTS -> {
                        // The colleagues step takes its message id and co-sender ids from the
                        // latest navigateToChooseColleagues value, not from currentScreen.
                        viewModel.navigateToChooseColleagues.value?.let { event ->
                            fragment =
                                MessageChooseColleaguesFragment.newInstance(
                                    event.messageId,
                                    event.coSendersIds
                                )
                        }
                    }

                    EditEventMessageViewModel.Screen.PARTICIPATION -> {
                        fragment = EditEventMessageParticipationFragment.newInstance()
                    }
                    EditEventMessageViewModel.Screen.NOTE -> Unit
                }
                fragment?.let {
                    // Replace swaps out whatever step is in fl_container without adding a back
                    // stack entry, so going back between steps is left to viewModel.onBackPressed.
                    supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(R.id.fl_container, it)
                        .commit()
                }
            }
        }
        viewModel.noteScreen.observe(this) {
            // With changed content the note step is shown first; with no change the message is
            // sent at once and the note step is skipped.
            if (viewModel.isContentChanged()) {
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fl_container, EditEventMessageNoteFragment.newInstance())
                    .commit()
            } else {
                viewModel.onSendMessageClicked()
            }
        }
    }

    override fun onBackPressed() {
        // Only a fragment added under this exact tag is closed here; any other case is handed to
        // the view model.
        val upgradeFragment = supportFragmentManager.findFragmentByTag("UpgradePlanFragment")
        if (upgradeFragment != null) {
            supportFragmentManager.beginTransaction().let {
                it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                it.remove(upgradeFragment)
                it.commit()
            }
        } else {
            viewModel.onBackPressed()
        }
    }

    class EditEventMessageChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditEventMessageViewModel>() {

        override val viewModel: EditEventMessageViewModel by sharedViewModel<EditEventMessageViewModel>()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A result posted under "COLLEAGUES_LIST_BUNDLE" carries the chosen ids in
            // "COLLEAGUES_LIST", and they are stored as co-senders on the shared view model.
            setFragmentResultListener("COLLEAGUES_LIST_BUNDLE") { _, bundle ->
                viewModel.setCoSenders(bundle.getStringArrayList("COLLEAGUES_LIST") as ArrayList<String>)
            }
        }

        override fun initViews() {
            super.initViews()
            // The cbAnswers view is hidden in this event variant of the recipients step.
            viewBinding.cbAnswers.gone()
            // Each emission moves to the COLLEAGUES step, and the activity's currentScreen
            // observer then builds the colleagues fragment from this same value.
            viewModel.navigateToChooseColleagues.observe(viewLifecycleOwner) {
                viewModel.onNextClicked(EditEventMessageViewModel.Step.COLLEAGUES)
            }
        }

        override fun initToolbar() {
            super.initToolbar()
            viewBinding.toolbar.setOnMenuItemClickListener {
                // Sending happens only for the send item outside edit mode. For example, with
                // isEditMode true, tapping send calls onNextClicked(NOTE) and returns false, as
                // any other item does.
                if (it.itemId == R.id.action_send && viewModel.isEditMode.value != true) {
                    viewModel.onSendMessageClicked()
                    true
                } else {
                    viewModel.onNextClicked(EditEventMessageViewModel.Step.NOTE)
                    false
                }
            }
        }

        companion object {
            fun newInstance(): Fragment = EditEventMessageChooseRecipientsFragment()
        }
    }

    /**
     * Adds nothing to the base note step except binding it to the activity's shared view model.
     */
    class EditEventMessageNoteFragment : EditMessageNoteFragment<EditEventMessageViewModel>() {

        override val viewModel: EditEventMessageViewModel by sharedViewModel<EditEventMessageViewModel>()

        companion object {
            fun newInstance(): Fragment = EditEventMessageNoteFragment()
        }
    }

    companion object {

        private const val EXTRA_ID = "EXTRA_ID"
        private const val IS_VIDEO_LESSON = "IS_VIDEO_LESSON"
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"

        const val REQUEST_CODE = 910

        /**
         * A null id starts a new message, which onCreate tracks; all three extras are read back
         * when the view model is created.
         */
        fun newIntent(context: Context, id: String?, isVideoLesson: Boolean, schoolId: String?): Intent =
            Intent(context, EditEventMessageActivity::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(IS_VIDEO_LESSON, isVideoLesson)
                .putExtra(EXTRA_SCHOOL_ID, schoolId)
    }
}
