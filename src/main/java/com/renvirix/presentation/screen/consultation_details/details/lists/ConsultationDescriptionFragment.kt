/*
 * Shows one consultation's description text on a screen with a toolbar, taking a consultation id
 * and two flags from its argument bundle. newInstance writes that bundle. The Koin-built view
 * model reads the id and the parent flag from it, while the description flag picks both the
 * toolbar title and, for teacher details, which text field is shown. init sets up the toolbar and
 * then three flow observers tied to the view lifecycle. One fills the description view, and two
 * show access or not-found dialogs that close the host activity.
 */
package com.renvirix.presentation.screen.consultation_details.details.lists

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visible
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.model.consultations.ConsultationByUserRole
import com.renvirix.databinding.FragmentParticipantsListBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation_details.details.ConsultationDetailsViewModel
import com.renvirix.utils.DialogsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConsultationDescriptionFragment :
    BaseViewBindingFragment<ConsultationDetailsViewModel, FragmentParticipantsListBinding>(R.layout.fragment_participants_list) {

    companion object {
        const val TAG = "ConsultationParticipantsListFragment"

        private const val CONSULTATION_ID = "CONSULTATION_ID"
        private const val IS_DESCRIPTION_FOR_PARENT = "IS_DESCRIPTION_FOR_PARENT"
        private const val IS_PARENT = "IS_PARENT"

        /**
         * This is the only place that fills the argument keys read later. A fragment built with
         * the bare constructor has no arguments, so both flags read as false and the view model
         * gets null parameters.
         */
        fun newInstance(
            consultationId: String,
            isDescriptionForParent: Boolean,
            isParent: Boolean
        ): ConsultationDescriptionFragment =
            ConsultationDescriptionFragment().apply {
                arguments = bundleOf(
                    CONSULTATION_ID to consultationId,
                    IS_DESCRIPTION_FOR_PARENT to isDescriptionForParent,
                    IS_PARENT to isParent
                )
            }
    }

    override val viewModel: ConsultationDetailsViewModel by viewModel {
        // Parameters go in the order id, then parent flag. With no arguments both are null rather
        // than defaults.
        parametersOf(arguments?.getString(CONSULTATION_ID), arguments?.getBoolean(IS_PARENT))
    }

    override val viewBinding: FragmentParticipantsListBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()

        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.tbToolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        viewBinding.tbToolbar.title =
            if (arguments?.getBoolean(IS_DESCRIPTION_FOR_PARENT) == true) {
                getString(R.string.description_for_parents)
            } else {
                getString(R.string.description_for_teachers)
            }
    }

    private fun initViewModel() = with(viewBinding) {
        // The view is made visible up front, but its content is set only when the details flow
        // emits.
        reDescription.visible()

        // For teacher details the description flag chooses the field: true gives inviteesInfo,
        // while false or missing gives hostsInfo. Parent details always use info, whatever the
        // flag says.
        FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDetails) { consultation ->
            val description = when (consultation) {
                is ConsultationByUserRole.ConsultationTeacherDetails -> {
                    if (arguments?.getBoolean(IS_DESCRIPTION_FOR_PARENT) == true) {
                        consultation.inviteesInfo
                    } else {
                        consultation.hostsInfo
                    }
                }
                is ConsultationByUserRole.ConsultationParentDetails -> {
                    consultation.info
                }
            }
            reDescription.content = description
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.forbiddenConsultationError) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.you_do_not_have_access_to_consultation),
                {
                    // The sticky post keeps the refresh event for a subscriber that registers
                    // later, and it is posted before the activity finishes.
                    SchoolFoxApplication.getEventBus()
                        .postSticky(RefreshConsultationsListEvent())
                    requireActivity().finish()
                },
                true
            )
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.notFoundConsultationError) {
            DialogsUtils.showDialogNeutralButton(
                requireContext(),
                "",
                getString(R.string.consultation_does_not_exist),
                {
                    // This uses the same close path as the access dialog: post the sticky refresh
                    // event, then finish the host activity.
                    SchoolFoxApplication.getEventBus()
                        .postSticky(RefreshConsultationsListEvent())
                    requireActivity().finish()
                },
                true
            )
        }
    }
}
