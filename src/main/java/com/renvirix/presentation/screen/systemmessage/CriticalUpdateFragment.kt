/*
 * Shows a critical update screen whose only action sends the user to this app's store listing. A
 * tap on the download button goes to the view model, which emits a one-shot action. The fragment
 * observes that action and opens the store app by its market scheme, falling back to the web store
 * page.
 */
package com.renvirix.presentation.screen.systemmessage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentCriticalUpdateBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.utils.CommonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class CriticalUpdateFragment : BaseViewBindingFragment<CriticalUpdateViewModel, FragmentCriticalUpdateBinding>(
        R.layout.fragment_critical_update
) {

    override val viewModel by viewModel<CriticalUpdateViewModel>()

    override val viewBinding by viewBinding<FragmentCriticalUpdateBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()

        // The click does not open the store directly; it goes through the view model, so
        // navigation arrives as an observed action.
        viewBinding.btnDownloadApp.setOnSingleClickListener {
            viewModel.onDownloadButtonClicked()
        }

        initViewModel()
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register twice.
        viewModel.openPlayMarket.observe(viewLifecycleOwner) {
            openPlayMarket()
        }
    }

    /**
     * Open this application on Google Play Market
     */
    private fun openPlayMarket() {
        val packageName = CommonUtils.getPackageName(requireContext())
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=${packageName}"
            )))
        } catch (e: ActivityNotFoundException) {
            // Reached only when no installed app handles the market scheme; the same package id is
            // then opened as a web page, and any failure there is caught.
            try {
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                        "https://play.google.com/store/apps/details?id=${packageName}"
                                )
                        )
                )
            } catch (e: Exception) {

            }
        }
    }

    companion object {

        const val TAG = "CriticalUpdateFragment"

        /**
         * Create instance of [CriticalUpdateFragment]
         *
         * @return instance of [CriticalUpdateFragment]
         */
        fun newInstance(): CriticalUpdateFragment = CriticalUpdateFragment()

    }


}
