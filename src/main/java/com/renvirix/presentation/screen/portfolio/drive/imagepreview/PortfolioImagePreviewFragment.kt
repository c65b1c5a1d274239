/*
 * Shows one portfolio attachment and the actions on it, with the file taken from the view model
 * and the access type taken from the arguments. init fills the views, wires each button to a local
 * action or a view model call, and observes the view model's progress, approve and delete results.
 * An approve or delete result sets RESULT_OK on the host activity and finishes it. Before Android
 * Q, opening the file first asks for write storage permission, and the grant arrives in
 * onRequestPermissionsResult, which then opens the file.
 */
package com.renvirix.presentation.screen.portfolio.drive.imagepreview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentPortfolioImagePreviewBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.portfolio.PortfolioAttachmentFile
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.utils.FilesPicker
import com.renvirix.utils.IntentUtils
import com.renvirix.utils.NewFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Request code that ties the permission result to the open-file button; onRequestPermissionsResult
 * ignores every other code.
 */
private const val REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN = 2

/**
 * One portfolio file: the image itself, or its type icon (a video plays on tap). It can be opened
 * in another app, shared, saved, and with full access approved (in All Uploads) or deleted.
 */
class PortfolioImagePreviewFragment :
    BaseViewBindingFragment<PortfolioImagePreviewViewModel, FragmentPortfolioImagePreviewBinding>(R.layout.fragment_portfolio_image_preview) {

    /**
     * The file Parcelable set by newInstance goes to the view model, and init reads the file back
     * from viewModel.file.
     */
    override val viewModel: PortfolioImagePreviewViewModel by viewModel {
        parametersOf(arguments?.getParcelable<PortfolioAttachmentFile>(FILE_ARG))
    }

    override val viewBinding: FragmentPortfolioImagePreviewBinding by viewBinding(CreateMethod.BIND)

    /**
     * Lazy, so the argument is read on first use in init; a missing or null entry gives null,
     * which never equals FULL.
     */
    private val accessType by lazy { arguments?.getSerializable(ACCESS_TYPE_ARG) as PortfolioDriveItem.AccessType? }

    override fun init() {
        super.init()
        val file = viewModel.file
        // Guessed from the name alone, this type picks the icon and decides whether the play
        // button is shown; for example, a type starting with "video/" shows it.
        val contentType = NewFileUtils.guessContentTypeFromName(file.name)
        val isFullAccess = accessType == PortfolioDriveItem.AccessType.FULL
        with(viewBinding) {
            tvFileName.text = file.name
            // Images load from the local path through Glide, while other files show the icon for
            // their content type in a separate view.
            if (file.isImage) {
                Glide.with(this@PortfolioImagePreviewFragment).load(File(file.filePath)).into(ivImage)
            } else {
                ivType.setImageResource(FilesPicker.getFileIcon(contentType))
            }
            ivPlay.visibleOrGone(contentType.startsWith("video/"))
            ivPlay.setOnClickListener { startActivity(PlayerViewActivity.newIntent(requireContext(), file.filePath)) }
            btnApproveFile.visibleOrGone(isFullAccess && file.isInAllUploads)
            btnDeleteFile.visibleOrGone(isFullAccess)
            btnApproveFile.setOnClickListener { viewModel.onApproveFile() }
            btnDeleteFile.setOnClickListener { viewModel.onDeleteItem() }
            ibBack.setOnClickListener { requireActivity().finish() }
            // Share builds the same intent as Open but skips the permission check.
            ibShare.setOnClickListener { openFile() }
            btnOpenFile.setOnClickListener {
                // Below Q, without the write permission, the open waits for the permission result;
                // on Q and later, or with the permission granted, the file opens at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN)
                } else openFile()
            }
            ibDownload.setOnClickListener {
                // saveFile returns whether the copy succeeded, and that result picks which toast
                // text is shown.
                val saved = NewFileUtils.saveFile(requireContext(), file.filePath, file.name)
                Toast.makeText(requireContext(), if (saved) R.string.portfolio_file_saved else R.string.cant_find_file_to_download, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.llLoading.visibleOrGone(it) }
        // Approve and delete both end the screen the same way, so the caller only learns that
        // something changed.
        viewModel.onFileApproved.observe(viewLifecycleOwner) { finishWithChange() }
        viewModel.onFileDeleted.observe(viewLifecycleOwner) { finishWithChange() }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The open is retried only for this request code and only when no entry in the results is
        // a denial.
        if (requestCode == REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) openFile()
    }

    private fun openFile() {
        val intent = IntentUtils.getShareAppFileIntent(requireContext(), viewModel.file.filePath)
        // A null intent shows a toast instead of starting an activity.
        if (intent != null) startActivity(intent)
        else Toast.makeText(requireContext(), R.string.attachment_no_app_to_open_file, Toast.LENGTH_SHORT).show()
    }

    private fun finishWithChange() {
        // The result is set before finish, so the launching screen receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    companion object {
        const val TAG = "PortfolioImagePreviewFragment"
        private const val FILE_ARG = "FILE_ARG"
        private const val ACCESS_TYPE_ARG = "ACCESS_TYPE_ARG"

        fun newInstance(file: PortfolioAttachmentFile, accessType: PortfolioDriveItem.AccessType?) =
            PortfolioImagePreviewFragment().apply {
                // The access type is stored as a Serializable and may be null, and accessType
                // reads it back with getSerializable.
                arguments = bundleOf(FILE_ARG to file, ACCESS_TYPE_ARG to accessType)
            }
    }
}
