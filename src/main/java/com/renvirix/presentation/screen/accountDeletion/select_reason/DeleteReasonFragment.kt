/*
 * Runs the account-deletion screen where the user picks a reason, can type notes, and can tap a
 * contact link. Reason choices and notes go into a view model scoped to the host activity, so
 * other fragments in that activity see the same state. The view model drives the screen back
 * through a progress LiveData and two flows. One flow toggles the notes field and the Continue
 * button, and the other sets the spinner selection. init wires the views before the observers, so
 * the listeners exist when the flows first emit.
 */
package com.renvirix.presentation.screen.accountDeletion.select_reason

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentDeleteReasonBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.accountDeletion.DeleteAccountViewModel
import com.renvirix.presentation.screen.accountDeletion.confirm_deletion.ConfirmDeletionFragment
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.ui.adapters.SpinnerAdapterWithHint

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteReasonFragment :
    BaseViewBindingFragment<DeleteAccountViewModel, FragmentDeleteReasonBinding>(
        R.layout.fragment_delete_reason
    ) {

    /**
     * Scoped to the activity rather than this fragment, so the instance and its reason and notes
     * live on when this fragment is replaced by the confirmation step.
     */
    override val viewModel: DeleteAccountViewModel by viewModel(
        owner = { ViewModelOwner(requireActivity()) }
    )

    /**
     * BIND attaches to the view already inflated from the layout given to the base constructor
     * instead of inflating a new one.
     */
    override val viewBinding: FragmentDeleteReasonBinding by viewBinding(
        createMethod = CreateMethod.BIND
    )

    override fun init() {
        super.init()
        initViews()
        initViewModel()
    }

    private fun initViews() = with(viewBinding) {
        // Closing and cancelling both finish the whole host activity rather than popping this
        // fragment.
        ibClose.setOnClickListener {
            requireActivity().finish()
        }

        btnCancel.setOnClickListener {
            requireActivity().finish()
        }

        csReasonSelector.setHint(getString(R.string.select_a_reason))
        etReason.hint = getString(R.string.please_specify)

        tvDescription.movementMethod = LinkMovementMethod.getInstance()
        tvDescription.text = getClickableDescriptionText()

        val reasons: Array<String> = resources.getStringArray(R.array.delete_reasons)

        val adapter = SpinnerAdapterWithHint(
            context,
            R.layout.spinner_item_white,
            reasons
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        csReasonSelector.setAdapter(adapter, reasons)
        // The hint is the last entry of the reasons array, so that array must not be empty.
        csReasonSelector.setHint(reasons[reasons.size - 1])
        csReasonSelector.setOnItemClickListener { parent, view, position, id ->
            view.isSelected = true
            // Only the position is passed on; the view model decides which positions reveal the
            // notes field, through isSpecifyVisible.
            viewModel.onDeleteReasonSelected(position)
        }

        btnContinue.setOnClickListener {
            // Replace plus back stack lets Back return here, with the activity-scoped view model
            // still holding the choice.
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(R.id.fragmentContainer, ConfirmDeletionFragment.newInstance(),
                "ConfirmDeletionFragment")
            transaction.addToBackStack("ConfirmDeletionFragment")
            transaction.commit()
        }

        etReason.setTextChangedListener(object : CustomEditText.OnTextChanged {
            override fun onTextChanged(text: Editable?) {
                // A null Editable becomes an empty string, so deleteNotes is never null.
                viewModel.deleteNotes = text?.toString() ?: ""

                // Once the notes field is shown, Continue becomes enabled only after something is
                // typed.
                btnContinue.isEnabled = "$text".isNotEmpty()
            }
        })
    }

    private fun getClickableDescriptionText(): SpannableString {
        val description = getString(R.string.before_you_go_let_us_know)
        val clickableText = getString(R.string.contact_us)
        val descriptionText = "$description $clickableText."

        // The +1 skips the joining space. For example, a 20-character description and a
        // 10-character link give a span of 21 to 31, which leaves the trailing period unclickable.
        val clickableFrom: Int = description.length + 1
        val clickableTo: Int = clickableFrom + clickableText.length

        val descriptionSpannable = SpannableString(descriptionText)
        descriptionSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", getString(R.string.url_support), null)
                )
                // Without this catch, tapping the link on a device with no mail app would crash.
                try {
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device can handle a mailto link.
                }
            }
        },
            clickableFrom,
            clickableTo,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return descriptionSpannable
    }

    private fun initViewModel(): Job = with(viewBinding) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.showProgress.observe(viewLifecycleOwner) {
            flProgress.visibleOrGone(it)
        }

        viewModel.isSpecifyVisible
            .onEach {
                showOrHideReasonField(it)
                // Set after the field is shown or hidden and cleared, so this value stands.
                // Showing the notes field disables Continue until text is typed, and hiding it
                // enables Continue at once.
                btnContinue.isEnabled = !it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currentSelectionPosition
            .onEach {
                // Keeps the spinner in step with the position held by the view model.
                csReasonSelector.setSelection(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

     fun showOrHideReasonField(show: Boolean) = with(viewBinding) {
        etReason.visibleOrGone(show)
        // Clearing on every toggle drops any notes left over from an earlier reason.
        etReason.etText.text?.clear()
    }

    companion object {
        const val TAG = "DeleteReasonFragment"

        fun newInstance(): DeleteReasonFragment = DeleteReasonFragment()
    }
}
