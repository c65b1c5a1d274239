/*
 * Shows a modal list pop-up anchored to a message and runs the chosen action. Copy puts the text
 * on the clipboard and shows a toast; reply, edit and delete hand the message to their callbacks.
 */
package com.renvirix.ui.adapters.conversations_delegate.pop_up

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import com.renvirix.R
import com.renvirix.domain.model.ConversationItem

/**
 * Pop-up list of actions under a chat message.
 */
object ChatItemPopUp {

    /**
     * The window is shown before it is returned, so callers need not call show.
     */
    fun newInstance(
        context: Context,
        anchor: View,
        options: List<OptionsListType>,
        message: String,
        item: ConversationItem.Message,
        onMessageReplyClicked: (ConversationItem.Message) -> Unit,
        onMessageEditClicked: (ConversationItem.Message) -> Unit,
        onMessageDeleteClicked: (ConversationItem.Message) -> Unit
    ): ListPopupWindow = ListPopupWindow(context).apply {
        anchorView = anchor
        isModal = true
        setAdapter(CustomPopUpAdapter(context, options))
        // position indexes options in the same order as the adapter displays them.
        setOnItemClickListener { _, _, position, _ ->
            when (options[position]) {
                OptionsListType.CopyType -> {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip has no label, only the plain message text.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, message))
                    Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
                OptionsListType.ReplyType -> onMessageReplyClicked(item)
                OptionsListType.EditType -> onMessageEditClicked(item)
                OptionsListType.DeleteType -> onMessageDeleteClicked(item)
            }
            // Closes the pop-up after any choice.
            dismiss()
        }
        show()
    }
}
