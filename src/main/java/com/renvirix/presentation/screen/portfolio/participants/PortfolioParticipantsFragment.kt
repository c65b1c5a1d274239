/*
 * Shows the participants of one folder in a list. newInstance stores the folder id in the
 * arguments bundle, and Koin passes it to the view model as a constructor parameter. init wires
 * the close button, creates the adapter and only then subscribes to the view model. Its three
 * LiveData streams drive a fading progress overlay, the list contents and a no-connection dialog
 * that leaves the screen.
 */
package com.renvirix.presentation.screen.portfolio.participants

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentPortfolioParticipantsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.ui.adapters.ParticipantsAdapter
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PortfolioParticipantsFragment :
    BaseViewBindingFragment<PortfolioParticipantsViewModel, FragmentPortfolioParticipantsBinding>(R.layout.fragment_portfolio_participants) {

    companion object {
        const val TAG = "PortfolioParticipantsFragment"
        private const val CURRENT_FOLDER_ID = "CURRENT_FOLDER_ID"

        fun newInstance(currentFolderId: String): PortfolioParticipantsFragment {
            val fragment = PortfolioParticipantsFragment()
            val args = Bundle()
            args.putString(CURRENT_FOLDER_ID, currentFolderId)
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel by viewModel<PortfolioParticipantsViewModel> {
        // Reads the id stored by newInstance; a fragment created any other way passes null here.
        parametersOf(this.arguments?.getString(CURRENT_FOLDER_ID))
    }

    override val viewBinding by viewBinding<FragmentPortfolioParticipantsBinding>(CreateMethod.BIND)

    lateinit var adapter: ParticipantsAdapter

    override fun init() {
        super.init()
        initViews()
        // The adapter must exist before initViewModel, because the participants observer calls
        // setResources on this lateinit field, which throws if it is still unset.
        initAdapter()
        initViewModel()
    }

    private fun initViews() {
        viewBinding.ibClose.setOnClickListener {
            // Closing goes through the activity's back handling, the same path the dialog below
            // uses.
            requireActivity().onBackPressed()
        }
    }

    private fun initAdapter() = with(viewBinding) {
        adapter = ParticipantsAdapter()
        rvParticipants.adapter = adapter
        rvParticipants.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initViewModel() {
        viewModel.showProgress.observe(this, Observer {
            // Starting a delayed transition just before the visibility change makes only
            // flProgress fade in or out instead of switching at once.
            TransitionManager.beginDelayedTransition(
                viewBinding.root as ViewGroup,
                Fade().addTarget(viewBinding.flProgress)
            )

            viewBinding.flProgress.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel.currentParticipants.observe(this, Observer { participantList ->
            adapter.setResources(participantList)
        })

        viewModel.showNoInternetConnectionAction.observe(this, Observer {
            DialogUtils.createAndShowDialog(
                requireContext(),
                getString(R.string.internet_connection_dialog),
                getString(R.string.internet_connection_dialog_title),
                {
                    // Confirming the dialog leaves the screen. activity is null-checked because
                    // the fragment may be detached by the time the button is pressed.
                    activity?.onBackPressed()
                },
                false
            )
        })
    }
}
