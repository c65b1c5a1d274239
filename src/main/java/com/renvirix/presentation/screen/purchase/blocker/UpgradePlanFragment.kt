package com.renvirix.presentation.screen.purchase.blocker

import android.widget.ImageView
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Slides up over a screen whose feature the class's plan doesn't include and asks to have the
 * plan upgraded by the school's administration; closing removes it from its fragment manager.
 */
class UpgradePlanFragment : BaseNewFragment<UpgradePlanViewModel>() {

    override val viewModel: UpgradePlanViewModel by viewModel()

    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView

    override fun getLayoutId(): Int = R.layout.fragment_upgrade_plan

    override fun init() {
        super.init()
        ivClose.setOnClickListener { viewModel.onCloseClicked() }
        viewModel.closePopUp.observe(viewLifecycleOwner) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    companion object {
        fun newInstance() = UpgradePlanFragment()
    }
}
