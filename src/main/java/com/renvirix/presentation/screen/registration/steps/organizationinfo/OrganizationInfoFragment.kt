/*
 * Shows one registration step that displays the organization's details and a checkbox the user
 * must tick before continuing. It works with two Koin shared view models. The parent
 * RegistrationViewModel supplies the organization details and the toolbar title mode, and it
 * handles back and continue. The step's own view model holds the acceptance flag. Ticking the
 * checkbox sends the new value to that view model, and its LiveData then sets the checkbox, the
 * continue button's enabled state and the text style. init registers all observers against
 * viewLifecycleOwner, so they are removed when the view is destroyed.
 */
package com.renvirix.presentation.screen.registration.steps.organizationinfo

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.renvirix.R
import com.renvirix.common.extension.setTextStyle
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrganizationInfoFragment : BaseNewFragment<OrganizationInfoViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: androidx.appcompat.widget.Toolbar
    @BindView(R.id.tv_name)
    lateinit var tvName: TextView
    @BindView(R.id.tv_address)
    lateinit var tvAddress: TextView
    @BindView(R.id.tv_postcode_city)
    lateinit var tvPostCodeCity: TextView
    @BindView(R.id.tv_country)
    lateinit var tvCountry: TextView
    @BindView(R.id.cb_accept_info)
    lateinit var cbAcceptInfo: CheckBox
    @BindView(R.id.btn_continue)
    lateinit var btnContinue: Button

    /**
     * Obtained through sharedViewModel, so it is scoped to the activity and the acceptance state
     * outlives this fragment instance.
     */
    override val viewModel: OrganizationInfoViewModel by sharedViewModel()

    private val parentViewModel: RegistrationViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_reg_organization_info

    override fun init() {
        // Sets the default title first, and the isAddCode observer may later replace it.
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        toolbar.setTitle(R.string.create_user_account)
        toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
    }

    private fun initViewModel() {
        // Null values are ignored. True switches the title to the invitation-code text.
        parentViewModel.isAddCode().observe(viewLifecycleOwner, Observer {
            it?.let { isAddCode ->
                val titleResId = if (isAddCode) R.string.add_invitation_code else R.string.create_user_account
                toolbar.setTitle(titleResId)
            }
        })
        this.viewModel.isInfoAccepted().observe(viewLifecycleOwner, Observer {
            it?.let { isAccepted ->
                cbAcceptInfo.isChecked = isAccepted
                // Starts false from the view model's initial value, so continue stays disabled
                // until the box is ticked.
                btnContinue.isEnabled= isAccepted
                cbAcceptInfo.setTextStyle(cbAcceptInfo.isChecked)
            }
        })
        parentViewModel.getOrganizationInfo().observe(viewLifecycleOwner, Observer {
            it?.let {
                tvName.text = it.name
                tvAddress.text = it.address
                // Joins the two fields with a space: postCode "12345" and city "Oslo" give "12345
                // Oslo".
                tvPostCodeCity.text = "${it.postCode} ${it.city}"
                tvCountry.text = it.country
            }
        })
    }

    @OnCheckedChanged(R.id.cb_accept_info)
    fun onAcceptInfoCheckChanged(isChecked : Boolean) {
        viewModel.onAcceptInfoCheckChanged(isChecked)
    }

    @OnClick(R.id.btn_continue)
    fun onContinueClicked() {
        // The parent view model decides what happens after this step.
        parentViewModel.onOrganizationInfoContinueClicked()
    }

    companion object{
        fun newInstance(): Fragment {
            return OrganizationInfoFragment()
        }
    }
}
