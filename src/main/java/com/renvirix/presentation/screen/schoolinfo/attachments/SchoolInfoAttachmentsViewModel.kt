/*
 * Loads a school info item's attachment list and downloads single attachments, publishing results
 * through LiveData. Loading starts on construction. A download tap without storage permission
 * stores the item and emits a permission request, and onStoragePermissionGranted resumes it later.
 * Each started download raises the shared progress and disabled-UI flags, and every result branch
 * clears them again. A success emits the saved file's path, with a flag saying whether to open the
 * file or only keep it.
 */
package com.renvirix.presentation.screen.schoolinfo.attachments

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.SchoolInfoAttachment
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolinfo.GetSchoolInfoAttachmentUseCase
import com.renvirix.domain.schoolinfo.GetSchoolInfoItemAttachmentsUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The attachments value goes unchanged into the list use case with both ids, and the ids also
 * address each single-file download.
 */
class SchoolInfoAttachmentsViewModel(
    private val schoolId: String,
    private val schoolInfoId: String,
    val attachments: String,
    private val getSchoolInfoItemAttachmentsUseCase: GetSchoolInfoItemAttachmentsUseCase,
    private val getSchoolInfoAttachmentUseCase: GetSchoolInfoAttachmentUseCase
) : BaseSchoolClassViewModel() {

    /**
     * Set only when a download is tapped without permission, so it can be resumed after the grant.
     */
    private var itemToDownload: SchoolInfoAttachment? = null

    private val attachmentsListLiveData = MutableLiveData<List<SchoolInfoAttachment>>()
    val attachmentsList: LiveData<List<SchoolInfoAttachment>>
        get() = attachmentsListLiveData

    private val fileDownloadedActionLiveData = ActionLiveData<DownloadAttachmentInfo>()
    val fileDownloadedAction: LiveData<DownloadAttachmentInfo>
        get() = fileDownloadedActionLiveData

    private val requestPermissionsActionLiveData = ActionLiveData<Int>()
    val requestPermissionsAction: LiveData<Int>
        get() = requestPermissionsActionLiveData

    init {
        // Starts the first load, with sync requested, as soon as the view model is created.
        onLoad(true)
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = getSchoolInfoItemAttachmentsUseCase(
                GetSchoolInfoItemAttachmentsUseCase.Params(
                    attachments,
                    schoolId,
                    schoolInfoId
                )
            )
            // Assigned after every call, so observers hear back whether the load succeeded or not.
            attachmentsListLiveData.value = result.getValueOrNull()
            showProgressLiveData.value = false
        }
    }

    fun onDownloadAttachmentClick(
        attachment: SchoolInfoAttachment,
        permissionsGranted: Boolean
    ) {
        if (permissionsGranted) {
            downloadAttachment(attachment, false)
        } else {
            itemToDownload = attachment
            // Emits the request code so the permission result can be matched back to this pending
            // download.
            requestPermissionsActionLiveData.value = REQUEST_STORAGE_FOR_DOWNLOAD
        }
    }

    fun onStoragePermissionGranted() {
        // Does nothing if no item was remembered, and otherwise saves the file without opening it.
        itemToDownload?.let { downloadAttachment(it, false) }
    }

    fun onAttachmentClick(attachment: SchoolInfoAttachment) {
        // Downloads and then asks the view to open the file, with no permission check on this
        // path.
        downloadAttachment(attachment, true)
    }

    private fun downloadAttachment(
        item: SchoolInfoAttachment,
        openSavedFile: Boolean
    ) {
        // Returns before any coroutine starts, so the progress and disabled-UI flags are never
        // raised.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        viewModelScope.launch {

            showProgressLiveData.value = true
            disableUILiveData.value = true

            when (
                val uploadFileResult = getSchoolInfoAttachmentUseCase(
                    GetSchoolInfoAttachmentUseCase.Params(
                        schoolId = schoolId,
                        schoolInfoId = schoolInfoId,
                        fileId = item.id,
                        fileName = item.fileName,
                    )
                )
            ) {
                is Result.Success -> {
                    // A success without a file emits no action, but the flags below are still
                    // cleared.
                    uploadFileResult.getValueOrNull()?.let {
                        val path = it.absolutePath
                        fileDownloadedActionLiveData.value =
                            DownloadAttachmentInfo(path, item.fileName, openSavedFile)
                    }

                    showProgressLiveData.value = false
                    disableUILiveData.value = false
                }
                is Result.Failure -> {
                    when (uploadFileResult) {
                        is Result.Failure.MobileServiceError -> {
                            when (uploadFileResult.errorCode) {
                                // These two codes get their own message here instead of going
                                // through handleError.
                                401, 404 -> {
                                    showProgressLiveData.value = false
                                    disableUILiveData.value = false
                                    showErrorActionLiveData.value =
                                        DialogInfo(R.string.fox_drive_not_found)
                                }
                                else -> handleError(uploadFileResult)
                            }
                        }
                        else -> handleError(uploadFileResult)
                    }
                }
            }
        }
    }

    /**
     * Clears the flags first. A MobileServiceError with code 0, 400 or 500 shows the server
     * message, 403 shows the forbidden message with false, and any other code shows no dialog.
     * Every other failure type shows the server message.
     */
    private fun handleError(e: Result.Failure) {
        showProgressLiveData.value = false
        disableUILiveData.value = false
        when (e) {
            is Result.Failure.MobileServiceError -> {
                when (e.errorCode) {
                    0, 400, 500 -> {
                        // Example: for code 0, an error whose cause wraps an IOException counts as
                        // no connection and shows nothing, while a null error or a shorter cause
                        // chain shows the server message.
                        val isNoInternet = e.error?.cause?.cause is IOException
                        if (!isNoInternet) {
                            showErrorActionLiveData.value =
                                DialogInfo(R.string.server_error_message)
                        }
                    }
                    403 -> {
                        showErrorActionLiveData.value =
                            DialogInfo(R.string.fox_drive_forbidden, false)
                    }
                }
            }
            else -> {
                showErrorActionLiveData.value =
                    DialogInfo(R.string.server_error_message)
            }
        }
    }

    companion object {
        const val REQUEST_STORAGE_FOR_DOWNLOAD = 111

        /**
         * The storage permissions that go with REQUEST_STORAGE_FOR_DOWNLOAD.
         */
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
