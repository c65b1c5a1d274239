/*
 * Lists a school's consultation days. The view model, created with the organization id from the
 * arguments, exposes flows for the list, empty state, progress and plus button that initViewModel
 * binds to the views. It also exposes one-shot flows that start the create, details and upselling
 * screens. Pull to refresh and the refresh event both call onReload.
 */
package com.renvirix.presentation.screen.consultation.consultationdays

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.events.RefreshConsultationsListEvent
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.databinding.FragmentConsultationsListBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.consultation.consultation_create_or_edit.CreateOrEditConsultationDayActivity
import com.renvirix.presentation.screen.consultation_details.ConsultationDetailsActivity
import com.google.android.material.appbar.MaterialToolbar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.parameter.parametersOf

/**
 * The consultation days of a school: a day opens its appointments and details, the plus button
 * starts a new day for teachers.
 */
class ConsultationDaysFragment :
    BaseViewBindingFragment<ConsultationDaysViewModel, FragmentConsultationsListBinding>(R.layout.fragment_consultations_list) {

    /**
     * The NONE lazy mode does no locking, so the first read must come from a single thread; the
     * organization id argument goes in as a Koin parameter, null when there are no arguments.
     */
    override val viewModel: ConsultationDaysViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ConsultationDaysViewModelProvider(this, null, null, ViewModelOwnerProvider(this)) {
            parametersOf(arguments?.getString(ORGANIZATION_ID))
        }
    )

    override val viewBinding: FragmentConsultationsListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Tapping a day opens its details with the id and the parent flag the adapter reports.
     */
    private val adapter = ConsultationDaysAdapter { consultationId, isParent ->
        startActivity(ConsultationDetailsActivity.newIntent(requireContext(), consultationId, isParent))
    }

    override fun init() {
        super.init()
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar).apply {
            title = getString(R.string.consultation_day)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        with(viewBinding) {
            rvConsultationDays.adapter = adapter
            // A pull asks the view model to reload, and the spinner follows showProgress below.
            srlContainer.setOnRefreshListener { viewModel.onReload() }
            fabAddConsultation.setOnSingleClickListener { viewModel.onAddConsultationClicked() }
        }
        initViewModel()
    }

    private fun initViewModel() = with(viewBinding) {
        // A null progress value counts as not refreshing.
        viewModel.showProgress.observe(viewLifecycleOwner, ObserverFunctionAdapter { srlContainer.isRefreshing = it == true })
        FlowObserverImpl(viewLifecycleOwner, viewModel.consultationDaysList) { adapter.submitList(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.showEmptyState) { llEmptyState.visibleOrGone(it) }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isPlusBtnVisible, FabVisibilityUpdater(this)::update)
        FlowObserverImpl(viewLifecycleOwner, viewModel.showCreateNewConsultationDayScreen) {
            // A new day always starts from a new ConsultationCreateOrEditData.
            startActivity(CreateOrEditConsultationDayActivity.newIntent(requireContext(), ConsultationCreateOrEditData()))
        }
        // The helper returns the upselling intent together with the request code to start it with.
        FlowObserverImpl(viewLifecycleOwner, viewModel.showUpsellingOnlyForMax) { (feature, isOnlyForMax) ->
            val (intent, requestCode) = ReadOnlyPlusFeatureHelper.getIntent(requireContext(), feature, isOnlyForMax)
            startActivityForResult(intent, requestCode)
        }
    }

    /** Sticky, so a day saved, changed or refused while this list was hidden reloads it on return. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshConsultationsListEvent(event: RefreshConsultationsListEvent) {
        // Removing it stops the same event from being delivered again on a later registration, so
        // one posting leads to one reload here.
        SchoolFoxApplication.getEventBus().removeStickyEvent(event)
        viewModel.onReload()
    }

    companion object {
        private const val ORGANIZATION_ID = "ORGANIZATION_ID"

        fun newInstance(organizationId: String) = ConsultationDaysFragment().apply {
            arguments = bundleOf(ORGANIZATION_ID to organizationId)
        }
    }
}
