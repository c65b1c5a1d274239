/*
 * Provides a base screen for choosing message recipients, bound to a view model of type T that
 * each subclass supplies. init runs listener setup, toolbar, adapter and then observers in that
 * order, so the adapter and the toolbar menu exist before any observer touches them. User taps go
 * to view model callbacks. The view model's LiveData values then drive the toolbar title, the send
 * item's state, the checkboxes, the list contents and the empty-state texts. When the hint signal
 * arrives while the settings block is visible, a layout listener opens the private mode hint after
 * the checkbox is measured.
 */
package com.renvirix.presentation.screen.message

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.helpers.DrawableHelper
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentEditMessageChooseRecipientsBinding
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment

abstract class EditMessageChooseRecipientsFragment<T : EditMessageViewModel> :
    BaseViewBindingFragment<T, FragmentEditMessageChooseRecipientsBinding>(
        R.layout.fragment_edit_message_choose_recipients
    ) {

    companion object {
        const val COLLEAGUES_LIST = "COLLEAGUES_LIST"
        const val COLLEAGUES_LIST_BUNDLE = "COLLEAGUES_LIST_BUNDLE"
    }

    /**
     * Subclasses supply the concrete view model, and every listener and observer below reads it.
     */
    abstract override val viewModel: T

    override val viewBinding: FragmentEditMessageChooseRecipientsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Assigned in initAdapter and used by the participants observer, so initAdapter must run
     * before initViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ChooseParticipantsAdapter

    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    protected open fun initViews() {
        viewBinding.apply {
            swRefresh.setOnRefreshListener { viewModel.onRefresh() }
            tvHint.text = getText(R.string.informed_about_absence)
            // A click listener rather than a check listener is used, so a tap is reported to the
            // view model as a colleague-choosing action.
            cbPrivateMode.setOnClickListener {
                viewModel.onChooseColleaguesClick()
            }
            cbAnswers.setOnCheckedChangeListener { isChecked ->
                viewModel.onAnswersCheckChanged(isChecked)
            }
            cbSignature.setOnCheckedChangeListener { isChecked ->
                viewModel.onSignatureCheckChanged(isChecked)
            }
            tvSelectAll.setOnClickListener {
                viewModel.onSelectAllClicked()
            }
        }
    }

    protected open fun initToolbar() {
        // isEditMode is read once here; null counts as false. After this, the send item's enabled
        // state follows isSelectedParticipantsValid, and its title is not changed again.
        val result = viewModel.isEditMode.value ?: false

        viewBinding.toolbar.apply {
            // The menu is inflated here so that action_send exists for these lookups and for the
            // validity observer.
            inflateMenu(R.menu.menu_choose_recepients_new)
            if (result) {
                menu.findItem(R.id.action_send)?.isEnabled = true
                menu.findItem(R.id.action_send)?.title = getString(R.string.save)
            } else {
                menu.findItem(R.id.action_send)?.isEnabled = false
            }
            setNavigationOnClickListener { viewModel.onBackPressed() }
        }

    }

    protected open fun initAdapter() {
        // Each selection change in the list is passed straight to the view model, which owns the
        // selection state.
        adapter = ChooseParticipantsAdapter(true) { item ->
            viewModel.onParticipantSelectionChanged(item)
        }
        viewBinding.rvParticipants.adapter = adapter
        viewBinding.rvParticipants.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvParticipants.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            )
        )
    }

    protected open fun initViewModel() {
        viewModel.apply {
            // true sets the edit title and disables the private mode checkbox; false sets the
            // choose title and passes false to setDisabled.
            isEditMode.observe(viewLifecycleOwner) { isEdit ->
                isEdit?.let {
                    viewBinding.toolbar.setTitle(if (isEdit) R.string.edit_recipients else R.string.btn_choose_recipients)
                    viewBinding.cbPrivateMode.setDisabled(isEdit)
                }
            }
            coSendersCount.observe(viewLifecycleOwner) {
                it?.let { viewBinding.cbPrivateMode.setCount(it) }
            }
            // The hint is set up only if flMessageSettings is VISIBLE at that moment. Each such
            // emission adds its own one-shot layout listener.
            getShowHintNeeded().observe(viewLifecycleOwner) {
                it?.let {
                    if (viewBinding.flMessageSettings.visibility == View.VISIBLE) {
                        viewBinding.cbPrivateMode.viewTreeObserver.addOnGlobalLayoutListener(
                            PrivateModeHintLayoutListener(
                                this@EditMessageChooseRecipientsFragment
                            )
                        )
                    }
                }
            }
            showProgress.observe(viewLifecycleOwner) {
                it?.let {
                    viewBinding.swRefresh.isRefreshing = it
                }
            }
            showPlaceholder.observe(viewLifecycleOwner) {
                it?.let {
                    viewBinding.llPlaceholder.isVisible = it
                    viewBinding.divider.isVisible = !it
                }
            }
            isAnswersEnabled().observe(viewLifecycleOwner) {
                it?.let { viewBinding.cbAnswers.setChecked(it) }
            }
            isSignatureRequired().observe(viewLifecycleOwner) {
                it?.let { viewBinding.cbSignature.setChecked(it) }
            }
            getParticipants().observe(viewLifecycleOwner) {
                it?.let {
                    // An empty list hides select all and the payment amount, but a later non-empty
                    // list does not show them again.
                    if (it.isEmpty()) {
                        viewBinding.tvSelectAll.gone()
                        viewBinding.tvPaymentAmount.gone()
                    }
                    adapter.submitList(it)
                }
            }
            isSelectedParticipantsValid().observe(viewLifecycleOwner) {
                it?.let {
                    // findItem may return null, and the safe call then skips the update.
                    viewBinding.toolbar.menu.findItem(R.id.action_send)?.isEnabled = it
                }
            }
            isParent.observe(viewLifecycleOwner) {
                it?.let {
                    // For a parent, select all and the settings card are hidden for good, the
                    // second empty text is hidden, and the flag picks the empty-state drawable.
                    if (it) {
                        viewBinding.tvSelectAll.gone()
                        viewBinding.cvMessageSettings.gone()
                    }
                    viewBinding.tvEmptyText2.visibleOrGone(!it)
                    viewBinding.ivEmptyState.setImageDrawable(
                        DrawableHelper.getEmptyStateDrawable(requireContext(), it)
                    )
                }
            }
            employeesTypeIsParent.observe(viewLifecycleOwner) {
                it?.let {
                    // second chooses the string, for example Pair(x, true) gives
                    // no_teachers_in_class; first is the format argument for both texts.
                    viewBinding.tvEmptyText1.text = StringsHelper.getString(
                        context,
                        if (it.second) R.string.no_teachers_in_class else R.string.there_are_no_students,
                        it.first,
                        null
                    )
                    viewBinding.tvEmptyText2.text = StringsHelper.getString(
                        context,
                        R.string.use_your_browser_add_students,
                        it.first,
                        null
                    )
                }
            }
            isAllChecked.observe(viewLifecycleOwner) {
                it?.let {
                    // Only first is read: false shows select_all_recipients and true shows
                    // deselect_all_recipients.
                    viewBinding.tvSelectAll.text =
                        if (it.first.not()) getString(R.string.select_all_recipients) else getString(
                            R.string.deselect_all_recipients
                        )
                }
            }
            isNeedShowButtonSelectDeselectAll.observe(viewLifecycleOwner) {
                // False hides Select all; true leaves its visibility unchanged.
                if (!it) viewBinding.tvSelectAll.gone()
            }
        }
    }

}
