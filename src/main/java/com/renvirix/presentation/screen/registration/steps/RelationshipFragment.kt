/*
 * Registration step that asks how the user relates to a child and whether they confirm custody
 * rights, then passes both to the shared RegistrationViewModel. The check box starts from the view
 * model's relationshipConfirmed value. The radio group only unlocks the continue button. The radio
 * choice is turned into a Relationships value only when continue is clicked.
 */
package com.renvirix.presentation.screen.registration.steps

import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.renvirix.R
import com.renvirix.data.enums.Relationships
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Parent codes only: the parent's relationship to the child and whether the parent has custody
 * rights.
 */
class RelationshipFragment : BaseNewFragment<RegistrationViewModel>() {

    override val viewModel: RegistrationViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_reg_relationship

    override fun init() {
        super.init()
        val view = requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val rgRelationship = view.findViewById<RadioGroup>(R.id.rg_relationship)
        val cbApproveRights = view.findViewById<CheckBox>(R.id.cb_approve_rights)
        val btnContinue = view.findViewById<Button>(R.id.btn_continue)
        toolbar.setTitle(R.string.create_user_account)
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        cbApproveRights.isChecked = viewModel.relationshipConfirmed
        // Any change of choice enables continue, and nothing on this screen disables it again.
        rgRelationship.setOnCheckedChangeListener { _, _ -> btnContinue.isEnabled = true }
        btnContinue.setOnClickListener {
            // A checked id of -1 (nothing selected), or any id other than the father and other
            // buttons, falls to else and sends MOTHER.
            val relationship = when (rgRelationship.checkedRadioButtonId) {
                R.id.rb_father -> Relationships.FATHER
                R.id.rb_other -> Relationships.OTHER
                else -> Relationships.MOTHER
            }
            // The view model receives the relationship's query title resolved with the current
            // context, not the enum value itself.
            viewModel.onRelationshipEntered(relationship.getTitleForQuery(requireContext()), cbApproveRights.isChecked)
        }
    }

    companion object {
        fun newInstance(): Fragment = RelationshipFragment()
    }
}
