/*
 * Shows one drive folder at a time inside a single screen. The view model loads the folder whose
 * id arrives in the intent, then follows openFolder and back presses, while this activity renders
 * its LiveData and forwards clicks. The adapter is rebuilt whenever the parent flag changes, and
 * the add menu is shown according to fabState. Note, link, edit and import screens start through
 * refreshOnResult, so an OK result reloads the list; the move screen starts through moveOnResult,
 * which also shows a success banner; and pickFile copies a chosen file locally and uploads it into
 * the current folder.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.distinctUntilChanged
import com.renvirix.R
import com.renvirix.common.extension.getFileName
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.databinding.ActivityFoxDriveSubfolderBinding
import com.renvirix.databinding.LayoutFoxDriveFolderBinding
import com.renvirix.presentation.adapter.foxdrive.FoxDriveItemsAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.folder.import_.ImportFolderActivity
import com.renvirix.presentation.screen.foxdrive.folder.moveto.FoxDriveMoveToActivity
import com.renvirix.presentation.screen.foxdrive.folder.participants.FoxDriveFolderParticipantsActivity
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.showFoxDriveItemActions
import com.renvirix.presentation.screen.foxdrive.showRenameDialog
import com.renvirix.presentation.view.FoxDrivePopUpWindow
import com.renvirix.utils.FileUtils
import com.renvirix.utils.FilesPicker
import com.renvirix.utils.ImagePicker
import com.renvirix.utils.IntentUtils
import com.renvirix.utils.NewFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A folder of the class drive, opened from the drive's root: its items (a folder opens in place,
 * back climbs up to the folder the screen was opened with), notes, links and files opening their
 * screens, the add menu as the folder's access allows, its participants, and moving a file into
 * another folder.
 */
class FoxDriveSubFolderActivity : BaseNewActivity<FoxDriveSubFolderViewModel>(),
    FoxDriveItemsAdapter.Listener, FoxDrivePopUpWindow.MenuListener {

    /**
     * A missing extra becomes an empty id, which the view model still uses for its first load.
     */
    override val viewModel: FoxDriveSubFolderViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_FOLDER_ID).orEmpty())
    }

    override fun getLayoutId(): Int = R.layout.activity_fox_drive_subfolder

    private lateinit var binding: ActivityFoxDriveSubfolderBinding
    private lateinit var folderBinding: LayoutFoxDriveFolderBinding
    private var adapter: FoxDriveItemsAdapter? = null

    /**
     * Shared by every child screen that can change the folder's contents; only RESULT_OK reloads,
     * so a cancelled screen leaves the list as it is.
     */
    private val refreshOnResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.onRefresh()
    }

    private val moveOnResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // onMoreActionsClicked hides the banner before each move starts, so it only ever reflects
        // the latest move.
        binding.itemSuccessBanner.root.visibleOrGone(true)
        viewModel.onRefresh()
    }

    private val pickFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // An image result is read with the name that the picker's intents were built with, the folder's id (onItemClick).
        result.data?.putExtra(ImagePicker.EXTRA_FILE_NAME, viewModel.currentFolder.value?.id)
        // Each step below ends the callback when it yields null, so a cancelled pick, an unnamed
        // uri or a failed copy uploads nothing.
        val uri = FilesPicker.getFileUriFromResult(this, result.resultCode, result.data) ?: return@registerForActivityResult
        val name = result.data?.data?.getFileName(this) ?: return@registerForActivityResult
        // The picked content is copied to a local path first, because the upload takes a path and
        // a name rather than a uri.
        val path = FileUtils.downloadFile(this, uri, name) ?: return@registerForActivityResult
        viewModel.uploadFiles(listOf(FoxDriveFile(path, name)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the existing first child of the content frame instead of inflating a new layout,
        // so it relies on super.onCreate having set the content.
        binding = ActivityFoxDriveSubfolderBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The folder list layout is inflated into flContainer and attached at once.
        folderBinding = LayoutFoxDriveFolderBinding.inflate(layoutInflater, binding.flContainer, true)
        binding.tbToolbar.setNavigationIcon(R.drawable.ic_left)
        binding.tbToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.itemSuccessBanner.tvBannersMassage.setText(R.string.move_to_success)
        with(folderBinding) {
            srlRefreshItems.setOnRefreshListener { viewModel.onRefresh() }
            // The plain add button stays hidden, so fabAddMenu, driven by fabState, is the only
            // way to add anything on this screen.
            fabAdd.gone()
            fabAddMenu.setOnClickListener { showPopUpWindow() }
            tvFolderShared.setOnClickListener {
                val folder = viewModel.currentFolder.value ?: return@setOnClickListener
                startActivity(FoxDriveFolderParticipantsActivity.newIntent(this@FoxDriveSubFolderActivity, folder.id))
            }
        }
        initViewModel()
    }

    private fun initViewModel() = with(viewModel) {
        // distinctUntilChanged stops a repeated parent flag from rebuilding the adapter; a real
        // change builds a new one and seeds it with the items already loaded, since the old
        // adapter's list goes with it.
        isParent.distinctUntilChanged().observe(this@FoxDriveSubFolderActivity) { isParent ->
            adapter = FoxDriveItemsAdapter(this@FoxDriveSubFolderActivity, isParent).also {
                folderBinding.rvItems.adapter = it
                it.submitList(items.value)
            }
        }
        // Items that arrive before the first parent flag find no adapter and are skipped; the
        // seeding above picks them up.
        items.observe(this@FoxDriveSubFolderActivity) { adapter?.submitList(it) }
        showProgress.observe(this@FoxDriveSubFolderActivity) { folderBinding.srlRefreshItems.isRefreshing = it }
        disableUI.observe(this@FoxDriveSubFolderActivity) { binding.flBlockLayout.visibleOrGone(it) }
        folderInfo.observe(this@FoxDriveSubFolderActivity) { info ->
            binding.tbToolbar.title = info.name
            folderBinding.tvFolderShared.text = getString(R.string.amount_of_participants, info.numberOfParticipants.toString())
            folderBinding.tvFolderShared.isEnabled = info.enabledSeeParticipants
        }
        // Any state but NONE shows the add menu; which options it offers is decided each time it
        // opens.
        fabState.observe(this@FoxDriveSubFolderActivity) { state ->
            folderBinding.fabAddMenu.visibleOrGone(state != FoxDriveSubFolderViewModel.FabState.NONE)
        }
        // Does nothing until a folder is loaded; the edit screen gets no item id and the current
        // folder as parent, and a saved result reloads the list.
        editFolderAction.observe(this@FoxDriveSubFolderActivity) {
            val folder = currentFolder.value ?: return@observe
            refreshOnResult.launch(EditFolderFoxDriveActivity.newIntent(this@FoxDriveSubFolderActivity, null, folder.id))
        }
        // With save set, the file is copied out and a toast reports the result; otherwise it is
        // offered to another app, with a toast when none can open it.
        fileDownloaded.observe(this@FoxDriveSubFolderActivity) { file ->
            if (file.save) {
                val saved = NewFileUtils.saveFile(this@FoxDriveSubFolderActivity, file.path, file.item.name)
                Toast.makeText(
                    this@FoxDriveSubFolderActivity,
                    if (saved) R.string.portfolio_file_saved else R.string.cant_find_file_to_download,
                    Toast.LENGTH_SHORT
                ).show()
                return@observe
            }
            val intent = IntentUtils.getShareAppFileIntent(this@FoxDriveSubFolderActivity, file.path)
            if (intent != null) startActivity(intent)
            else Toast.makeText(this@FoxDriveSubFolderActivity, R.string.attachment_no_app_to_open_file, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Back never finishes the activity here; the view model either opens the parent folder or sets
     * its pop action.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = viewModel.onBackPressed()

    /** A parent adds notes, links and files; a teacher also folders. */
    private fun showPopUpWindow() {
        val popUp = FoxDrivePopUpWindow(this)
        popUp.listener = this
        // Any state other than PARENT_FAB, including null before the first emission, counts as
        // teacher and shows the folder and import options.
        val isTeacher = viewModel.fabState.value != FoxDriveSubFolderViewModel.FabState.PARENT_FAB
        listOf(popUp.rlOptionFolder, popUp.rlOptionImportFolder, popUp.vImportFolderDeliver).forEach { it.visibleOrGone(isTeacher) }
        // The storage line is set only once a size has loaded.
        viewModel.storageSize.value?.let { popUp.setText(getString(R.string.fox_drive_storage_size, it.used, it.max)) }
        popUp.showPopUpWindow(folderBinding.fabAddMenu)
    }

    override fun onItemClick(item: FoxDrivePopUpWindow.MenuFoxDriveItem) {
        // Every option needs the current folder's id, so taps before the first load do nothing.
        val folderId = viewModel.currentFolder.value?.id ?: return
        when (item) {
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_FOLDER -> viewModel.onAddFolderClicked()
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_NOTE ->
                refreshOnResult.launch(NoteFoxDriveActivity.newIntent(this, null, folderId, false, null))
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_LINK ->
                refreshOnResult.launch(LinkFoxDriveActivity.newIntent(this, null, folderId, false, null))
            // The folder id is placed in the picker intent, and pickFile puts it back as the image
            // file name.
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_FILE -> pickFile.launch(FilesPicker.getFileIntent(this, folderId, false))
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_IMPORT_FOLDER ->
                refreshOnResult.launch(ImportFolderActivity.newIntent(this, folderId))
            FoxDrivePopUpWindow.MenuFoxDriveItem.NONE -> Unit
        }
    }

    override fun onItemClicked(item: FoxDriveItem) {
        // Items without a parent id are ignored, folders included.
        val folderId = item.parentItemId ?: return
        when {
            // A folder opens inside this same screen rather than in a new activity.
            item.isFolder() -> viewModel.openFolder(item.id)
            item.isNote() -> refreshOnResult.launch(NoteFoxDriveActivity.newIntent(this, item.id, folderId, false, null))
            item.isLink() -> refreshOnResult.launch(LinkFoxDriveActivity.newIntent(this, item.id, folderId, false, null))
            else -> viewModel.downloadFile(item, save = false)
        }
    }

    override fun onSaveItemClicked(item: FoxDriveItem) = viewModel.downloadFile(item, save = true)

    /**
     * The trailing lambda is the move action; the two lambdas before it edit and delete the item.
     */
    override fun onMoreActionsClicked(item: FoxDriveItem) = showFoxDriveItemActions(
        this, item, { onEditClicked(item) }, { viewModel.onDeleteItem(item) }
    ) {
        // Hides the banner left by an earlier move before the new move starts.
        binding.itemSuccessBanner.root.visibleOrGone(false)
        moveOnResult.launch(FoxDriveMoveToActivity.newIntent(this, item.parentItemId, item.id, item.name))
    }

    override fun onEditClicked(item: FoxDriveItem) {
        // A plain file matches no branch, so editing one does nothing here; renaming goes through
        // onRenameClicked.
        val folderId = item.parentItemId ?: return
        when {
            item.isFolder() -> refreshOnResult.launch(EditFolderFoxDriveActivity.newIntent(this, item.id, folderId))
            item.isNote() -> refreshOnResult.launch(NoteFoxDriveActivity.newIntent(this, item.id, folderId, true, null))
            item.isLink() -> refreshOnResult.launch(LinkFoxDriveActivity.newIntent(this, item.id, folderId, true, null))
        }
    }

    /**
     * The dialog receives both the full name and the name without its extension, and the new name
     * from the callback is sent on unchanged.
     */
    override fun onRenameClicked(item: FoxDriveItem) =
        showRenameDialog(this, item.name, item.nameWithoutExtension) { viewModel.onRenameItem(item, it) }

    override fun onDeleteItem(item: FoxDriveItem) = viewModel.onDeleteItem(item)

    companion object {
        private const val EXTRA_FOLDER_ID = "EXTRA_FOLDER_ID"

        // This folder id becomes both the first folder loaded and the level at which back leaves
        // the screen.
        fun newIntent(context: Context, folderId: String): Intent =
            Intent(context, FoxDriveSubFolderActivity::class.java).putExtra(EXTRA_FOLDER_ID, folderId)
    }
}
