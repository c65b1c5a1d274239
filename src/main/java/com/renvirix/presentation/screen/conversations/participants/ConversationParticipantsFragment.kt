/*
 * Serves as the shared participant-picker screen for conversations, binding a search box,
 * select-all and select-none actions, and role and class filter sheets to a
 * ConversationParticipantsViewModel subtype. User input flows one way into the view model. Its
 * flows then drive the list adapter, the toolbar subtitle, the filter chips and a progress
 * overlay. init runs the setup in a fixed order so the adapter exists before any participants
 * emission arrives. Filter chips return to their default look in two ways: when a reset icon is
 * tapped, or when the view model emits resetState.
 */
package com.renvirix.presentation.screen.conversations.participants

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.conversations.participants.add.AddConversationParticipantsFragment
import com.renvirix.presentation.screen.conversations.participants.filters.classes.ActionParticipantsFilterByClassBottomSheet
import com.renvirix.presentation.screen.conversations.participants.filters.roles.ActionParticipantsFilterByRoleBottomSheet
import com.renvirix.ui.adapters.CommunicationParticipantsAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Generic in T so each subclass supplies its own view model while sharing this layout and its
 * wiring.
 */
abstract class ConversationParticipantsFragment<T : ConversationParticipantsViewModel> :
    BaseViewBindingFragment<T, FragmentChooseConversationsParticipantsBinding>(R.layout.fragment_choose_conversations_participants) {

    override val viewBinding: FragmentChooseConversationsParticipantsBinding
        by viewBinding<FragmentChooseConversationsParticipantsBinding>(CreateMethod.BIND)

    /**
     * Stays null until initAdapter runs, and the participants observer reaches it through a safe
     * call.
     */
    var adapter: CommunicationParticipantsAdapter? = null

    /**
     * Created on the first tap or reset and then reused, so each tap shows the same sheet
     * instance; its callback is bound to viewModel, so it must first be touched after viewModel is
     * available.
     */
    val filterByRoleDialogFragment by lazy {
        ActionParticipantsFilterByRoleBottomSheet.newInstance(viewModel::onRoleFilterActionSelected)
    }
    /**
     * Holding the Lazy itself lets code call isInitialized() without creating the sheet; the
     * boolean passes whether this instance is the add-participants screen.
     */
    val filterByClassDialogFragmentDelegate = lazy {
        ActionParticipantsFilterByClassBottomSheet.newInstance(
            viewModel::onClassFilterActionSelected,
            this is AddConversationParticipantsFragment
        )
    }
    val filterByClassDialogFragment by filterByClassDialogFragmentDelegate

    /**
     * initAdapter must come before initViewModel, otherwise the first participants list would hit
     * a null adapter and be dropped.
     */
    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.csvSearch.setOnQueryChangeListener {
            viewModel.searchParticipants(it)
        }
        viewBinding.tvSelectAll.setOnClickListener {
            viewModel.selectAll()
        }
        viewBinding.tvSelectNone.setOnClickListener {
            viewModel.selectNone()
        }
        viewBinding.llFilterByRole.setOnSingleClickListener {
            filterByRoleDialogFragment.show(
                parentFragmentManager,
                "ActionParticipantsSortByRoleBottomSheet"
            )
        }

        viewBinding.llFilterByClass.setOnSingleClickListener {
            filterByClassDialogFragment.show(
                parentFragmentManager,
                "ActionParticipantsSortByRoleBottomSheet"
            )
        }

        // Resetting touches filterByClassDialogFragment, so it builds the sheet if it was never
        // opened; it then restores the white chip tint and default label and hides the tapped icon
        // itself.
        viewBinding.ivResetClassFilter.setOnClickListener {
            filterByClassDialogFragment.resetFilter()
            viewBinding.cvClassFilter.background.setTint(Color.parseColor("#FFFFFF"))
            viewBinding.tvFilterByClasses.text = getString(R.string.child_class_label)
            it.gone()
        }

        viewBinding.ivResetRoleFilter.setOnClickListener {
            filterByRoleDialogFragment.resetFilter()
            viewBinding.cvRoleFilter.background.setTint(Color.parseColor("#FFFFFF"))
            viewBinding.tvFilterByRole.text = getString(R.string.profile_role)
            it.gone()
        }

        viewBinding.tvSmartClassChat.text =
            getString(R.string.create_smart_class_chat)
    }

    private fun initToolbar() {
        // Hides the keyboard first, so it does not stay open over the previous screen after back
        // navigation.
        viewBinding.toolbar.setNavigationOnClickListener {
            hideKeyboard()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initAdapter() {
        adapter = CommunicationParticipantsAdapter(viewModel::onItemClicked)
        viewBinding.recipientsList.layoutManager = LinearLayoutManager(context)
        // With no item animator, selection changes pushed through submitList redraw rows without
        // change animations.
        viewBinding.recipientsList.itemAnimator = null
        viewBinding.recipientsList.adapter = adapter
    }

    /**
     * The returned Job belongs to the resetState collection only; the observers above are all tied
     * to viewLifecycleOwner.
     */
    private fun initViewModel(): Job {
        FlowObserverImpl(viewLifecycleOwner, viewModel.listState) { state ->
            updateParticipantsListVisibility(viewBinding, state)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectAllVisibility) { isVisible ->
            setSelectAllVisibility(viewBinding, isVisible)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.isFilterVisible) { isVisible ->
            viewBinding.llFilterByRole.isVisible = isVisible
            viewBinding.llFilterByClass.isVisible = isVisible
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.participants) {
            adapter?.submitList(it)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.pagerState) { pagerState ->
            observeParticipantsPager(viewBinding, pagerState)
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.selectedParticipantsCount) { count ->
            viewBinding.toolbar.subtitle = count.toString()
        }
        // The reset icon shows only while at least one class is selected, for example 0 hides it
        // and 2 shows it.
        FlowObserverImpl(viewLifecycleOwner, viewModel.amountOfSelectedClasses) { amount ->
            viewBinding.ivResetClassFilter.isVisible = amount > 0
        }
        FlowObserverImpl(viewLifecycleOwner, viewModel.amountOfSelectedRoles) { amount ->
            viewBinding.ivResetRoleFilter.isVisible = amount > 0
        }
        // A null value is ignored, so the overlay keeps its previous visibility.
        viewModel.showProgress.observe(viewLifecycleOwner) { showProgress ->
            if (showProgress != null) {
                viewBinding.flProgressLayout.isVisible = showProgress
            }
        }
        // Collected in the view's lifecycle scope, not the fragment's own
        return viewModel.resetState.onEach {
            // Repeats both reset-icon handlers on the chips, but unlike them it does not call
            // resetFilter on either sheet.
            viewBinding.cvClassFilter.background.setTint(Color.parseColor("#FFFFFF"))
            viewBinding.tvFilterByClasses.text = getString(R.string.child_class_label)
            viewBinding.ivResetClassFilter.gone()
            viewBinding.cvRoleFilter.background.setTint(Color.parseColor("#FFFFFF"))
            viewBinding.tvFilterByRole.text = getString(R.string.profile_role)
            viewBinding.ivResetRoleFilter.gone()
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
