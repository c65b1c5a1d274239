/*
 * Runs the recipient-choosing step of editing a usual message. Toolbar clicks either send the
 * message or move the parent flow to the note step. A parent user with quiet recipients must
 * confirm a dialog first. Both view models come from the parent fragment, so their state is shared
 * with it and with other children that resolve them there. Co-senders arrive as a fragment result,
 * and a view model event opens the colleagues step.
 */
package com.renvirix.presentation.screen.message.usual

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.renvirix.R
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditUsualMessageChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditUsualMessageViewModel>() {
    companion object {
        const val TAG = "EditUsualMessageChooseRecipientsFragment"
        fun newInstance(): Fragment = EditUsualMessageChooseRecipientsFragment()
    }

    /**
     * Resolved from the parent fragment, so it is shared with the parent and lasts as long as it
     * does; requireParentFragment throws if this fragment is not a child.
     */
    override val viewModel: EditUsualMessageViewModel by lazy { requireParentFragment().getViewModel<EditUsualMessageViewModel>() }
    internal val parentViewModel: CreateEditMessageViewModel by lazy { requireParentFragment().getViewModel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the parent fragment manager, so any fragment there that sets a result
        // under this key hands its colleague list to the view model.
        setFragmentResultListener("COLLEAGUES_LIST_BUNDLE") { _, bundle ->
            viewModel.setCoSenders(
                bundle.getStringArrayList("COLLEAGUES_LIST") as ArrayList<String>
            )
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        // Kept in this closure, so it restarts at zero each time initToolbar runs. With clicks at
        // 1000 and 1400 ms, the second is ignored because 1400 <= 1500.
        var clickTime = 0L
        viewBinding.toolbar.setOnMenuItemClickListener { menuItem ->
            // Ignore clicks that come within 500 ms of the previous one
            if (SystemClock.uptimeMillis() <= clickTime + 500)
                return@setOnMenuItemClickListener false
            else clickTime = SystemClock.uptimeMillis()
            // Only the send item outside edit mode sends. Any other item, and send during editing,
            // go to the note step.
            if (menuItem.itemId == R.id.action_send && viewModel.isEditMode.value != true) {
                // For a parent user with quiet recipients, the action runs only after the
                // muted-notifications dialog is confirmed; cancelling drops it.
                if (viewModel.isParent.value == true) {
                    if (viewModel.hasQuietRecipients()) {
                        showQuietInfoDialog { viewModel.onSendMessageClicked() }
                    } else {
                        viewModel.onSendMessageClicked()
                    }
                } else {
                    viewModel.onSendMessageClicked()
                }
                // Returns true here, but the other branch returns false even though it also acts.
                true
            } else {
                if (viewModel.isParent.value == true) {
                    if (viewModel.hasQuietRecipients()) {
                        showQuietInfoDialog { parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.NOTE) }
                    } else {
                        parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.NOTE)
                    }
                } else {
                    parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.NOTE)
                }
                false
            }
        }
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Any non-null value moves the parent flow to the colleagues step; null values are
        // ignored.
        viewModel.navigateToChooseColleagues.observe(viewLifecycleOwner) {
            if (it != null) {
                parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.COLLEAGUES)
            }
        }
    }

    internal fun showQuietInfoDialog(callback: () -> Unit) {
        DialogUtils.createAndShowDialog(
            requireActivity(),
            R.layout.dialog_alert_muted_push_notifications,
            R.string.ok,
            R.string.cancel,
            object : DialogUtils.YesNoListener {
                // Only the positive button runs the callback, and both buttons return false.
                override fun onPositiveButtonClick(): Boolean {
                    callback()
                    return false
                }

                override fun onNegativeButtonClick(): Boolean {
                    return false
                }
            }
        )
    }
}
