/*
 * Shows the can't-log-in choices and turns the ViewModel's one-off events into navigation. Picking
 * a problem type replaces this fragment with the resend screen, and the two links open the help
 * center or a support email. The email given to getInstance travels through the arguments Bundle
 * into the ViewModel's constructor. init registers the observers on the view lifecycle before it
 * attaches the click listeners.
 */
package com.renvirix.presentation.screen.resendemailpassword.cantlogin

import android.graphics.Paint
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentCantLoginBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.IntentUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CantLoginFragment :
    BaseViewBindingFragment<CantLoginViewModel, FragmentCantLoginBinding>(R.layout.fragment_cant_login) {

    companion object {
        const val TAG = "CantLoginFragment"
        const val EMAIL = "EMAIL"

        fun getInstance(email: String?): CantLoginFragment {
            val args = bundleOf(EMAIL to email)
            return CantLoginFragment().apply { arguments = args }
        }
    }

    /**
     * Koin hands the EMAIL argument to CantLoginViewModel's constructor. It is null when
     * getInstance got null or when no arguments are set.
     */
    override val viewModel: CantLoginViewModel by viewModel {
        parametersOf(arguments?.getString(EMAIL))
    }
    override val viewBinding: FragmentCantLoginBinding by viewBinding()

    override fun init() {
        super.init()
        trackingClient.trackEvent(TrackingEvent.Screen.ForgotPassword)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        // Each event is a Pair of the current email and the chosen flow, and both are forwarded to
        // the resend screen.
        viewModel.showResendActionScreen.observe(viewLifecycleOwner, Observer { pair ->
            pair?.let {
                startResendFragment(pair.first, pair.second)
            }
        })

        viewModel.showHelpCenterActivity.observe(viewLifecycleOwner, Observer {
            it?.let {
                // it is the string resource id passed to onClickHelpCenterLink, here
                // R.string.help_center.
                startActivity(IntentUtils.getHelpCenter(context, it))
            }
        })

        viewModel.sendEmailToSupport.observe(viewLifecycleOwner, Observer {
            it?.let {
                sendEmailToSupport()
            }
        })
    }

    private fun initView() {
        viewBinding.apply {
            tbCantLogin.setNavigationOnClickListener {
                // The back arrow goes through the ViewModel's onBackPressed rather than closing
                // the screen here.
                viewModel.onBackPressed()
            }
            vgConfirmEmail.setOnClickListener {
                viewModel.onProblemTypeClicked(ResourcesForResendEmailPassword.EMAIL)
            }
            vgForgotPassword.setOnClickListener {
                viewModel.onProblemTypeClicked(ResourcesForResendEmailPassword.PASSWORD)
            }
            // OR-ing in the flag keeps any paint flags already set and adds an underline, so the
            // two texts look like links.
            tvHelpCenter.paintFlags = tvHelpCenter.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvEmail.paintFlags = tvEmail.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            tvHelpCenter.setOnSingleClickListener {
                viewModel.onClickHelpCenterLink(R.string.help_center)
            }

            tvEmail.setOnSingleClickListener {
                viewModel.onClickSupportCenterLink()
            }
        }
    }

    private fun sendEmailToSupport() {
        requireContext().startActivity(IntentUtils.getSupportEmail())
    }

    private fun startResendFragment(
        email: String?,
        type: ResourcesForResendEmailPassword
    ) {
        // Replacing rather than adding leaves one fragment in the container. The back-stack entry
        // lets back navigation restore this fragment, and the last two animations run on that pop.
        with(parentFragmentManager.beginTransaction()) {
            setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.left_to_right,
                R.anim.right_to_left
            )
            replace(
                R.id.fragmentContainer,
                ResendEmailPasswordFragment.getInstance(email, type),
                "ResendEmailPasswordFragment"
            )
            addToBackStack(CantLoginFragment.TAG)
            commit()
        }
    }
}
