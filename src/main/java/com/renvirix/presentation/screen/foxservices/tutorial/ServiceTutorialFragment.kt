/*
 * Shows one tutorial page. getInstance stores the page position in the arguments, and once the
 * view exists the page reads it back and fills in the image, title and description from the
 * ServiceTutorialScreens entry with that ordinal.
 */
package com.renvirix.presentation.screen.foxservices.tutorial

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.databinding.FragmentServiceTutorialBinding
import com.renvirix.presentation.model.foxservices.ServiceTutorialScreens

class ServiceTutorialFragment : Fragment(R.layout.fragment_service_tutorial) {

    private val viewBinding: FragmentServiceTutorialBinding by viewBinding(CreateMethod.BIND)

    companion object {
        const val TAG = "ServiceTutorialFragment"
        private const val STEP_ARG = "currentScreen"

        // Builds the fragment through its arguments bundle rather than a constructor parameter, so
        // the position survives when the system recreates the fragment.
        fun getInstance(position: Int): ServiceTutorialFragment {
            val fragment = ServiceTutorialFragment()
            val bundle = Bundle()
            bundle.putInt(STEP_ARG, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val screen = arguments?.getInt(STEP_ARG)
        // Missing arguments fall back to page 0. A position at or beyond the number of
        // ServiceTutorialScreens entries throws an index exception, so the adapter's page count
        // must not exceed that number.
        val tutorialScreen = ServiceTutorialScreens.values()[screen ?: 0]
        with(viewBinding) {
            ivTutorial.setImageResource(tutorialScreen.imageRes)
            tvTutorialTitle.text = getString(tutorialScreen.titleRes)
            tvTutorialDescription.text = getString(
                tutorialScreen.descriptionRes
            )
        }
    }
}
