/*
 * Builds the action sheets and the rename dialog used for drive items. showFoxDriveItemActions
 * decides from the item's access and type which actions apply. It passes them as a map from action
 * to callback to showItemActions, which shows rows only for the keys in that map. Share and
 * download start their screens directly, while edit, move and delete are left to the caller's
 * callbacks.
 */
package com.renvirix.presentation.screen.foxdrive

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.BottomSheetDialogFoxDriveFolderActionBinding
import com.renvirix.presentation.model.foxdrive.Action
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.downloadfolder.DownloadCheckEmailActivity
import com.renvirix.presentation.screen.foxdrive.folder.share.ShareFolderLinkActivity

/**
 * The bottom sheet of an item's actions in the drive and the portfolio: a row for each action
 * given, which runs it and closes the sheet.
 */
internal fun showItemActions(context: Context, actions: Map<Action, () -> Unit>) {
    val dialog = BottomSheetDialog(context)
    val sheet = BottomSheetDialogFoxDriveFolderActionBinding.inflate(LayoutInflater.from(context))
    with(sheet) {
        // Copy-to has no entry in the table below, so it is never offered.
        tvCopyTo.gone()
        mapOf(
            Action.EDIT to listOf(tvEdit, viewEditDivider),
            Action.RENAME to listOf(tvRename, viewRenameDivider),
            Action.MOVE_TO to listOf(tvMoveTo, viewMoveToDivider),
            Action.SHARE to listOf(tvShare, viewShareDivider),
            Action.DOWNLOAD_ALL to listOf(tvDownloadAll, viewDownloadDivider),
            Action.DELETE to listOf(tvDelete)
        ).forEach { (action, views) ->
            val run = actions[action]
            // A row and its divider are shown only if the map holds that action, and delete has no
            // divider. For example, a map with SHARE and DELETE shows just those two rows.
            views.forEach { it.visibleOrGone(run != null) }
            // The first view is the clickable row; a click runs the action and then closes the
            // sheet.
            views.first().setOnClickListener {
                run?.invoke()
                dialog.dismiss()
            }
        }
    }
    dialog.setContentView(sheet.root)
    dialog.show()
}

/**
 * A drive item's actions, as far as its access allows: editing and deleting, a folder's share link
 * and download, and moving a file where the screen offers it.
 */
internal fun showFoxDriveItemActions(
    context: Context,
    item: FoxDriveItem,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onMoveTo: (() -> Unit)? = null
) {
    // The parent entry never counts as fully accessible, so it gets no edit, move or delete. A
    // folder with read access and sharing allowed gets only share and download.
    val isFullAccess = item.accessType == FoxDriveItem.AccessType.FULL && !item.isParent
    showItemActions(context, buildMap {
        if (isFullAccess && !item.isRealFile()) put(Action.EDIT, onEdit)
        if (isFullAccess && item.isFile() && onMoveTo != null) put(Action.MOVE_TO, onMoveTo)
        if (item.isFolder() && item.isSharingAllowed) put(Action.SHARE) {
            context.startActivity(ShareFolderLinkActivity.newIntent(context, item.id, item.parentItemId, item.pupilId))
        }
        if (item.isFolder()) put(Action.DOWNLOAD_ALL) {
            context.startActivity(DownloadCheckEmailActivity.newIntent(context, item.id, item.name, true))
        }
        if (isFullAccess) put(Action.DELETE, onDelete)
    })
}

/** Asks for a file's new name; the extension stays. */
internal fun showRenameDialog(context: Context, name: String, nameWithoutExtension: String, onRename: (String) -> Unit) {
    val input = EditText(context).apply { setText(nameWithoutExtension) }
    AlertDialog.Builder(context)
        .setView(input)
        .setPositiveButton(R.string.ok) { _, _ ->
            val newName = input.text.toString().trim()
            // The part of name beyond the length of nameWithoutExtension is kept. For example,
            // report.pdf with report and the input " final " gives final.pdf, and blank input
            // renames nothing. nameWithoutExtension must not be longer than name, or substring
            // throws.
            if (newName.isNotEmpty()) onRename(newName + name.substring(nameWithoutExtension.length))
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
