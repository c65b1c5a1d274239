/*
 * Runs the drive's root screen. Init binds the views, attaches the refresh and add-menu listeners,
 * subscribes to every view-model stream and then asks for the first load. The view model reaches
 * the UI only through those LiveData streams, and the fragment answers through its calls. Every
 * child screen it starts goes through one result launcher, and a RESULT_OK from any of them
 * reloads the list. The popup, the adapter and the ButterKnife binding live with the view and are
 * released in onDestroyView.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.distinctUntilChanged
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.SortType
import com.renvirix.databinding.BottomSheetDialogFoxDriveSortBinding
import com.renvirix.databinding.LayoutFoxDriveFolderBinding
import com.renvirix.presentation.adapter.foxdrive.FoxDriveItemsAdapter
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.WebFeature
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.folder.import_.ImportFolderActivity
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderActivity
import com.renvirix.presentation.screen.foxdrive.showFoxDriveItemActions
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveActivity
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import com.renvirix.presentation.view.FoxDrivePopUpWindow
import com.renvirix.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The drive's root under the class header: its folders, the sorting order, the storage used, and
 * adding a folder or importing one through the add menu. The sorting row is bound by ButterKnife,
 * the other views by view binding.
 */
class FoxDriveMainFolderFragment :
    BaseMainFragmentWithoutToolbar<FoxDriveMainFolderViewModel, LayoutFoxDriveFolderBinding>(R.layout.layout_fox_drive_folder),
    FoxDriveItemsAdapter.Listener, FoxDrivePopUpWindow.MenuListener {

    override val viewModel: FoxDriveMainFolderViewModel by viewModel()
    override val viewBinding: LayoutFoxDriveFolderBinding by viewBinding(CreateMethod.BIND)

    private var unbinder: Unbinder? = null
    private var adapter: FoxDriveItemsAdapter? = null
    private var popUpWindow: FoxDrivePopUpWindow? = null

    /**
     * Registered as a property so it exists before the fragment is started, which the Activity
     * Result API requires. The edit, import, sub-folder, note and link screens all share it, and
     * any other result code leaves the list as it is.
     */
    private val refreshOnResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.onRefresh()
    }

    override fun init() {
        super.init()
        // requireView throws if there is no view yet, so init can only run once the layout exists;
        // this binding wires the sort row's click handler.
        unbinder = ButterKnife.bind(this, requireView())
        val binding = viewBinding
        with(binding) {
            srlRefreshItems.setOnRefreshListener { viewModel.onRefresh() }
            // The single add button is hidden; adding goes through the add-menu button and its
            // popup.
            fabAdd.gone()
            fabAddMenu.setOnClickListener { viewModel.onFabMenuClick() }
        }
        with(viewModel) {
            // The role may come again unchanged: the list keeps its adapter and its place.
            isParent.distinctUntilChanged().observe(viewLifecycleOwner) { isParent ->
                binding.fabAddMenu.visibleOrGone(!isParent)
                // The role is a constructor argument of the adapter, so a new role needs a new
                // adapter. The current items are submitted at once because the items stream may
                // already have emitted before the role arrived.
                adapter = FoxDriveItemsAdapter(this@FoxDriveMainFolderFragment, isParent).also {
                    binding.rvItems.adapter = it
                    it.submitList(items.value)
                }
            }
            // Items that arrive before any role are dropped here; the role observer picks them up
            // from items.value instead.
            items.observe(viewLifecycleOwner) { adapter?.submitList(it) }
            showProgress.observe(viewLifecycleOwner) { binding.srlRefreshItems.isRefreshing = it }
            // The hint depends on two streams, so both observers compute it. If emptiness is
            // reported before the empty-state info, the hint stays hidden until the info says the
            // user is a parent.
            isEmpty.observe(viewLifecycleOwner) { isEmpty ->
                binding.clFoxDriveHint.visibleOrGone(isEmpty && emptyStateInfo.value?.isParent == true)
            }
            emptyStateInfo.observe(viewLifecycleOwner) { info ->
                binding.clFoxDriveHint.visibleOrGone(isEmpty.value == true && info.isParent)
                binding.tvHintMessage.setText(
                    when (info.employeesType) {
                        OrganizationEmployeesType.EDUCATORS -> R.string.fox_drive_main_folder_empty_state_parent_educators
                        OrganizationEmployeesType.TRAINERS -> R.string.fox_drive_main_folder_empty_state_parent_trainers
                        else -> R.string.fox_drive_main_folder_empty_state_parent_teachers
                    }
                )
            }
            // The label names the sort key and the arrow gives the direction. For example,
            // LAST_EDITED_DESCENDING shows the last-edited label with the icon turned 180 degrees,
            // and NAME_ASCENDING shows the name label with no rotation.
            sortingOrder.observe(viewLifecycleOwner) { sortType ->
                binding.tvSortingOrderText.setText(
                    if (sortType == SortType.NAME_ASCENDING || sortType == SortType.NAME_DESCENDING) R.string.fox_drive_sort_name
                    else R.string.fox_drive_sort_last_edited
                )
                binding.ivSortingOrderIcon.rotation =
                    if (sortType == SortType.NAME_DESCENDING || sortType == SortType.LAST_EDITED_DESCENDING) 180f else 0f
            }
            folderInfo.observe(viewLifecycleOwner) { info ->
                binding.lFolderInfo.visibleOrGone(info.showSize)
                binding.tvFolderInfo.text = storageText(info.size)
            }
            // This only updates a popup that is already open; showPopUpWindow sets the starting
            // text from the current value itself.
            storageSize.observe(viewLifecycleOwner) { size -> popUpWindow?.setText(storageText(size)) }
            showPopUpWindowAction.observe(viewLifecycleOwner) { showPopUpWindow() }
            // This action passes null as the parent argument, while onEditClicked passes the
            // item's parentItemId.
            editFolderAction.observe(viewLifecycleOwner) { data ->
                refreshOnResult.launch(EditFolderFoxDriveActivity.newIntent(requireContext(), data.id, null))
            }
            // The view model emits this after onMoreActionsClicked, which closes the loop from the
            // adapter's more button.
            showMoreActionsAction.observe(viewLifecycleOwner, ::showMoreActions)
            featureOnlyForWebAction.observe(viewLifecycleOwner) { feature ->
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    getString(
                        if (feature == WebFeature.CREATE_FOLDER) R.string.feature_event_only_for_web_a_create_folder
                        else R.string.feature_event_only_for_web_to_edit_a_folder
                    ),
                    ""
                )
            }
        }
        // Called after all observers are attached, so the first progress, items and empty state
        // already reach the views.
        viewModel.onRefresh()
    }

    override fun onDestroyView() {
        // The popup is anchored to a view that is going away, so it is closed here and the
        // reference dropped.
        popUpWindow?.dismiss()
        popUpWindow = null
        adapter = null
        // Nulling the unbinder afterwards prevents a second unbind, which would throw.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    private fun storageText(size: BaseFoxDriveViewModel.StorageSize): String =
        getString(R.string.fox_drive_storage_size, size.used, size.max)

    /** The root holds no notes, links or files, so the menu offers only folders. */
    private fun showPopUpWindow() {
        // A new popup is built on each call and replaces the stored one; the earlier popup is not
        // dismissed here.
        val popUp = FoxDrivePopUpWindow(requireContext()).also { popUpWindow = it }
        popUp.listener = this
        listOf(popUp.rlOptionNote, popUp.rlOptionLink, popUp.rlOptionFile).forEach { it.gone() }
        viewModel.storageSize.value?.let { popUp.setText(storageText(it)) }
        popUp.showPopUpWindow(viewBinding.fabAddMenu)
    }

    override fun onItemClick(item: FoxDrivePopUpWindow.MenuFoxDriveItem) {
        when (item) {
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_FOLDER -> viewModel.onAddFolderClicked()
            // The import screen gets null for its folder argument, and its result reloads the list
            // through the shared launcher.
            FoxDrivePopUpWindow.MenuFoxDriveItem.ITEM_IMPORT_FOLDER ->
                refreshOnResult.launch(ImportFolderActivity.newIntent(requireContext(), null))
            else -> Unit
        }
    }

    @OnClick(R.id.ll_sorting_order)
    fun onSortingOrderClick() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetDialogFoxDriveSortBinding.inflate(layoutInflater)
        // A new sheet and dialog are built on every click. Each of the four rows sends its sort
        // type to the view model and closes the sheet.
        mapOf(
            sheet.vgNameAscending to SortType.NAME_ASCENDING,
            sheet.vgNameDescending to SortType.NAME_DESCENDING,
            sheet.vgLastEditedAscending to SortType.LAST_EDITED_ASCENDING,
            sheet.vgLastEditedDescending to SortType.LAST_EDITED_DESCENDING
        ).forEach { (view, sortType) ->
            view.setOnClickListener {
                viewModel.onSortingOrderChange(sortType)
                dialog.dismiss()
            }
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun showMoreActions(item: FoxDriveItem) =
        showFoxDriveItemActions(requireContext(), item, { onEditClicked(item) }, { viewModel.onDeleteItem(item) })

    override fun onItemClicked(item: FoxDriveItem) {
        // Folders open in the sub-folder screen whatever their parent. Other items need a parent
        // id and are ignored without one, and items that are neither notes nor links do nothing.
        if (item.isFolder()) return refreshOnResult.launch(FoxDriveSubFolderActivity.newIntent(requireContext(), item.id))
        val folderId = item.parentItemId ?: return
        when {
            item.isNote() -> refreshOnResult.launch(NoteFoxDriveActivity.newIntent(requireContext(), item.id, folderId, false, null))
            item.isLink() -> refreshOnResult.launch(LinkFoxDriveActivity.newIntent(requireContext(), item.id, folderId, false, null))
        }
    }

    /**
     * Goes through the view model rather than opening the menu directly; the menu appears when
     * showMoreActionsAction fires.
     */
    override fun onMoreActionsClicked(item: FoxDriveItem) = viewModel.onMoreActionsClicked(item)

    override fun onEditClicked(item: FoxDriveItem) {
        refreshOnResult.launch(EditFolderFoxDriveActivity.newIntent(requireContext(), item.id, item.parentItemId))
    }

    // Renaming is offered on real files only, which the root does not hold.
    override fun onRenameClicked(item: FoxDriveItem) = Unit

    /**
     * Adapter deletes and deletes from the more-actions menu reach the same view-model call.
     */
    override fun onDeleteItem(item: FoxDriveItem) = viewModel.onDeleteItem(item)

    companion object {
        const val TAG = "FoxDriveMainFolderFragment"

        fun newInstance() = FoxDriveMainFolderFragment()
    }
}
