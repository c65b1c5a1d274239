/*
 * Lets the user pick pupils for a checklist and returns the chosen IDs to the hosting activity as
 * its result. The IDs passed in via newInstance are fed to loadPupils, and the fragment then
 * observes the view model's LiveData. Row taps, the select-all label, save and close are all
 * forwarded to the view model. Its outputs update the list, the toolbar title and the select-all
 * text, and finish the activity. The one key, "EXTRA_SELECTED_PUPILS", is used for both the
 * incoming arguments and the outgoing result extra.
 */
package com.renvirix.presentation.screen.pupilschecklists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentChoosePupilsBinding
import com.renvirix.presentation.adapter.pupils.ChoosePupilsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckListChoosePupilsFragment :
    BaseViewBindingFragment<PupilsCheckListsViewModel, FragmentChoosePupilsBinding>(R.layout.fragment_choose_pupils) {

    companion object {
        const val TAG = "CheckListChoosePupilsFragment"

        /**
         * A null list is stored as-is, so initViewModel later passes null to loadPupils.
         */
        fun newInstance(selectedPupilIds: java.util.ArrayList<String>?): Fragment {
            return CheckListChoosePupilsFragment().apply {
                arguments =
                    Bundle().apply { putStringArrayList("EXTRA_SELECTED_PUPILS", selectedPupilIds) }
            }
        }
    }

    override val viewModel: PupilsCheckListsViewModel by viewModel()
    override val viewBinding: FragmentChoosePupilsBinding by viewBinding(CreateMethod.BIND)
    /**
     * Assigned in initAdapter; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ChoosePupilsAdapter

    /**
     * initAdapter must run before initViewModel, because the pupils observer calls
     * adapter.submitList and would otherwise hit the uninitialized lateinit.
     */
    override fun init() {
        super.init()
        initViews()
        initToolbar()
        initAdapter()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        tvSelectAll.setOnClickListener { viewModel.onAllPupilsClicked() }
    }

    private fun initAdapter() {
        // Each row selection is handed straight to the view model, which owns the selection state.
        adapter = ChoosePupilsAdapter(viewModel::onPupilSelected)
        viewBinding.rvParticipants.adapter = adapter
        viewBinding.rvParticipants.layoutManager =
            LinearLayoutManager(requireContext())
        viewBinding.rvParticipants.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL
            )
        )
    }

    private fun initToolbar() {
        viewBinding.toolbar.apply {
            inflateMenu(R.menu.menu_checklist_edit)
            setOnMenuItemClickListener {
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.action_save -> {
                        viewModel.onSavePupilsClicked()
                        true
                    }

                    else -> false
                }
            }
            setNavigationIcon(R.drawable.ic_action_navigation_close)
            setNavigationOnClickListener { viewModel.onBackPressed() }
            // A placeholder title; the organizationEmployeesType observer replaces it once a value
            // arrives.
            setTitle(getString(R.string.select_pupils))
        }
    }

    private fun initViewModel() = with(viewModel) {
        loadPupils(arguments?.getStringArrayList("EXTRA_SELECTED_PUPILS"))

        // Null emissions are skipped, so the list keeps its previous contents.
        pupils.observe(viewLifecycleOwner) { list ->
            if (null != list) {
                adapter.submitList(list)
            }
        }
        organizationEmployeesType.observe(viewLifecycleOwner) {
            if (it != null) {
                viewBinding.toolbar.title = StringsHelper.getString(
                    requireContext(),
                    R.string.checklist_choose_students_title,
                    it,
                    null
                )
            }
        }
        pop.observe(viewLifecycleOwner) {
            if (null != it) {
                // The activity finishes without a data Intent, so the caller receives only the
                // cancel code.
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
            }
        }

        savePupils.observe(viewLifecycleOwner) {
            if (null != it) {
                val i = Intent()
                // putStringArrayListExtra requires an ArrayList, so the emitted collection is
                // copied into one.
                i.putStringArrayListExtra("EXTRA_SELECTED_PUPILS", ArrayList(it))
                requireActivity().setResult(Activity.RESULT_OK, i)
                requireActivity().finish()
            }
        }

        isAllChecked.observe(viewLifecycleOwner) {
            if (null != it) {
                // When not every pupil is checked, the label offers "select all"; when all are
                // checked, it offers "deselect all".
                val selectAllText = if (!it) {
                    getString(R.string.select_all_recipients)
                } else {
                    getString(R.string.deselect_all_recipients)
                }
                viewBinding.tvSelectAll.text = selectAllText
            }
        }
    }
}
