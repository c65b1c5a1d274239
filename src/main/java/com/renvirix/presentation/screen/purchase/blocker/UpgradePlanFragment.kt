/*
 * Binds the pop-up layout, sets its title text and sends both the close icon and the OK button to
 * the view model. When the view model emits closePopUp, the fragment removes itself through its
 * parent's fragment manager.
 */
package com.renvirix.presentation.screen.purchase.blocker

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.ActivityBlockerBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pop-up over a screen whose feature the class's plan lacks: only the administration can upgrade
 * it. Close and OK remove the pop-up.
 */
class UpgradePlanFragment :
    BaseViewBindingFragment<UpgradePlanViewModel, ActivityBlockerBinding>(R.layout.activity_blocker) {

    override val viewModel: UpgradePlanViewModel by viewModel()

    override val viewBinding: ActivityBlockerBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        with(viewBinding) {
            tvTitle1.setText(R.string.upgrade_plan_contact_admin)
            ivClose.setOnClickListener { viewModel.onCloseClicked() }
            btnOk.setOnClickListener { viewModel.onCloseClicked() }
        }
        // Observed with the view lifecycle, so the removal runs only while the view exists.
        viewModel.closePopUp.observe(viewLifecycleOwner) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        fun newInstance() = UpgradePlanFragment()
    }
}
