/*
 * Drives the participation step of the event editor. Each checkbox, label, clear icon and the
 * video switch sends the user's input to the activity-scoped EditEventMessageViewModel, and the
 * observers redraw those views from its LiveData. Pickers and pop-ups open when the view model
 * emits an action, and their results go back through its change methods.
 */
package com.renvirix.presentation.screen.message.event.step

import android.app.AlertDialog
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.toDDMMYYYY_SPACE_HHMM
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel.NumberOfParticipants
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Date

/**
 * The participation step of an event: who is invited, how many may register and until when, and
 * whether it is held as a video lesson (within the class's video minutes).
 */
class EditEventMessageParticipationFragment : BaseNewFragment<EditEventMessageViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.cb_invite_pupils)
    lateinit var cbInvitePupils: CheckBox

    @BindView(R.id.tv_pupils_number)
    lateinit var tvPupilsNumber: TextView

    @BindView(R.id.iv_clear_pupils_number)
    lateinit var ivClearPupilsNumber: ImageView

    @BindView(R.id.tv_pupils_registration_until)
    lateinit var tvPupilsRegistrationUntil: TextView

    @BindView(R.id.iv_clear_pupils_registration_until)
    lateinit var ivClearPupilsRegistrationUntil: ImageView

    @BindView(R.id.cb_invite_parents)
    lateinit var cbInviteParents: CheckBox

    @BindView(R.id.tv_parents_number)
    lateinit var tvParentsNumber: TextView

    @BindView(R.id.iv_clear_parents_number)
    lateinit var ivClearParentsNumber: ImageView

    @BindView(R.id.tv_parents_registration_until)
    lateinit var tvParentsRegistrationUntil: TextView

    @BindView(R.id.iv_clear_parents_registration_until)
    lateinit var ivClearParentsRegistrationUntil: ImageView

    @BindView(R.id.sw_video_lesson)
    lateinit var swVideoLesson: SwitchMaterial

    @BindView(R.id.tv_remaining_units)
    lateinit var tvRemainingUnits: TextView

    /**
     * Scoped to the activity, as the other steps.
     */
    override val viewModel: EditEventMessageViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    override fun getLayoutId(): Int = R.layout.fragment_edit_event_message_participation

    override fun init() {
        super.init()
        initToolbar()
        initViews()
        initViewModel()
    }

    /**
     * Runs before initViewModel because the observers there enable and show menu items through
     * findItem, which needs the menu already inflated.
     */
    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_create_message)
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // Returns true, marking the item handled, only for next or continue. Both lead to
        // onNavigateToLastStepClicked.
        toolbar.setOnMenuItemClickListener { item ->
            (item.itemId == R.id.action_next || item.itemId == R.id.action_continue).also {
                if (it) viewModel.onNavigateToLastStepClicked()
            }
        }
    }

    private fun initViews() {
        // These listeners also fire when the observers below set isChecked, so the view model
        // receives its own value back.
        cbInvitePupils.setOnCheckedChangeListener { _, checked -> viewModel.onInvitePupilsCheckChanged(checked) }
        cbInviteParents.setOnCheckedChangeListener { _, checked -> viewModel.onInviteParentsCheckChanged(checked) }
        // Tapping a number or date label only asks the view model. The dialogs open later, from
        // its action LiveData.
        tvPupilsNumber.setOnClickListener { viewModel.onPickNumberOfPupilParticipantsClicked() }
        tvParentsNumber.setOnClickListener { viewModel.onPickNumberOfParentParticipantsClicked() }
        ivClearPupilsNumber.setOnClickListener { viewModel.onClearNumberOfPupilParticipantsClicked() }
        ivClearParentsNumber.setOnClickListener { viewModel.onClearNumberOfParentParticipantsClicked() }
        tvPupilsRegistrationUntil.setOnClickListener { viewModel.onPupilRegistrationOpenUntilClicked() }
        tvParentsRegistrationUntil.setOnClickListener { viewModel.onParentRegistrationOpenUntilClicked() }
        ivClearPupilsRegistrationUntil.setOnClickListener { viewModel.onClearPupilRegistrationOpenUntilClicked() }
        ivClearParentsRegistrationUntil.setOnClickListener { viewModel.onClearParentRegistrationOpenUntilClicked() }
        swVideoLesson.setOnCheckedChangeListener { button, checked ->
            // Only the user's own toggles go to the view model, not the values it sets back.
            if (button.isPressed) viewModel.onVideoLessonCheckChanged(checked)
        }
    }

    /**
     * The observers use viewLifecycleOwner, so they stop when the fragment's view is destroyed.
     */
    private fun initViewModel() {
        // Both menu items share the validity flag. Which one is visible depends on edit mode
        // below.
        viewModel.isParticipationValid.observe(viewLifecycleOwner) {
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = it
            toolbar.menu.findItem(R.id.action_continue)?.isEnabled = it
        }
        // Edit mode shows continue, and creation shows next.
        viewModel.isEditMode.observe(viewLifecycleOwner) { isEdit ->
            toolbar.menu.findItem(R.id.action_next)?.isVisible = !isEdit
            toolbar.menu.findItem(R.id.action_continue)?.isVisible = isEdit
        }
        // Checkbox states come from the view model even on first observe, since LiveData delivers
        // its current value to a new observer.
        viewModel.arePupilsInvited.observe(viewLifecycleOwner) { cbInvitePupils.isChecked = it }
        viewModel.areParentsInvited.observe(viewLifecycleOwner) { cbInviteParents.isChecked = it }
        // A null number, or one with a null value, shows the maximum text instead of a count.
        viewModel.numberOfPupilParticipants.observe(viewLifecycleOwner) {
            tvPupilsNumber.text = it?.value?.toString() ?: getString(R.string.max_pupils_registered)
        }
        viewModel.numberOfParentParticipants.observe(viewLifecycleOwner) {
            tvParentsNumber.text = it?.value?.toString() ?: getString(R.string.max_parents_registered)
        }
        // Each clear icon's visibility follows its own flag from the view model.
        viewModel.showClearNumberOfPupilParticipants.observe(viewLifecycleOwner) { ivClearPupilsNumber.visibleOrGone(it) }
        viewModel.showClearNumberOfParentParticipants.observe(viewLifecycleOwner) { ivClearParentsNumber.visibleOrGone(it) }
        // A null date still shows the label, with an empty date in it.
        viewModel.pupilsRegistrationOpenUntilDate.observe(viewLifecycleOwner) {
            tvPupilsRegistrationUntil.text = getString(R.string.registration_open_until, it?.toDDMMYYYY_SPACE_HHMM().orEmpty())
        }
        viewModel.parentsRegistrationOpenUntilDate.observe(viewLifecycleOwner) {
            tvParentsRegistrationUntil.text = getString(R.string.registration_open_until, it?.toDDMMYYYY_SPACE_HHMM().orEmpty())
        }
        viewModel.showClearPupilRegistrationOpenUntil.observe(viewLifecycleOwner) { ivClearPupilsRegistrationUntil.visibleOrGone(it) }
        viewModel.showClearParentRegistrationOpenUntil.observe(viewLifecycleOwner) { ivClearParentsRegistrationUntil.visibleOrGone(it) }
        // The emitted NumberOfParticipants decides both the starting value and which count the
        // choice updates.
        viewModel.showParticipantsNumberPickerAction.observe(viewLifecycleOwner) { showNumberPicker(it) }
        // Each date picker reports to the change method of its own group, pupils or parents.
        viewModel.showPupilsRegistrationOpenUntilDatePickerAction.observe(viewLifecycleOwner) {
            showDatePicker(it) { date -> viewModel.onPupilRegistrationOpenUntilDateChanged(date) }
        }
        viewModel.showParentsRegistrationOpenUntilDatePickerAction.observe(viewLifecycleOwner) {
            showDatePicker(it) { date -> viewModel.onParentRegistrationOpenUntilDateChanged(date) }
        }
        // The switch is shown only while hideVideoCalls is false.
        viewModel.hideVideoCalls.observe(viewLifecycleOwner) { swVideoLesson.visibleOrGone(!it) }
        viewModel.isVideoLesson.observe(viewLifecycleOwner) { swVideoLesson.isChecked = it }
        // The remaining units label has its own visibility flag, separate from the switch's.
        viewModel.showRemainingUnits.observe(viewLifecycleOwner) { tvRemainingUnits.visibleOrGone(it) }
        // The number is turned into text and put into the video minutes left string.
        viewModel.featureRemainingUnits.observe(viewLifecycleOwner) {
            tvRemainingUnits.text = getString(R.string.video_minutes_left, it.toString())
        }
        // Choosing more infos calls onMoreInfosClicked. Cancel calls nothing on the view model.
        viewModel.showUpsellingPopUp.observe(viewLifecycleOwner) {
            DialogsUtils.showDialogNoCaps(
                requireContext(),
                "",
                getString(R.string.video_lessons_limit_plus),
                R.string.more_infos,
                R.string.cancel,
                object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onMoreInfosClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked() = true
                }
            )
        }
        // Each emission adds a new instance into the activity's fl_container, tagged
        // UpgradePlanFragment.
        viewModel.showContactAdminPopUp.observe(viewLifecycleOwner) {
            // Added over the step without a back stack entry; the activity's back removes it.
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                .commit()
        }
        // The pair's second value picks the price calculator or the upgrade plan URL format, and
        // its first value fills it in.
        viewModel.openWebPriceCalculator.observe(viewLifecycleOwner) {
            openBrowser(getString(if (it.second) R.string.url_price_calculator else R.string.url_upgrade_plan, it.first))
        }
    }

    /**
     * The picker spans 1 to MAX_PARTICIPANTS and starts at the current count, or at 1 when none is
     * set. For example, a null value opens at 1, and pressing OK there stores 1 for that group.
     * Cancel leaves the count unchanged.
     */
    private fun showNumberPicker(number: NumberOfParticipants) {
        val picker = NumberPicker(requireContext()).apply {
            minValue = 1
            maxValue = MAX_PARTICIPANTS
            value = number.value ?: 1
        }
        AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(R.string.ok) { _, _ ->
                when (number) {
                    is NumberOfParticipants.Pupils -> viewModel.onNumberOfPupilParticipantsChanged(picker.value)
                    is NumberOfParticipants.Parents -> viewModel.onNumberOfParentParticipantsChanged(picker.value)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Only a picked non-null date reaches onPicked. Clear and cancel do nothing here, since each
     * date has its own clear icon wired in initViews.
     */
    private fun showDatePicker(date: Date?, onPicked: (Date) -> Unit) {
        DialogUtils.showDatePickerDialog(requireContext(), date, false, true, object : DialogUtils.DateTimePickerListener {
            override fun onDateTimePicked(date: Date?) {
                date?.let(onPicked)
            }

            override fun onClearClicked() {}

            override fun onCancelClick() {}
        })
    }

    companion object {
        /**
         * Upper bound of the participants number picker.
         */
        private const val MAX_PARTICIPANTS = 999

        /**
         * Takes no arguments, since all the state lives in the shared view model.
         */
        fun newInstance(): Fragment = EditEventMessageParticipationFragment()
    }
}
