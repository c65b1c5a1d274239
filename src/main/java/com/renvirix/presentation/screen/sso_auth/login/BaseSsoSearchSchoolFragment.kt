/*
 * Runs the school search screen for SSO login: text typed in the search view goes to the view
 * model's changeSearchText, and the view model's schools and searchState flows drive the result
 * list and the status label. Tapping a result stores it with selectSchool, clears the query and
 * calls openSelectSchool, which subclasses implement along with initOnBackPressed. The keyboard is
 * shown and focused on every resume and hidden on every pause.
 */
package com.renvirix.presentation.screen.sso_auth.login

import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.showSoftKeyboard
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentSsoSearchSchoolBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.adapters.SsoSchoolsAdapter

abstract class BaseSsoSearchSchoolFragment<VM : BaseSsoSearchSchoolViewModel> :
    BaseViewBindingFragment<VM, FragmentSsoSearchSchoolBinding>(R.layout.fragment_sso_search_school) {

    override val viewBinding: FragmentSsoSearchSchoolBinding by viewBinding(CreateMethod.BIND)
    private var adapter: SsoSchoolsAdapter? = null

    /**
     * The adapter must exist before initViewModel starts observing, because the schools observer
     * uses adapter?.submitList and would silently drop lists while the adapter is still null.
     */
    override fun init() {
        super.init()
        initViews()
        initAdapter()
        initViewModel()
        initOnBackPressed()
    }

    protected abstract fun initOnBackPressed()

    override fun onResume() {
        super.onResume()

        // Focus and keyboard are requested on each resume, not only on creation, so returning to
        // this screen lets the user type at once; onPause undoes it.
        viewBinding.csvSearch.searchEditText.apply {
            requestFocus()
            requireContext().showSoftKeyboard(this)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun initViews() {
        viewBinding.ibBack.setOnClickListener {
            openSelectSchool()
        }

        // The clear button is looked up from the root view by id rather than through a binding
        // field.
        viewBinding.root.findViewById<ImageButton>(R.id.ib_clear).setOnSingleClickListener {
            viewBinding.csvSearch.searchEditText.text.clear()
        }

        viewBinding.csvSearch.setOnQueryChangeListener { query ->
            viewModel.changeSearchText(query)
        }
    }

    private fun initAdapter() {
        viewBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, lists that change on every keystroke are swapped without change
        // animations.
        viewBinding.rvSearchResult.itemAnimator = null
        // The school is stored in the view model before navigating, so the select screen's
        // selectedSchool observer already sees it; the query is cleared so the field starts empty
        // next time.
        adapter = SsoSchoolsAdapter {
            viewModel.selectSchool(it)
            viewBinding.csvSearch.searchEditText.text.clear()
            openSelectSchool()
        }
        viewBinding.rvSearchResult.adapter = adapter
    }

    private fun initViewModel() {
        FlowObserverImpl(viewLifecycleOwner, viewModel.schools) {
            adapter?.submitList(it)
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.searchState) {
            // Each of the three states is handled: NONE hides the label, while MIN_PARAM and EMPTY
            // show it with their own message.
            when (it) {
                BaseSsoSearchSchoolViewModel.SearchState.NONE -> {
                    viewBinding.tvSearchState.gone()
                }

                BaseSsoSearchSchoolViewModel.SearchState.MIN_PARAM -> {
                    viewBinding.tvSearchState.visible()
                    viewBinding.tvSearchState.text =
                        getString(R.string.sso_search_min_params)
                }

                BaseSsoSearchSchoolViewModel.SearchState.EMPTY -> {
                    viewBinding.tvSearchState.visible()
                    viewBinding.tvSearchState.text =
                        getString(R.string.sso_search_no_results)
                }
            }
        }
    }

    protected abstract fun openSelectSchool()
}
