/*
 * Presents class names from ConversationClassesViewModel in a searchable list that loads more when
 * scrolled to the bottom. Taps go to selectClassName. Apply calls applySelected and hands the ids
 * it returns to onFilterSelected before dismissing, and onResume calls restoreSelected. The
 * callback and isCreate are set by newInstance on the instance itself, not through arguments. The
 * smart class chat entry replaces the container fragment and closes the sheet.
 */
package com.renvirix.presentation.screen.conversations.participants.filters.classes

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.BottomSheetDialogParticipantSortByClassActionBinding
import com.renvirix.presentation.base.dialog.BaseViewBindingBottomSheetDialog
import com.renvirix.presentation.screen.conversations.participants.smartclass.CreateSmartClassChatFragment
import com.renvirix.ui.adapters.ParticipantsFilterByClassAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Filters the participants by class: the classes are paged and searchable, checked ones apply
 * with the Apply button. While creating a conversation it also offers a smart class chat.
 */
class ActionParticipantsFilterByClassBottomSheet :
    BaseViewBindingBottomSheetDialog<BottomSheetDialogParticipantSortByClassActionBinding>(R.layout.bottom_sheet_dialog_participant_sort_by_class_action) {

    override val viewBinding by viewBinding<BottomSheetDialogParticipantSortByClassActionBinding>(CreateMethod.BIND)

    /**
     * Activity-scoped, so the applied classes outlive the sheet between its showings.
     */
    private val viewModel: ConversationClassesViewModel by sharedViewModel()

    /**
     * When null, Apply and resetFilter still update the view model but notify no one.
     */
    var onFilterSelected: ((classesIds: List<String>) -> Unit)? = null
    /**
     * Only when true can the smart class chat entry appear; false keeps it hidden whatever
     * addSmartClassVisibility says.
     */
    private var isCreate = false

    override fun init() {
        super.init()
        // The adapter is local because only the classesNames observer below needs it.
        val adapter = ParticipantsFilterByClassAdapter(viewModel::selectClassName)
        with(viewBinding) {
            icCloseDialog.setOnClickListener { dismiss() }
            tvResetFilter.setOnClickListener { viewModel.resetSelected() }
            btnApplyFilter.setOnClickListener {
                onFilterSelected?.invoke(viewModel.applySelected())
                dismiss()
            }
            csvSearch.setOnQueryChangeListener { viewModel.updateSearch(it) }
            rvClasses.layoutManager = LinearLayoutManager(requireContext())
            rvClasses.adapter = adapter
            // canScrollVertically(1) is false once the list cannot move further down, so each
            // scroll callback at the end calls loadMoreFeedItems.
            rvClasses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) viewModel.loadMoreFeedItems()
                }
            })
            // Opening the smart class chat screen also dismisses the sheet, so it does not stay
            // over the new fragment.
            vCreateSmartClassChat.setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, CreateSmartClassChatFragment.newInstance(), CreateSmartClassChatFragment.TAG)
                    .addToBackStack(CreateSmartClassChatFragment.TAG)
                    .commit()
                dismiss()
            }
            FlowObserverImpl(viewLifecycleOwner, viewModel.classesNames) { adapter.submitList(it) }
            FlowObserverImpl(viewLifecycleOwner, viewModel.isEmptyState) { tvEmptySearch.visibleOrGone(it) }
            FlowObserverImpl(viewLifecycleOwner, viewModel.isResetFilterEnabled) { tvResetFilter.isEnabled = it }
            FlowObserverImpl(viewLifecycleOwner, viewModel.addSmartClassVisibility) {
                // For example, isCreate false with visibility true hides the entry.
                grSmartClassChat.visibleOrGone(isCreate && it)
            }
        }
    }

    /**
     * Checks left unapplied are dropped when the sheet is shown again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.restoreSelected()
    }

    /**
     * Clears the applied classes and notifies, as the chip's reset button asks.
     */
    fun resetFilter() {
        // Unlike the reset text button, which only calls resetSelected, this notifies the callback
        // at once with the list applySelected returns.
        viewModel.resetFilter()
        onFilterSelected?.invoke(viewModel.applySelected())
    }

    companion object {
        fun newInstance(
            onClassFilterActionSelected: (classesIds: List<String>) -> Unit,
            isCreate: Boolean,
        ): ActionParticipantsFilterByClassBottomSheet {
            return ActionParticipantsFilterByClassBottomSheet().apply {
                onFilterSelected = onClassFilterActionSelected
                this.isCreate = isCreate
            }
        }

        const val TAG = "ActionParticipantsFilterByClassBottomSheet"
    }
}
