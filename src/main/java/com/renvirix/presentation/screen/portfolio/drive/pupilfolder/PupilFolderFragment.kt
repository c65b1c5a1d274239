/*
 * Shows one portfolio folder with PortfolioPupilFolderViewModel, opened on the pupil folder id
 * from the arguments, and lets the user move into subfolders and back up. Each currentFolder
 * change rebuilds the adapter for that folder's access and the user's role, and resets the back
 * callback. Item, sheet and pop-up clicks either call the view model or start screens through
 * refreshOnResult, whose OK result reloads the folder. Subfolder editing runs as a fragment added
 * over this one by showOver, which holds back the folder's own back handling until that fragment
 * is removed, then reloads.
 */
package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.app.Activity
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvirix.R
import com.renvirix.common.extension.getFileName
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.databinding.BottomSheetDialogPortfolioItemActionBinding
import com.renvirix.databinding.BottomSheetDialogPortfolioItemsActionBinding
import com.renvirix.databinding.FragmentPortfolioPupilFolderBinding
import com.renvirix.presentation.adapter.portfolio.PortfolioFileAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.foxdrive.Action
import com.renvirix.presentation.model.portfolio.PortfolioAttachmentFile
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.screen.downloadfolder.DownloadCheckEmailActivity
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkActivity
import com.renvirix.presentation.screen.foxdrive.folder.import_.ImportFolderActivity
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.showItemActions
import com.renvirix.presentation.screen.foxdrive.showRenameDialog
import com.renvirix.presentation.screen.portfolio.drive.moveto.PortfolioMoveToActivity
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PortfolioImagePreviewActivity
import com.renvirix.presentation.screen.portfolio.participants.PortfolioParticipantsFragment
import com.renvirix.presentation.screen.portfolio.subfolder.EditPortfolioSubfolderFragment
import com.renvirix.presentation.view.PortfolioPopUpWindow
import com.renvirix.utils.FilesPicker
import com.renvirix.utils.FileUtils
import com.renvirix.utils.ImagePicker
import com.renvirix.utils.NewFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A pupil's portfolio folder inside the portfolio tab: its files and folders, with opening,
 * saving, uploading, editing, approving and deleting as the user's role and access allow.
 */
open class PupilFolderFragment :
    BaseViewBindingFragment<PortfolioPupilFolderViewModel, FragmentPortfolioPupilFolderBinding>(R.layout.fragment_portfolio_pupil_folder),
    PortfolioFileAdapter.Listener, PortfolioPopUpWindow.MenuListener {

    /**
     * A missing id gives null, and the view model then loads nothing.
     */
    override val viewModel: PortfolioPupilFolderViewModel by viewModel {
        parametersOf(arguments?.getString(PUPIL_FOLDER_ID))
    }

    override val viewBinding: FragmentPortfolioPupilFolderBinding by viewBinding(CreateMethod.BIND)

    /**
     * The cast throws when USER_ROLE is missing; both newInstance functions set it.
     */
    protected val userRole by lazy { arguments?.getSerializable(USER_ROLE) as PortfolioUserInfo.UserRole }

    /**
     * Replaced on every folder change because it is built for one folder; it is null until the
     * first folder loads.
     */
    private var adapter: PortfolioFileAdapter? = null

    /**
     * True while a fragment added by showOver is on top, so back goes to that fragment instead of
     * up a folder.
     */
    private var overlayShown = false

    /**
     * Starts disabled and is enabled only in a subfolder with no overlay, so at the start folder
     * back falls through to the host.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The Boolean result is ignored; the enabled flag alone decides when this runs.
            viewModel.onBackPressed()
        }
    }

    /**
     * Used for every screen that can change the folder's contents: RESULT_OK reloads it, and any
     * other result leaves it as it is.
     */
    private val refreshOnResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.onRefresh()
    }

    private val pickFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // An image result is read with the name that the picker's intents were built with, the folder's id (onItemClick).
        result.data?.putExtra(ImagePicker.EXTRA_FILE_NAME, viewModel.currentFolder.value?.id)
        // Each step returns early, so a missing uri, a missing name or a failed local copy uploads
        // nothing.
        val uri = FilesPicker.getFileUriFromResult(requireContext(), result.resultCode, result.data) ?: return@registerForActivityResult
        val name = result.data?.data?.getFileName(requireContext()) ?: return@registerForActivityResult
        val path = FileUtils.downloadFile(requireContext(), uri, name) ?: return@registerForActivityResult
        // Uploads into whichever folder is open when the result arrives.
        viewModel.uploadFiles(listOf(FoxDriveFile(path, name)))
    }

    override fun init() {
        super.init()
        // Bound to the view lifecycle, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        with(viewBinding) {
            // Goes through the activity's back handling, so the arrow acts like system back: up a
            // folder while backCallback is enabled, the host's back otherwise.
            layoutToolbar.ivAction.setOnClickListener { requireActivity().onBackPressed() }
            layoutToolbar.ivOption.setOnClickListener { showFolderActions() }
            srlRefreshItems.setOnRefreshListener { viewModel.onRefresh() }
            fabAddMenu.setOnClickListener {
                PortfolioPopUpWindow(requireContext(), userRole).also { it.listener = this@PupilFolderFragment }
                    .showPopUpWindow(fabAddMenu)
            }
            tvFolderShared.setOnClickListener {
                val folderId = viewModel.currentFolder.value?.id ?: return@setOnClickListener
                showOver(PortfolioParticipantsFragment.newInstance(folderId))
            }
        }
        with(viewModel) {
            // isRootFolder already sees the new folder, since the LiveData value is set before
            // observers are called.
            currentFolder.observe(viewLifecycleOwner) { folder ->
                backCallback.isEnabled = !isRootFolder && !overlayShown
                viewBinding.layoutToolbar.folderTitle.text = folder.fName
                viewBinding.layoutToolbar.ivAction.visibleOrGone(isBackVisible())
                // Adding is offered only with FULL access to the open folder.
                viewBinding.fabAddMenu.visibleOrGone(folder.accessType == PortfolioDriveItem.AccessType.FULL)
                // A new adapter is built for each folder because it takes the folder and the role,
                // and it is filled at once with the current items value.
                adapter = PortfolioFileAdapter(folder, userRole, this@PupilFolderFragment).also {
                    viewBinding.rvItems.adapter = it
                    it.submitList(items.value)
                }
            }
            // Before the first folder loads the adapter is null and the list is dropped; the
            // currentFolder observer submits items.value when it creates one.
            items.observe(viewLifecycleOwner) { adapter?.submitList(it) }
            showProgress.observe(viewLifecycleOwner) { viewBinding.srlRefreshItems.isRefreshing = it }
            fileDownloaded.observe(viewLifecycleOwner) { onFileDownloaded(it) }
        }
    }

    /** Back shows in a subfolder; the activity host shows it always. */
    protected open fun isBackVisible() = !viewModel.isRootFolder

    /**
     * save copies the file to user storage and reports the result in a toast; otherwise the file
     * opens in the preview, whose OK result reloads the folder.
     */
    private fun onFileDownloaded(file: PortfolioPupilFolderViewModel.DownloadedFile) {
        if (file.save) {
            val saved = NewFileUtils.saveFile(requireContext(), file.path, file.item.name)
            Toast.makeText(requireContext(), if (saved) R.string.portfolio_file_saved else R.string.cant_find_file_to_download, Toast.LENGTH_SHORT).show()
            return
        }
        // The preview needs the open folder's isAllUploads flag, so nothing opens before a folder
        // has loaded.
        val folder = viewModel.currentFolder.value ?: return
        val attachment = PortfolioAttachmentFile(
            file.item.id, file.item.parentItemId.orEmpty(), file.path, folder.isAllUploads,
            NewFileUtils.isFileImage(file.path), file.item.name.orEmpty()
        )
        refreshOnResult.launch(PortfolioImagePreviewActivity.newIntent(requireContext(), attachment, file.item.accessType))
    }

    /**
     * Adds the fragment over this one in fragmentContainer, on the back stack, so system back
     * removes it.
     */
    private fun showOver(fragment: androidx.fragment.app.Fragment) {
        overlayShown = true
        // Disabled so that back pops the added fragment instead of going up a folder.
        backCallback.isEnabled = false
        parentFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
        // The folder reloads once the screen over it is closed, listing a subfolder made or renamed there.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && fragment.isRemoving) {
                // Runs only when the fragment is removed, not when it is destroyed along with its
                // host; back handling then follows the folder level again.
                overlayShown = false
                backCallback.isEnabled = !viewModel.isRootFolder
                viewModel.onRefresh()
            }
        })
    }

    /** Actions on the open folder: its uploads, download by e-mail, share link, edit and delete. */
    private fun showFolderActions() {
        // The click lambdas keep this folder, the one open when the sheet was shown.
        val folder = viewModel.currentFolder.value ?: return
        val isFullAccess = folder.accessType == PortfolioDriveItem.AccessType.FULL
        // Bulk approve and delete show in an All Uploads folder with full access, for any role but
        // PARENT.
        val isTeacherUploads = folder.isAllUploads && isFullAccess && userRole != PortfolioUserInfo.UserRole.PARENT
        // Editing or deleting the folder itself needs full access and a subfolder below the start
        // folder that is not All Uploads.
        val isSubfolder = isFullAccess && !viewModel.isRootFolder && !folder.isAllUploads
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetDialogPortfolioItemsActionBinding.inflate(layoutInflater)
        with(sheet) {
            pfApproveAll.visibleOrGone(isTeacherUploads)
            pfDeleteAll.visibleOrGone(isTeacherUploads)
            pfEdit.visibleOrGone(isSubfolder)
            pfDelete.visibleOrGone(isSubfolder)
            pfShareFolder.visibleOrGone(folder.isSharingAllowed)
            pfApproveAll.setOnClickListener { viewModel.onApproveAll(); dialog.dismiss() }
            pfDeleteAll.setOnClickListener { viewModel.onDeleteAll(); dialog.dismiss() }
            // Edit runs as an overlay, so the folder reloads when it closes.
            pfEdit.setOnClickListener { showOver(EditPortfolioSubfolderFragment.newInstance(folder.id, folder.parentItemId)); dialog.dismiss() }
            pfDelete.setOnClickListener { viewModel.onDeleteCurrentFolder(); dialog.dismiss() }
            pfDownloadAll.setOnClickListener {
                startActivity(DownloadCheckEmailActivity.newIntent(requireContext(), folder.id, folder.fName, false))
                dialog.dismiss()
            }
            pfShareFolder.setOnClickListener {
                startActivity(ShareFolderLinkActivity.newIntent(requireContext(), folder.id, folder.parentItemId, folder.pupilId))
                dialog.dismiss()
            }
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    override fun onItemClicked(item: PortfolioDriveItem) {
        // Needs a loaded folder, since notes and links open with its id. Folders open in place,
        // and any other item downloads to be opened.
        val folderId = viewModel.currentFolder.value?.id ?: return
        when {
            item.isFolder -> viewModel.openFolder(item.id)
            item.isNote -> refreshOnResult.launch(NoteFoxDriveActivity.newIntent(requireContext(), item.id, folderId, false, null))
            item.isLink -> refreshOnResult.launch(LinkFoxDriveActivity.newIntent(requireContext(), item.id, folderId, false, null))
            else -> viewModel.downloadFile(item, save = false)
        }
    }

    /**
     * The same download as a tap, but the file is saved instead of opened.
     */
    override fun onSaveItemClicked(item: PortfolioDriveItem) = viewModel.downloadFile(item, save = true)

    /**
     * An upload waiting in All Uploads is approved or deleted; any other item is edited or renamed,
     * a file moved to another folder of this portfolio, and deleted.
     */
    override fun onMoreActionsClicked(item: PortfolioDriveItem) {
        // In All Uploads every item gets only approve and delete; anywhere else the shared
        // item-actions sheet lists what the checks below allow.
        val folder = viewModel.currentFolder.value ?: return
        val isFullAccess = item.accessType == PortfolioDriveItem.AccessType.FULL
        if (!folder.isAllUploads) return showItemActions(requireContext(), buildMap {
            // A real file is renamed, while notes, links and folders are edited in their own
            // screens.
            if (isFullAccess && item.isRealFile) put(Action.RENAME) { onRenameClicked(item) }
            if (isFullAccess && !item.isRealFile) put(Action.EDIT) { onEditClicked(item) }
            // The start folder goes in as root and the open folder as source, so the file moves
            // within this portfolio.
            if (isFullAccess && item.isFile) put(Action.MOVE_TO) {
                refreshOnResult.launch(
                    PortfolioMoveToActivity.newIntent(requireContext(), arguments?.getString(PUPIL_FOLDER_ID), folder.id, item.id, item.name)
                )
            }
            // Share shows for folders that allow it, whatever the access type.
            if (item.isFolder && item.isSharingAllowed) put(Action.SHARE) {
                startActivity(ShareFolderLinkActivity.newIntent(requireContext(), item.id, item.parentItemId, item.pupilId))
            }
            // Delete needs FULL access.
            if (isFullAccess) put(Action.DELETE) { viewModel.onDeleteItem(item) }
        })
        // This sheet makes no access check: approve and delete show for every item here.
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetDialogPortfolioItemActionBinding.inflate(layoutInflater)
        sheet.pfApprove.setOnClickListener { viewModel.onApproveClicked(item); dialog.dismiss() }
        sheet.pfDelete.setOnClickListener { viewModel.onDeleteItem(item); dialog.dismiss() }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    override fun onDeleteItem(item: PortfolioDriveItem) = viewModel.onDeleteItem(item)

    override fun onApproveClicked(item: PortfolioDriveItem) = viewModel.onApproveClicked(item)

    override fun onEditClicked(item: PortfolioDriveItem) {
        val folderId = viewModel.currentFolder.value?.id ?: return
        when {
            // Folders are edited over this screen, and notes and links in their activities with
            // true where a tap passes false; any other item does nothing.
            item.isFolder -> showOver(EditPortfolioSubfolderFragment.newInstance(item.id, folderId))
            item.isNote -> refreshOnResult.launch(NoteFoxDriveActivity.newIntent(requireContext(), item.id, folderId, true, null))
            item.isLink -> refreshOnResult.launch(LinkFoxDriveActivity.newIntent(requireContext(), item.id, folderId, true, null))
        }
    }

    /**
     * The chosen name goes to onRenameItem, which reloads the folder on success.
     */
    override fun onRenameClicked(item: PortfolioDriveItem) =
        showRenameDialog(requireContext(), item.name.orEmpty(), item.nameWithoutExtension) { viewModel.onRenameItem(item, it) }

    override fun onItemClick(item: PortfolioPopUpWindow.MenuFoxDriveItem) {
        // Every add action targets the open folder, so nothing happens before one has loaded.
        val folderId = viewModel.currentFolder.value?.id ?: return
        when (item) {
            // null in place of an item id, where editing an existing subfolder passes its id.
            PortfolioPopUpWindow.MenuFoxDriveItem.ITEM_ADD_FOLDER -> showOver(EditPortfolioSubfolderFragment.newInstance(null, folderId))
            PortfolioPopUpWindow.MenuFoxDriveItem.ITEM_NOTE ->
                refreshOnResult.launch(NoteFoxDriveActivity.newIntent(requireContext(), null, folderId, false, null))
            PortfolioPopUpWindow.MenuFoxDriveItem.ITEM_LINK ->
                refreshOnResult.launch(LinkFoxDriveActivity.newIntent(requireContext(), null, folderId, false, null))
            PortfolioPopUpWindow.MenuFoxDriveItem.ITEM_FILE ->
                pickFile.launch(FilesPicker.getFileIntent(requireContext(), folderId, false))
            PortfolioPopUpWindow.MenuFoxDriveItem.IMPORT_FOLDER ->
                refreshOnResult.launch(ImportFolderActivity.newIntent(requireContext(), folderId))
            PortfolioPopUpWindow.MenuFoxDriveItem.NONE -> Unit
        }
    }

    companion object {
        const val PUPIL_FOLDER_ID = "PUPIL_FOLDER_ID"
        const val USER_ROLE = "USER_ROLE"

        /**
         * The id may be null, and the view model then opens no folder.
         */
        fun newInstance(pupilFolderId: String?, userRole: PortfolioUserInfo.UserRole) = PupilFolderFragment().apply {
            arguments = bundleOf(PUPIL_FOLDER_ID to pupilFolderId, USER_ROLE to userRole)
        }
    }
}
