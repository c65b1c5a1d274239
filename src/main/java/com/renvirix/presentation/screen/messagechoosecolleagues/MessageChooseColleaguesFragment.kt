/*
 * Shows a checkable list of recipients so the user can choose colleagues to share a message with,
 * then hands the chosen ids back to the opening screen. The message id and any pre-checked ids
 * come in through the arguments built by newInstance and are passed to the view model. Row check
 * changes go to the view model, and its LiveData drive the list, the select/deselect label, the
 * empty placeholder, the refresh spinner and back navigation. Because initViewModel runs before
 * initAdapter, observers reach the adapter through a null-safe call.
 */
package com.renvirix.presentation.screen.messagechoosecolleagues

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.TeacherRecipient
import com.renvirix.databinding.FragmentChooseColleaguesBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.adapters.CoSendersAdapter
import com.renvirix.ui.adapters.listeners.OnCoSendersCheckChangeListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MessageChooseColleaguesFragment : BaseViewBindingFragment<MessageChooseColleaguesViewModel, FragmentChooseColleaguesBinding>(R.layout.fragment_choose_colleagues),
    OnCoSendersCheckChangeListener {
    /**
     * Either value is null when absent from the arguments. For example, newInstance with a null
     * list leaves COLLEAGUES_LIST out, so the second parameter is null.
     */
    override val viewModel by viewModel<MessageChooseColleaguesViewModel> {
        parametersOf(
            arguments?.getString(MSG_ID),
            arguments?.getStringArrayList(COLLEAGUES_LIST)
        )
    }
    override val viewBinding by viewBinding<FragmentChooseColleaguesBinding>(CreateMethod.BIND)

    /**
     * Null until initAdapter runs, so every use of it goes through a safe call.
     */
    var adapter: CoSendersAdapter? = null

    override fun init() {
        super.init()
        initViews()
        initViewModel()
        initAdapter()
    }

    fun initViews() {
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        with(viewBinding) {
            topAppBar.title = getString(R.string.choose_colleagues)
            tvHint.text = getString(R.string.share_msg_with_colleagues)
            tvEmptyText.text = getString(R.string.no_colleagues_in_class)

            topAppBar.setNavigationOnClickListener {
                viewModel.navigateBackEvent()
            }

            // After the view model toggles every row, the whole adapter is redrawn here instead of
            // waiting for a new list to be diffed.
            filterAll.setOnClickListener {
                viewModel.filterAll()
                adapter?.notifyDataSetChanged()
            }
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.onRefresh()
            }
            btnSave.setOnClickListener {
                val bundle = Bundle()
                // putStringArrayList needs an ArrayList, so the checked ids are copied into one.
                // Without a loaded list the ids the screen was opened with go back unchanged.
                bundle.putStringArrayList(
                    COLLEAGUES_LIST,
                    ArrayList(viewModel.getCheckedColleagues() ?: viewModel.checkedColleaguesIds.orEmpty())
                )
                // The caller reads the ids under COLLEAGUES_LIST from a result with this key. The
                // result is set before navigating back so it is in place when the previous screen
                // resumes.
                setFragmentResult(COLLEAGUES_LIST_BUNDLE, bundle)
                viewModel.navigateBackEvent()
            }
        }
    }

    fun initAdapter(){
        adapter = CoSendersAdapter(this)
        viewBinding.recipientsList.layoutManager = LinearLayoutManager(context)
        viewBinding.recipientsList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // Removing the animator means rows rebind on check changes without change animations.
        viewBinding.recipientsList.itemAnimator = null
        viewBinding.recipientsList.adapter = adapter
    }

    fun initViewModel() {
        viewModel.colleaguesListItems.observe(viewLifecycleOwner) {
            if (it != null) adapter?.submitList(it)
        }
        viewModel.filterState.observe(viewLifecycleOwner) {
            // The label offers the opposite action: SELECT shows "deselect all", and any other
            // state shows "select all". A null value leaves the text unchanged.
            if (it != null) viewBinding.filterAll.text = if (it == MessageChooseColleaguesViewModel.FilterState.SELECT) getString(R.string.deselect_all_recipients) else getString(R.string.select_all_recipients)
        }
        // True shows only the placeholder. False hides the placeholder and shows the list, the
        // filter and the save button.
        viewModel.emptyState.observe(viewLifecycleOwner) {
            viewBinding.llPlaceholder.visibleOrGone(it)
            viewBinding.filterAll.visibleOrGone(!it)
            viewBinding.btnSave.visibleOrGone(!it)
            viewBinding.recipientsList.visibleOrGone(!it)
        }
        viewModel.showProgress.observe(viewLifecycleOwner) {
            viewBinding.swipeRefreshLayout.isRefreshing = it
        }
        viewModel.navigateBack.observe(viewLifecycleOwner) {
            // Any non-null value triggers a back press, whether it comes from the toolbar or from
            // save.
            if (it != null) activity?.onBackPressed()
        }
    }

    override fun onCheckChanged(item: TeacherRecipient?, isSelected: Boolean) {

        // A null item is dropped here and never reaches the view model.
        viewModel.onCheckChange(item ?: return, isSelected)

    }

    companion object {

        const val TAG = "MessageChooseColleaguesFragment"
        const val MSG_ID = "MSG_ID"
        const val COLLEAGUES_LIST = "COLLEAGUES_LIST"
        const val COLLEAGUES_LIST_BUNDLE = "COLLEAGUES_LIST_BUNDLE"

        /**
         * MSG_ID is always stored, even as null. COLLEAGUES_LIST is stored only for a non-null
         * list, copied into an ArrayList as the Bundle requires.
         */
        fun newInstance(messageId: String?, selectedColleagues: List<String>?) = MessageChooseColleaguesFragment().also {

            val args = Bundle()
            args.putString(MSG_ID, messageId)
            selectedColleagues?.let { list -> args.putStringArrayList(COLLEAGUES_LIST, ArrayList(list))}
            it.arguments = args
        }
    }
}
