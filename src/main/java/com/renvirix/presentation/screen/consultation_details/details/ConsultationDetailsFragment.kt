/*
 * Shows a consultation's details: the host and parent descriptions, capped lists of participating
 * classes and colleagues, and a translate menu action. The arguments set by newInstance
 * (consultation id and parent flag) feed the view model factory, the menu visibility and the
 * screens opened from here. init wires pull-to-refresh and both list adapters, then observes view
 * model streams that fill the views, show dialogs or navigate. Each navigation replaces the
 * activity's fragment container, adds the change to the back stack and hides the activity toolbar,
 * which onResume shows again on return. Teacher-side data enables expandable sections and "view
 * all" links, while parent-side data shows the parent description fully expanded.
 */
package com.renvirix.presentation.screen.consultation_details.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.RoleType
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.data.model.consultations.ConsultationClassUI
import com.renvirix.databinding.FragmentConsultationDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.details.lists.ConsultationDescriptionFragment
import com.renvirix.presentation.screen.consultation_details.details.lists.ConsultationParticipantsListFragment
import com.renvirix.presentation.screen.consultation_details.details.pupils.ConsultationPupilsDurationFragment
import com.renvirix.ui.dividers.SimpleDividerItemDecorationForConversations
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConsultationDetailsFragment : BaseViewBindingFragment<ConsultationDetailsViewModel, FragmentConsultationDetailsBinding>(R.layout.fragment_consultation_details) {


    /**
     * The factory passes the consultation id, which is null when no arguments are set, and the
     * parent flag; Bundle.getBoolean returns false for a missing key, and the safe call yields
     * null when arguments themselves are absent.
     */
    override val viewModel by viewModel<ConsultationDetailsViewModel> {
        parametersOf(arguments?.getString(CONSULTATION_ID),
            arguments?.getBoolean(IS_PARENT),
            )
    }

    override val viewBinding: FragmentConsultationDetailsBinding by viewBinding(createMethod = CreateMethod.BIND)

    /**
     * Both adapters stay null until init creates them, so the submitList calls below use safe
     * calls and do nothing before that.
     */
    private var classesAdapter: ConsultationClassParticipantAdapter? = null
    private var colleaguesAdapter: ConsultationColleagueParticipantAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not take part in the options menu, so the callbacks
        // below would not run.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_consultation_appointment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_close)?.isVisible = false
        menu.findItem(R.id.edit_message)?.isVisible = false
        // The translate item starts visible only for parents; a missing arguments bundle counts as
        // not a parent.
        menu.findItem(R.id.translate)?.isVisible = arguments?.getBoolean(IS_PARENT) ?: false
        menu.findItem(R.id.save)?.isVisible = false

        // While the translation status is being checked (true), the translate item is disabled so
        // it cannot be triggered twice.
        FlowObserverImpl(viewLifecycleOwner,
            viewModel.checkingTranslationStatus) {
            menu.findItem(R.id.translate)?.isEnabled = !it
        }
        FlowObserverImpl(viewLifecycleOwner,
            viewModel.isTranslationAllowed) {
            // Visibility needs both the view model's permission and the parent flag, so a teacher
            // never sees the item even when translation is allowed.
            menu.findItem(R.id.translate)?.isVisible =
                it && arguments?.getBoolean(IS_PARENT) == true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.translate -> {
                viewModel.onTranslateClick()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Adapters are created before initViewModel so that the first consultation details emission
     * finds them ready for submitList.
     */
    override fun init() {
        super.init()
        initViews()
        initClassesAdapter()
        initColleaguesAdapter()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.srlContainer.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    private fun initClassesAdapter() {
        with(viewBinding) {
            classesAdapter = ConsultationClassParticipantAdapter {
                viewModel.onConversationParticipantClicked(it)
            }
            rvParticipantsList.layoutManager = LinearLayoutManager(requireContext())
            rvParticipantsList.adapter = classesAdapter
            // The drawable is force-unwrapped, so a missing bg_divider resource throws here; the
            // 56 dp value is the inset passed to the divider decoration.
            rvParticipantsList.addItemDecoration(SimpleDividerItemDecorationForConversations(requireContext()
                .drawable(R.drawable.bg_divider)!!, 56.dpToPx()))
        }
    }

    private fun initColleaguesAdapter() {
        with(viewBinding) {
            // The empty lambda means tapping a colleague row does nothing, unlike class rows,
            // which go to the view model.
            colleaguesAdapter = ConsultationColleagueParticipantAdapter { }
            rvColleaguesList.layoutManager = LinearLayoutManager(requireContext())
            rvColleaguesList.adapter = colleaguesAdapter
            rvColleaguesList.addItemDecoration(SimpleDividerItemDecorationForConversations(requireContext()
                .drawable(R.drawable.bg_divider)!!, 56.dpToPx()))
        }
    }


    private fun initViewModel() {
        with(viewBinding) {
            // The same progress flag drives the swipe-refresh spinner, so both the initial load
            // and a pull-to-refresh show it.
            viewModel.showProgress.observe(viewLifecycleOwner) {
                srlContainer.isRefreshing = it
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDescriptionParent) {
                // A null or empty parent description is replaced with a gray HTML span holding the
                // localized "no description" text.
                val noDescriptionAdded =
                    "<span style=\"color: #787888;\"> ${getString(R.string.no_description_added)}</span>"
                reDescriptionParents.content = (it?.takeIf { it.isNotEmpty() }
                    ?: noDescriptionAdded)

                // With no real parent text there is nothing to translate, so the translate item in
                // the activity's toolbar menu is hidden directly.
                if (it.isNullOrEmpty()) {
                    requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).menu.findItem(R.id.translate)
                        ?.isVisible = false
                }
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDetails) {
                val noDescriptionAdded =
                    "<span style=\"color: #787888;\"> ${getString(R.string.no_description_added)}</span>"
                // Teacher details fill the lists and both description cards; parent details only
                // expand the parent description; null leaves the views as they are.
                when (it) {
                    is ConsultationByUserRole.ConsultationTeacherDetails -> {
                        //participants
                        classesAdapter?.submitList(it.classes.take(MAX_PARTICIPANTS_COUNT))
                        colleaguesAdapter?.submitList(it.colleagues.take(MAX_PARTICIPANTS_COUNT))
                        // The colleagues group is hidden when the consultation was created by the
                        // teacher role, compared case-insensitively against RoleType.TEACHER's
                        // value.
                        groupColleagues.visibility =
                            if (it.createdAsActorType.equals(RoleType.TEACHER.value,
                                    ignoreCase = true)) View.GONE else View.VISIBLE
                        groupParticipants.visible()
                        // Lists are cut to MAX_PARTICIPANTS_COUNT (4); with 6 classes the first 4
                        // are shown and "view all" appears because 6 > 4, while exactly 4 keeps it
                        // hidden.
                        tvViewAllParticipants.visibleOrGone(it.classes.size > MAX_PARTICIPANTS_COUNT)
                        tvViewAllParticipants.setOnSingleClickListener {
                            openParticipantsFragment(false)
                        }
                        tvViewAllColleagues.visibleOrGone(it.colleagues.size > MAX_PARTICIPANTS_COUNT)
                        tvViewAllColleagues.setOnClickListener {
                            openParticipantsFragment(true)
                        }
                        //teachers description
                        reDescriptionTeachers.content = (it.hostsInfo?.takeIf { it.isNotEmpty() }
                            ?: noDescriptionAdded)
                        // Deferred with post so the ellipsis check runs after the new content has
                        // been laid out; only truncated text shows the expand arrow and makes the
                        // card clickable.
                        reDescriptionTeachers.post {
                            val isEllipsize = reDescriptionTeachers.isEllipsize()
                            ivShowDescriptionTeachers.visibility =
                                if (isEllipsize) View.VISIBLE else View.GONE
                            cvDescriptionTeachers.isClickable = isEllipsize
                        }
                        // Same teacher-creator rule as the colleagues group: a teacher-created
                        // consultation hides the hosts' description section.
                        groupDescriptionTeachers.visibility =
                            if (it.createdAsActorType.equals(RoleType.TEACHER.value,
                                    ignoreCase = true)) View.GONE else View.VISIBLE
                        cvDescriptionTeachers.setOnSingleClickListener {
                            openDescriptionFragment(false)
                        }
                        //parents description
                        reDescriptionParents.post {
                            val isEllipsize = reDescriptionParents.isEllipsize()
                            ivShowDescriptionParents.visibility =
                                if (isEllipsize) View.VISIBLE else View.GONE
                            cvDescriptionParents.isClickable = isEllipsize
                        }
                        cvDescriptionParents.setOnSingleClickListener {
                            openDescriptionFragment(true)
                        }
                    }

                    is ConsultationByUserRole.ConsultationParentDetails -> {
                        // Parents see the whole description inline, so the card stops reacting to
                        // taps, line limits are lifted and the expand arrow is removed.
                        cvDescriptionParents.isClickable = false
                        reDescriptionParents.maxLines = Int.MAX_VALUE
                        ivShowDescriptionParents.gone()
                    }

                    null -> {}
                }
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.showIsSchoolTranslationNotAllowed) {
                DialogUtils.createAndShowDialog(requireActivity(),
                    getString(R.string.translation_deactivated_by_school_administrator),
                    getString(R.string.translation_deactivated))
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.showIsClassTranslationNotAllowed) {
                DialogUtils.createAndShowDialog(requireActivity(),
                    getString(R.string.translation_deactivated_by_class_administrator),
                    getString(R.string.translation_deactivated))
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.isTranslationPermissionNeeded) {
                // The emitted value is a string resource id; the resolved name is inserted twice
                // into the privacy message.
                val name = getString(it)
                val message =
                    String.format(getString(R.string.translation_and_privacy_short_message),
                        name,
                        name)

                // Continue and "don't ask again" report back to the view model; no action is
                // passed for cancel, so it only closes the dialog.
                DialogsUtils.showMultiOptionDialog(requireActivity(),
                    getString(R.string.translation_and_privacy_title),
                    message,
                    R.string.continue_button,
                    R.string.don_t_ask_again,
                    R.string.cancel,
                    { viewModel.onContinueTranslationClick() },
                    { viewModel.onDontAskAgainTranslationClick() })
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.forbiddenConsultationError) {
                DialogsUtils.showDialogNeutralButton(requireContext(),
                    "",
                    getString(R.string.you_do_not_have_access_to_consultation),
                    {
                        // Posted sticky so the consultations list can still pick up the refresh
                        // request after this activity finishes, then the activity closes because
                        // the consultation cannot be shown.
                        SchoolFoxApplication.getEventBus()
                            .postSticky(RefreshConsultationsListEvent())
                        requireActivity().finish()
                    },
                    true)
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.notFoundConsultationError) {
                DialogsUtils.showDialogNeutralButton(requireContext(),
                    "",
                    getString(R.string.consultation_does_not_exist),
                    {
                        // Same exit path as the forbidden case, with a "does not exist" message
                        // instead.
                        SchoolFoxApplication.getEventBus()
                            .postSticky(RefreshConsultationsListEvent())
                        requireActivity().finish()
                    },
                    true)
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.showPupilsListForClass) {
                // The pair carries the consultation id first and the selected class second.
                openConsultationPupilsFragment(it.first, it.second)
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.showTranslationNotSupportedLanguageDialog) {
                showTranslationNotSupportedLanguageDialog(it)
            }
        }
    }

    /**
     * Hides the activity toolbar, since the pushed screen replaces this one in fragmentContainer;
     * the back-stack entry lets back return here, where onResume shows the toolbar again.
     */
    private fun openConsultationPupilsFragment(consultationId: String, schoolClass: ConsultationClassUI) {
        val consultationToolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
        consultationToolbar.gone()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val fragment =
            ConsultationPupilsDurationFragment.newInstance(consultationId, schoolClass.id, schoolClass.name)
        transaction.replace(R.id.fragmentContainer,
            fragment,
            "ConsultationPupilsDurationFragment").addToBackStack("ConsultationPupilsDurationFragment")
        transaction.commit()
    }

    private fun openParticipantsFragment(showColleaguesList: Boolean) {
        val consultationToolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
        consultationToolbar.gone()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val fragment =
            ConsultationParticipantsListFragment.newInstance(arguments?.getString(CONSULTATION_ID)
                .orEmpty(),
                showColleaguesList,
                arguments?.getBoolean(IS_PARENT) ?: false)
        transaction.replace(R.id.fragmentContainer,
            fragment,
            "ConsultationParticipantsListFragment").addToBackStack("ConsultationParticipantsListFragment")
        transaction.commit()
    }

    private fun openDescriptionFragment(isDescriptionForParent: Boolean) {
        val consultationToolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
        consultationToolbar.gone()
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Only the description screen uses a fade transition; the other two screens use the
        // default.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val fragment =
            ConsultationDescriptionFragment.newInstance(arguments?.getString(CONSULTATION_ID).orEmpty(),
                isDescriptionForParent,
                arguments?.getBoolean(IS_PARENT) ?: false)
        transaction.replace(R.id.fragmentContainer,
            fragment,
            "ConsultationParticipantsListFragment").addToBackStack("ConsultationParticipantsListFragment")
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // Restores the toolbar that the open* methods hid, which also covers coming back from any
        // of those screens through the back stack.
        val consultationToolbar = requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
        consultationToolbar.visible()
    }

    private fun showTranslationNotSupportedLanguageDialog(translationLanguage: String) {
        // The unsupported language name fills the message's format argument; no button action is
        // passed, so dismissing only closes the dialog.
        DialogsUtils.showDialogNeutralButton(requireContext(),
            getString(R.string.translation_not_supported_language_error_dialog_title),
            getString(R.string.translation_not_supported_language_error_dialog_text,
                translationLanguage),
            null,
            true)
    }

    companion object {

        /**
         * Public tag, available to callers that add or look up this fragment.
         */
        const val TAG = "ConsultationDetailsFragment"
        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val IS_PARENT = "IS_PARENT"

        /**
         * Upper bound on rows shown inline per list; larger lists need the "view all" screen.
         */
        private const val MAX_PARTICIPANTS_COUNT = 4

        /**
         * The only intended way to create the fragment, since the view model factory and menu
         * logic read both values from arguments.
         */
        fun newInstance(consultationId: String,
                        isParent: Boolean): ConsultationDetailsFragment {
            val fragment = ConsultationDetailsFragment()
            fragment.arguments = bundleOf(CONSULTATION_ID to consultationId,
                IS_PARENT to isParent)
            return fragment
        }
    }
}
