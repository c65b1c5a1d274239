/*
 * Holds the layout and flow shared by folder pickers. Init sets up the toolbar, the list, cancel,
 * move and the progress overlay. Subclasses supply the adapter and the back, move and open
 * actions, and call observeMove with their view model's streams, which must happen while the view
 * lifecycle exists. A failure shows its message in a banner, success sets RESULT_OK and closes the
 * activity, and returning to the start folder closes it without a result.
 */
package com.renvirix.presentation.screen.foxdrive.folder.moveto

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentMoveFileToFolderBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * The folder picker that the drive and the portfolio move a file with: the toolbar titled with the
 * file's name, the folder list, cancel and move, and the banner that tells why a move failed.
 */
abstract class MoveToFolderFragment<VM : BaseViewModel> :
    BaseViewBindingFragment<VM, FragmentMoveFileToFolderBinding>(R.layout.fragment_move_file_to_folder) {

    override val viewBinding: FragmentMoveFileToFolderBinding by viewBinding(CreateMethod.BIND)

    /**
     * Read in init, so a subclass must have it ready by then, for example as a property
     * initializer.
     */
    protected abstract val adapter: RecyclerView.Adapter<*>

    /**
     * The toolbar's navigation arrow calls this, so each subclass decides what going back means.
     */
    protected abstract fun onBackPressed()

    protected abstract fun moveToFolder()

    protected abstract fun openFolder(id: String?)

    override fun init() {
        super.init()
        with(viewBinding) {
            toolbar.title = arguments?.getString(FILE_NAME)
            toolbar.setNavigationIcon(R.drawable.ic_left)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            rvFolders.adapter = adapter
            // Cancel finishes without setting a result, so the caller gets the activity's default
            // result.
            btnCancel.setOnClickListener { requireActivity().finish() }
            btnItemMoveTo.setOnClickListener { moveToFolder() }
        }
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.flProgressLayout.visibleOrGone(it) }
    }

    /**
     * All four failures share one banner, so only the most recent message is visible.
     */
    protected fun observeMove(
        failureSameFolder: LiveData<Any>,
        failureSameFileName: LiveData<Any>,
        failureEditDestinationFolder: LiveData<Any>,
        failureAnotherErrors: LiveData<Any>,
        returnToStartFolderAction: LiveData<Any>,
        returnBackActionWithSuccess: LiveData<Any>
    ) {
        failureSameFolder.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_same_folder) }
        failureSameFileName.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_same_file_name) }
        failureEditDestinationFolder.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_no_edit_rights) }
        failureAnotherErrors.observe(viewLifecycleOwner) { showFailure(R.string.move_to_failure_other) }
        // Finishes without setting a result, unlike the success stream below.
        returnToStartFolderAction.observe(viewLifecycleOwner) { requireActivity().finish() }
        returnBackActionWithSuccess.observe(viewLifecycleOwner) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    protected fun onFolderClicked(id: String?) {
        // Hidden before opening another folder, so a message about the previous folder does not
        // stay on screen.
        viewBinding.itemBannerPurpleFailure.root.visibleOrGone(false)
        openFolder(id)
    }

    private fun showFailure(@StringRes messageId: Int) = with(viewBinding.itemBannerPurpleFailure) {
        tvBannersMoveToMessage.setText(messageId)
        root.visibleOrGone(true)
    }

    companion object {
        /**
         * Public so that subclasses can put the file name into their arguments under the key init
         * reads.
         */
        const val FILE_NAME = "FILE_NAME"
    }
}
