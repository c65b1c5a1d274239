/*
 * Hosts a consultation in a single fragment container. The extras built by newIntent are handed to
 * TabsFragment as its arguments, and TabsFragment builds the two-page pager with its tab titles.
 * The fragment is added only on first creation; after recreation the fragment manager restores it
 * with the same arguments.
 */
package com.renvirix.presentation.screen.consultation_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.renvirix.R
import com.renvirix.databinding.FragmentMessageDetailsBaseBinding
import com.renvirix.presentation.screen.consultation_details.appointments.ConsultationAppointmentsFragment
import com.renvirix.presentation.screen.consultation_details.details.ConsultationDetailsFragment
import com.renvirix.ui.activities.ToolbarActivity

/**
 * A consultation day: its appointments and its details in two tabs. The screens the tabs open
 * (availability editor, pupils, participants) replace the tabs in the same container.
 */
class ConsultationDetailsActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // Skipped on recreation so a second TabsFragment is not stacked on the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, TabsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    /** The tabs: appointments (0) and details (1). */
    class TabsFragment : Fragment(R.layout.fragment_message_details_base) {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A missing id becomes an empty string, and a missing flag reads as false.
            val consultationId = requireArguments().getString(CONSULTATION_ID_EXTRA).orEmpty()
            val isParent = requireArguments().getBoolean(IS_PARENT_EXTRA)
            // The toolbar belongs to the activity, and its navigation icon finishes the whole
            // activity, also when another screen has replaced the tabs.
            requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)
                .setNavigationOnClickListener { requireActivity().finish() }
            val binding = FragmentMessageDetailsBaseBinding.bind(view)
            // The adapter is bound to this fragment, so the page fragments live in its child
            // fragment manager.
            binding.vpMessageContent.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = 2

                override fun createFragment(position: Int): Fragment =
                    if (position == 0) ConsultationAppointmentsFragment.newInstance(consultationId, isParent)
                    else ConsultationDetailsFragment.newInstance(consultationId, isParent)
            }
            // Titles by position must follow the same order as createFragment: appointments first,
            // details second.
            TabLayoutMediator(binding.tabMessages, binding.vpMessageContent) { tab, position ->
                tab.text = getString(if (position == 0) R.string.appointments else R.string.details)
            }.attach()
        }
    }

    companion object {
        /**
         * Shared by newIntent and TabsFragment; being private, only newIntent builds intents with
         * these keys.
         */
        private const val CONSULTATION_ID_EXTRA = "CONSULTATION_ID_EXTRA"
        private const val IS_PARENT_EXTRA = "IS_PARENT_EXTRA"

        fun newIntent(context: Context, consultationId: String, isParent: Boolean): Intent =
            Intent(context, ConsultationDetailsActivity::class.java)
                .putExtras(bundleOf(CONSULTATION_ID_EXTRA to consultationId, IS_PARENT_EXTRA to isParent))
    }
}
