/*
 * Shows the attachments of one school info item in a pull-to-refresh list and turns the view
 * model's events into UI actions. newInstance stores four strings in the arguments: three go to
 * the view model and one becomes the title. Adapter clicks are passed to the view model. The view
 * model then emits list updates, a progress flag, permission requests and downloaded-file events.
 * A downloaded file is either copied to a temp folder and opened in the attachment viewer, or
 * saved to storage with a toast reporting the result.
 */
package com.renvirix.presentation.screen.schoolinfo.attachments

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.SchoolInfoAttachment
import com.renvirix.databinding.FragmentSchoolInfoItemAttachmentsBinding
import com.renvirix.presentation.adapter.schoolinfo.attachments.SchoolInfoItemAttachmentsAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PortfolioPupilFolderViewModel
import com.renvirix.ui.activities.AttachmentActivity_
import com.renvirix.utils.FileUtils
import com.renvirix.utils.NewFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SchoolInfoItemAttachmentsFragment :
    BaseViewBindingFragment<SchoolInfoAttachmentsViewModel, FragmentSchoolInfoItemAttachmentsBinding>(
        R.layout.fragment_school_info_item_attachments
    ),
    SchoolInfoAttachmentOnClickListener {

    /**
     * Koin passes these values by position, so their order must match the view model's
     * constructor. A missing argument arrives as null.
     */
    override val viewModel: SchoolInfoAttachmentsViewModel by viewModel {
        parametersOf(
            arguments?.getString(EXTRA_SCHOOL_ID),
            arguments?.getString(EXTRA_SCHOOL_INFO_ID),
            arguments?.getString(EXTRA_ATTACHMENTS)
        )
    }
    /**
     * CreateMethod.BIND binds the view already inflated from the layout id given to the base class
     * instead of inflating a new one.
     */
    override val viewBinding: FragmentSchoolInfoItemAttachmentsBinding by viewBinding(CreateMethod.BIND)
    /**
     * Assigned only in initAdapter and read by the list observer, so it must be set before the
     * first list emission is delivered.
     */
    private lateinit var adapter: SchoolInfoItemAttachmentsAdapter

    override fun init() {
        super.init()
        initViews()
        initViewModel()
        initAdapter()
        initOnBackPressed()
    }

    fun initViews() {
        viewBinding.ibClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        viewBinding.srlRefreshItems.setOnRefreshListener {
            viewModel.onRefresh()
        }

        // The title is read straight from the arguments; a missing value leaves the text empty.
        viewBinding.tvTitle.text = arguments?.getString(EXTRA_NEWS_TITLE)
    }

    fun initViewModel() {
        viewModel.attachmentsList.observe(viewLifecycleOwner) {
            it?.let {
                adapter.submitList(it)
            }
            // The refresh spinner stops whenever an emission arrives, including a null one.
            viewBinding.srlRefreshItems.isRefreshing = false
        }

        viewModel.requestPermissionsAction.observe(
            viewLifecycleOwner
        ) {
            it?.let {
                // The request code comes from the emitted value; onRequestPermissionsResult only
                // continues the download when it equals REQUEST_STORAGE_FOR_DOWNLOAD.
                requestPermissions(
                    SchoolInfoAttachmentsViewModel.REQUIRED_PERMISSIONS,
                    it
                )
            }
        }

        viewModel.showProgress.observe(viewLifecycleOwner) {
            it?.let { isShowing ->
                viewBinding.flProgress.visibleOrGone(isShowing)
            }
        }

        viewModel.fileDownloadedAction.observe(viewLifecycleOwner) {
            it?.let { downloadAttachmentInfo ->
                if (downloadAttachmentInfo.isSavingToOpen) {
                    // A null or empty path from the copy skips opening, with no message to the
                    // user.
                    FileUtils.copyFileToTempFolder(
                        requireContext(),
                        downloadAttachmentInfo.filePath,
                        downloadAttachmentInfo.fileName
                    )?.let {
                        if (it.isNotEmpty()) {
                            // Opens the viewer with a one-item list, a size of 0L and position 0,
                            // so the copied file is shown first.
                            AttachmentActivity_
                                .intent(this)
                                .attachmentList(
                                    arrayListOf(
                                        AttachmentFile(
                                            it,
                                            0L,
                                            downloadAttachmentInfo.fileName
                                        )
                                    )
                                )
                                .currentPosition(0)
                                .start()
                        }
                    }
                } else {
                    val attachmentSavingInfo =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            NewFileUtils.saveFile(
                                requireContext(),
                                downloadAttachmentInfo.filePath,
                                null
                            )
                        } else {
                            FileUtils.saveFile(
                                requireContext(),
                                downloadAttachmentInfo.filePath
                            )
                        }

                    val toastText = if (!attachmentSavingInfo) {
                        getString(R.string.attachment_save_error)
                    } else {
                        // For a file named report.pdf this gives the success message, a line
                        // break, then the fixed folder name followed by /report.pdf.
                        String.format(
                            "%s\n%s/%s",
                            getString(R.string.attachment_save_success),
                            "SchoolFox",
                            downloadAttachmentInfo.fileName
                        )
                    }
                    Toast.makeText(requireContext(), toastText, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun initAdapter() {
        adapter = SchoolInfoItemAttachmentsAdapter(this)
        viewBinding.rvItems.adapter = adapter
        viewBinding.rvItems.layoutManager = LinearLayoutManager(context)
    }

    private fun initOnBackPressed() {
        // Registered with enabled set to false, so it pops the back stack only after something
        // enables it; it is removed with the view's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        const val TAG = "SchoolInfoItemAttachmentsFragment"
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"
        private const val EXTRA_SCHOOL_INFO_ID = "EXTRA_SCHOOL_INFO_ID"
        private const val EXTRA_NEWS_TITLE = "EXTRA_NEWS_TITLE"
        private const val EXTRA_ATTACHMENTS = "EXTRA_ATTACHMENTS"

        /**
         * All four values are stored as strings, including the attachments, which are passed to
         * the view model unparsed.
         */
        fun newInstance(
            schoolId: String,
            schoolInfoId: String,
            newsTitle: String,
            attachments: String
        ): SchoolInfoItemAttachmentsFragment {
            return SchoolInfoItemAttachmentsFragment().apply {
                this.arguments = Bundle().apply {
                    putString(EXTRA_SCHOOL_ID, schoolId)
                    putString(EXTRA_SCHOOL_INFO_ID, schoolInfoId)
                    putString(EXTRA_NEWS_TITLE, newsTitle)
                    putString(EXTRA_ATTACHMENTS, attachments)
                }
            }
        }
    }

    override fun onAttachmentClick(attachment: SchoolInfoAttachment) {
        viewModel.onAttachmentClick(attachment)
    }

    override fun onDownloadAttachmentClick(attachment: SchoolInfoAttachment) {
        // Permission status is checked at click time, so the view model decides whether to
        // download at once or ask for permission first.
        viewModel.onDownloadAttachmentClick(attachment, this.isPermissionsGranted())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was cancelled and is ignored, as is any single
        // denial.
        if (requestCode == SchoolInfoAttachmentsViewModel.REQUEST_STORAGE_FOR_DOWNLOAD &&
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            viewModel.onStoragePermissionGranted()
        }
    }

    /**
     * Below Android Q, every permission in PortfolioPupilFolderViewModel's REQUIRED_PERMISSIONS
     * list must be granted. From Q on it returns true without checking.
     */
    private fun isPermissionsGranted(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PortfolioPupilFolderViewModel.REQUIRED_PERMISSIONS.all { permission ->
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            true
        }
}
