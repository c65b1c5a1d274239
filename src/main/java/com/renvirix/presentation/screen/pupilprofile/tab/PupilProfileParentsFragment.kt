/*
 * The tab lists the pupil's connected parents through ConnectedParentsAdapter. It also edits the
 * emergency notes in the view model it shares with the activity. The caller-id setting is shown or
 * hidden according to isParent. The adapter calls back here for phone and quiet-hours taps. A
 * phone tap starts a dial intent, and a quiet-hours tap shows an explanatory dialog.
 */
package com.renvirix.presentation.screen.pupilprofile.tab

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.textfield.TextInputEditText
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.adapter.parents.ConnectedParentsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.NewIntentUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The parents tab of PupilProfileActivity: the pupil's parents, the emergency notes and, for a
 * teacher, the caller-id blocking setting.
 */
class PupilProfileParentsFragment : BaseNewFragment<PupilProfileViewModel>(), ConnectedParentsAdapter.Listener {

    companion object {
        fun newInstance(): Fragment = PupilProfileParentsFragment()
    }

    /**
     * Shared with the activity and its other tab, so notes and parents match what the details tab
     * sees.
     */
    override val viewModel: PupilProfileViewModel by sharedViewModel()

    @BindView(R.id.rv_parents) lateinit var rvParents: RecyclerView
    @BindView(R.id.notes_label) lateinit var notesLabel: TextView
    @BindView(R.id.notes_card) lateinit var notesCard: CardView
    @BindView(R.id.et_notes) lateinit var etNotes: TextInputEditText
    @BindView(R.id.blocking_caller_card) lateinit var blockingCallerCard: CardView
    @BindView(R.id.blocking_caller_state) lateinit var blockingCallerState: TextView

    /**
     * Created with the fragment as its listener, so row taps reach onPhoneNumberClicked and
     * onQuietHoursClicked.
     */
    private val adapter = ConnectedParentsAdapter(this)

    override fun getLayoutId() = R.layout.fragment_pupil_profile_parents

    override fun init() {
        super.init()
        rvParents.layoutManager = LinearLayoutManager(requireContext())
        rvParents.adapter = adapter
        with(viewModel) {
            parents.observe(viewLifecycleOwner) { adapter.submitList(it) }
            emergencyNotes.observe(viewLifecycleOwner) {
                // The notes are written only when they differ from what is shown; a null value
                // compares as empty, so an empty field is left alone.
                if (etNotes.text?.toString() != it.orEmpty()) etNotes.setText(it)
            }
            // Only the notes field depends on edit mode here; the parent list and caller-id card
            // do not.
            isEditEnabled.observe(viewLifecycleOwner) { etNotes.isEnabled = it }
            // Only a teacher has the caller-id setting.
            isParent.observe(viewLifecycleOwner) { blockingCallerCard.visibleOrGone(!it) }
            isBlockCallerId.observe(viewLifecycleOwner) {
                // The card shows only on or off; the change itself goes through
                // onBlockCallerClicked.
                blockingCallerState.text = getString(if (it) R.string.on else R.string.off)
            }
        }
    }

    fun onNotesChanged(text: CharSequence) = viewModel.onEmergencyNotesChanged(text.toString())

    fun onBlockCallerClicked() = viewModel.onBlockCallerIdClicked()

    override fun onPhoneNumberClicked(number: String, isBlockCaller: Boolean) {
        // When no dial intent comes back, the tap does nothing.
        NewIntentUtils.getDialIntent(number, isBlockCaller, requireContext().packageManager)?.let(::startActivity)
    }

    /**
     * The dialog has only an OK button.
     */
    override fun onQuietHoursClicked() =
        DialogUtils.createAndShowDialog(requireActivity(), R.layout.dialog_alert_muted_push_notifications_expain, R.string.ok, 0, null)
}
