/*
 * Runs a screen for picking classes from a searchable, paged list, with select-all and select-none
 * controls. User input from the toolbar, search field, buttons and list rows goes to the view
 * model. The view model's flows then drive which views are shown and what the toolbar title says.
 * The adapter field is shared between adapter setup and the list observer. The concrete view model
 * comes from subclasses.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentChooseSmartClassParticipantsBinding
import com.renvirix.presentation.base.adapter.BaseOnScrollListener
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.adapters.SmartClassChatParticipantAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class SmartClassChatParticipantsFragment<VM : SmartClassChatParticipantsViewModel> :
    BaseViewBindingFragment<VM, FragmentChooseSmartClassParticipantsBinding>(
        R.layout.fragment_choose_smart_class_participants
    ) {

    override val viewBinding: FragmentChooseSmartClassParticipantsBinding by viewBinding(
        CreateMethod.BIND
    )

    /**
     * Set in initAdapter. Observers reach it through ?., so any list submitted while it is null is
     * dropped.
     */
    var adapter: SmartClassChatParticipantAdapter? = null

    override fun init() {
        super.init()

        initToolbar()
        initViewModel()
        initAdapter()
        initViews()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            // View model state is reset before navigating back, so the next visit starts fresh.
            viewModel.resetState()
            hideKeyboard()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

    }

    private fun initViews() {
        viewBinding.run {
            csvSearch.setOnQueryChangeListener { value ->
                viewModel.updateSearch(value)
            }

            tvSelectAll.setOnClickListener {
                viewModel.selectAll()
            }

            tvSelectNone.setOnClickListener {
                viewModel.selectNone()
            }

            csvSearch.setHintText(getString(R.string.search_class_by_name))
            tvEmptyText.text = getString(R.string.choose_conversations_classes_empty_state)
        }
    }

    private fun initAdapter() {
        // Each row tap is forwarded to viewModel.selectClassName.
        adapter = SmartClassChatParticipantAdapter(viewModel::selectClassName)

        val layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recipientsList.layoutManager = layoutManager
        val paginationScrollListener = object : BaseOnScrollListener(layoutManager) {
            override fun loadMoreItems() {
                // Asks the view model for the next page whenever the base listener calls
                // loadMoreItems.
                viewModel.loadMoreFeedItems()
            }
        }

        viewBinding.recipientsList.itemAnimator = null
        // Existing listeners are cleared first, so running init again does not stack a second
        // pagination listener.
        viewBinding.recipientsList.clearOnScrollListeners()
        viewBinding.recipientsList.addOnScrollListener(paginationScrollListener)
        viewBinding.recipientsList.adapter = adapter
    }

    private fun initViewModel() {
        with(viewBinding) {
            FlowObserverImpl(viewLifecycleOwner, viewModel.classesNames) { classesNames ->
                if (classesNames.isEmpty()) {
                    tvEmptySearch.visible()
                    recipientsList.gone()
                } else {
                    tvEmptySearch.gone()
                    recipientsList.visible()
                    adapter?.submitList(classesNames)
                }
            }

            // Only true has an effect. False restores nothing, so the placeholder stays and the
            // search field stays hidden; the classesNames observer can bring the list back.
            viewModel.isEmptyList.onEach { isEmpty ->
                if (isEmpty) {
                    llPlaceholder.visible()
                    recipientsList.gone()
                    tvEmptySearch.gone()
                    csvSearch.gone()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            FlowObserverImpl(viewLifecycleOwner, viewModel.selectAllVisibility) { isVisible ->
                llSelectAll.visibleOrGone(isVisible)
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.selectedParticipantsCount) { count ->
                toolbar.title = if (count > 0) {
                    context?.getString(R.string.choose_conversations_classes_selected, count)
                } else {
                    context?.getString(R.string.add_conversations_classes_toolbar)
                }
            }
        }
    }
}
