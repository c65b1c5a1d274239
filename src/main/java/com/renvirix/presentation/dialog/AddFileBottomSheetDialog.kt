/*
 * Lets the user attach files from the camera, the gallery or a document picker, copies each chosen
 * item into the app's temp folder and passes the copies to a callback. onClick maps a tap to an
 * Action and a permission request code. Without storage permission it asks first, and
 * onRequestPermissionsResult maps the code back to the same Action. performAction then launches an
 * external activity under its own request code. onActivityResult collects the returned URIs, which
 * getFileItemFromUri and getFileItem name, filter and copy. newInstance sets the callback and the
 * two flags, while photoUri is written just before the camera launch and read when its result
 * arrives.
 */
package com.renvirix.presentation.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import butterknife.OnClick
import com.renvirix.R
import com.renvirix.common.extension.isSupportedMimeType
import com.renvirix.common.extension.toDDMMYYYY_HHMMSSZ
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog
import com.renvirix.utils.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class AddFileBottomSheetDialog : BaseBottomSheetDialog() {

    /**
     * Which of the three sources the user picked; each maps to one permission request code and one
     * activity request code.
     */
    enum class Action {
        TAKE_PHOTO,
        IMAGE,
        DOCUMENT
    }

    companion object {
        const val TAG = "AddFileBottomSheetDialog"

        /**
         * Activity request codes (111, 222, 333) differ from permission request codes (11, 22,
         * 33), so each result callback can tell the sources apart; the gallery, for example, uses
         * 22 for permissions and 222 for the picker.
         */
        private const val REQUEST_DOCUMENT = 333
        private const val REQUEST_IMAGE = 222
        private const val REQUEST_TAKE_PHOTO = 111
        private const val REQUEST_PERMISSIONS_FOR_DOCUMENT = 33
        private const val REQUEST_PERMISSIONS_FOR_GALLERY = 22
        private const val REQUEST_PERMISSIONS_FOR_TAKE_PHOTO = 11

        /**
         * Below Android Q both must be granted before any action runs; isPermissionsGranted checks
         * all of them.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * The values are assigned to fields, not stored in fragment arguments, so they exist only
         * on the instance built here.
         */
        fun newInstance(
            allTypesAllowed: Boolean = true,
            isWithMultiSelect: Boolean = false,
            callback: ((List<FileItem>) -> Unit)? = null
        ): BottomSheetDialogFragment {
            val addFileBottomSheetDialog = AddFileBottomSheetDialog()
            addFileBottomSheetDialog.callback = callback
            addFileBottomSheetDialog.allTypesAllowed = allTypesAllowed
            addFileBottomSheetDialog.isWithMultiSelect = isWithMultiSelect
            return addFileBottomSheetDialog
        }
    }

    /**
     * path is the absolute path of the copy in the temp folder; name is the display name reported
     * by the content provider.
     */
    data class FileItem(
        val path: String,
        val name: String
    )

    private var callback: ((List<FileItem>) -> Unit)? = null
    private var isWithMultiSelect: Boolean = false
    /**
     * Content URI the camera app writes to; performAction sets it and onActivityResult reads it
     * back for REQUEST_TAKE_PHOTO.
     */
    private var photoUri: Uri? = null
    /**
     * When false, documents are limited to mimeTypes twice: in the picker and again after
     * selection.
     */
    private var allTypesAllowed: Boolean = true
    /**
     * Used only when allTypesAllowed is false: passed to the picker as EXTRA_MIME_TYPES and
     * checked per item by isSupportedMimeType.
     */
    private val mimeTypes = arrayOf(
        "application/pdf",
        "image/jpg",
        "image/jpeg",
        "image/png",
        "application/msword",
        "application/vnd.ms-excel",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.oasis.opendocument.formula",
        "application/vnd.oasis.opendocument.presentation",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.oasis.opendocument.text",
        "application/zip"
    )

    /**
     * Any other view id throws, so only these three bound views may route here.
     */
    @OnClick(R.id.tv_take_photo, R.id.tv_image, R.id.tv_document)
    fun onClick(view: View) {
        val action: Action
        val requestCode: Int
        when (view.id) {
            R.id.tv_take_photo -> {
                requestCode = REQUEST_PERMISSIONS_FOR_TAKE_PHOTO
                action = Action.TAKE_PHOTO
            }
            R.id.tv_image -> {
                requestCode = REQUEST_PERMISSIONS_FOR_GALLERY
                action = Action.IMAGE
            }
            R.id.tv_document -> {
                requestCode = REQUEST_PERMISSIONS_FOR_DOCUMENT
                action = Action.DOCUMENT
            }
            else -> throw UnsupportedOperationException()
        }
        if (isPermissionsGranted()) {
            performAction(action)
        } else {
            // The answer arrives in onRequestPermissionsResult with the same requestCode; tapping
            // tv_image sends 22, which maps back to Action.IMAGE.
            requestPermissions(
                REQUIRED_PERMISSIONS,
                requestCode
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored and the sheet stays open.
        if (resultCode == Activity.RESULT_OK) {
            val fileItems = mutableListOf<FileItem>()
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // Camera results carry no data, so the photo is read from photoUri and the method
                // returns early; if photoUri is null, control falls through to the intent handling
                // below.
                photoUri?.let { uri ->
                    getFileItemFromUri(uri)?.let {
                        fileItems.add(it)
                    }
                    callback?.invoke(fileItems)
                    dismiss()
                    return
                }
            }
            // With multi-select the picker returns clipData, while a single pick comes in
            // intent.data. Items that fail naming or the type check are skipped, so the callback
            // may receive an empty list.
            data?.let { intent ->
                val clipData = intent.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        getFileItemFromUri(clipData.getItemAt(i).uri)?.let {
                            fileItems.add(it)
                        }
                    }
                } else {
                    intent.data?.let { uri ->
                        getFileItemFromUri(uri)?.let {
                            fileItems.add(it)
                        }
                    }
                }
                callback?.invoke(fileItems)
                dismiss()
            }
        }
    }

    private fun getFileItemFromUri(uri: Uri): FileItem? {
        // Reads DISPLAY_NAME from the first cursor row; if the provider returns no cursor, the
        // item is dropped and null is returned.
        val fileName =
            requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                cursor.getString(nameIndex)
            } ?: return null
        return getFileItem(uri, fileName)
    }

    /**
     * The copy runs synchronously on the caller's thread, so onActivityResult waits until every
     * file is written.
     */
    private fun getFileItem(uri: Uri, fileName: String): FileItem? {
        if (!allTypesAllowed) {
            // For a rejected type the warning is shown and the sheet dismissed, but the loop in
            // onActivityResult still continues with the remaining items.
            if (!uri.isSupportedMimeType(requireContext(), mimeTypes)) {
                showDialogUnsupportedType()
                return null
            }
        }
        // Keeps only the last path segment, so a display name such as "a/b.pdf" becomes "b.pdf"
        // and stays inside the temp folder; empty, "." and ".." names are rejected.
        val localName = File(fileName).name
        if (localName.isEmpty() || localName == "." || localName == "..") return null
        val tempFolder = FileUtils.getTempFolder(requireContext())
        val storedFile = File(tempFolder, localName)
        // An existing file with the same name is reused; the FileOutputStream below truncates it,
        // so the copy overwrites it from the start.
        storedFile.createNewFile()

        FileUtils.copyStream(
                    requireContext().contentResolver.openInputStream(uri),
                    FileOutputStream(storedFile)
                )

        // The returned name is the raw display name, not the trimmed localName.
        return FileItem(storedFile.absolutePath, fileName)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, which is WRITE_EXTERNAL_STORAGE given the order
        // of REQUIRED_PERMISSIONS; a denial does nothing and leaves the sheet open.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val action = when (requestCode) {
                REQUEST_PERMISSIONS_FOR_TAKE_PHOTO -> Action.TAKE_PHOTO
                REQUEST_PERMISSIONS_FOR_GALLERY -> Action.IMAGE
                REQUEST_PERMISSIONS_FOR_DOCUMENT -> Action.DOCUMENT
                else -> throw UnsupportedOperationException()
            }
            performAction(action)
        }
    }

    private fun performAction(action: Action) {
        when (action) {
            Action.TAKE_PHOTO -> {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Nothing happens if no camera app resolves the intent or the temp file cannot be
                // created.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    var imageFile: File? = null
                    try {
                        // The file name is the current time formatted by toDDMMYYYY_HHMMSSZ plus
                        // ".jpg".
                        imageFile = FileUtils.getTempFile(requireContext(), "${Date().toDDMMYYYY_HHMMSSZ()}.jpg")
                    } catch (e: IOException) {
                    }
                    if (imageFile != null) {
                        // The camera app receives a FileProvider URI under the app's authority
                        // rather than a file path.
                        val photoFile = FileProvider.getUriForFile(
                            requireContext(),
                            getString(R.string.file_provider_authority),
                            imageFile
                        )
                        photoUri = photoFile
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile)
                        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
                    }
                }
            }
            Action.IMAGE -> {
                val intent = Intent()
                intent.type = "image/*"
                // This flag decides whether the result arrives as clipData or as a single data
                // URI.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isWithMultiSelect)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(intent, ""), REQUEST_IMAGE
                )
            }
            Action.DOCUMENT -> {
                val intent = Intent()
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isWithMultiSelect)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.action = Intent.ACTION_GET_CONTENT
                if (!allTypesAllowed) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
                startActivityForResult(Intent.createChooser(intent, ""), REQUEST_DOCUMENT)
            }
        }
    }

    private fun isPermissionsGranted(): Boolean {
        // From Android Q on, the storage permissions count as granted and are never requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        return REQUIRED_PERMISSIONS.all{
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The alert is built on the hosting context, and the sheet itself is dismissed, so only the
     * alert stays on screen.
     */
    private fun showDialogUnsupportedType() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.attachments)
            .setMessage(getString(R.string.attachment_unsupported_type))
            .setPositiveButton(
                R.string.ok,
                null
            ).show()
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.bottom_sheet_dialog_add_file
}
